/*
 * Any click calls the activity's finishAndOpenMain with false, whichever view was clicked.
 */
package com.galbevel.hpb.ride

import android.view.View

class RideClickListener(private val activity: RideActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finishAndOpenMain(false)
    }

}
