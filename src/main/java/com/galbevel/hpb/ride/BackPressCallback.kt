package com.galbevel.hpb.ride

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so back presses pause or resume the ride instead of navigating back.
 */
class BackPressCallback(
    private val activity: RideActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.toggleRiding()
    }

}
