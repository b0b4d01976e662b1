/*
 * Only logs each UI mode value, including null, at debug level.
 */
package com.galbevel.hpb.ride

import androidx.lifecycle.Observer
import timber.log.Timber

object UiModeObserver : Observer<Int?> {
    override fun onChanged(uiMode: Int?) {
        Timber.d("ui mode: $uiMode")
    }
}
