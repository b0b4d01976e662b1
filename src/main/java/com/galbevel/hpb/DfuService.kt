/*
 * Nordic DFU service whose notification opens MainActivity, with debug mode turned off.
 */
package com.galbevel.hpb

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity>? {
        return MainActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }
}
