/*
 * Rebinds the activity's selected data field to the value held by the tapped card, then closes the
 * data field sheet.
 */
package com.galbevel.hpb.ride

import android.view.View
import androidx.cardview.widget.CardView

class StatusUpdateClickListener(
    private val cardView: CardView,
    private val activity: RideActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // UI mode 2 rebinds in data mode; any other mode, including null, uses mix mode.
        when (activity.rideViewModel.uiMode.value) {
            2 -> {
                // The card tag must be a String holding an integer, so "3" binds value 3; any
                // other tag makes the cast or parse throw.
                activity.selectedDataFieldKey?.let { selectedDataFieldKey ->
                    activity.rideViewModel.changeDataFieldBinding(selectedDataFieldKey, (cardView.tag as String).toInt())
                }
            }
            else -> {
                activity.selectedDataFieldKey?.let { selectedDataFieldKey ->
                    activity.rideViewModel.changeMixFieldBinding(selectedDataFieldKey, (cardView.tag as String).toInt())
                }
            }
        }
        // The sheet closes even when no field key was selected.
        activity.dataFieldSheet?.let { if (it.isShowing) it.dismiss() }
    }
}
