/*
 * Binder that gives a bound client the Service instance it wraps.
 */
package com.galbevel.hpb

import android.app.Service
import android.os.Binder

class ReactiveServiceConnectionBinder(val service : Service) : Binder()
