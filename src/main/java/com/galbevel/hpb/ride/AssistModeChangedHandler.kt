/*
 * Reacts to assist-mode updates during a ride by recoloring the main and navigation data blocks,
 * swapping the assist-bar icons in the main card and the data-mode panel, and briefly showing a
 * banner with the mode name and remaining range. As a (Int?) -> Unit it can be passed wherever a
 * callback is expected. Each call reads the service's riding state and display string, and the
 * activity's views and preferences, at that moment.
 */
package com.galbevel.hpb.ride

import androidx.constraintlayout.widget.ConstraintLayout
import com.GiantGroup.app.TorlaNix2.R.id.cd_main
import com.GiantGroup.app.TorlaNix2.R.id.data_mode_panel
import com.GiantGroup.app.TorlaNix2.R.id.main_navigation
import com.GiantGroup.app.TorlaNix2.R.id.main_ride
import com.galbevel.hpb.api.R.id.data_mode_navigation
import com.galbevel.hpb.api.R.id.ic_assist_bar
import com.galbevel.hpb.api.R.id.ic_assist_bar_navigation
import com.galbevel.hpb.api.R.string
import com.galbevel.hpb.shared.CountDownTimer
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.visible
import com.google.android.material.card.MaterialCardView
import android.widget.ImageView
import logging.Logger

private class AssistModeChangedHandler(
    private val service: RideService,
    private val activity: RideActivity
) : (Int?) -> Unit {

    override fun invoke(assistMode: Int?) = onAssistModeChanged(assistMode)

    private fun onAssistModeChanged(assistMode: Int?) {
        Logger.log("assist mode is $assistMode")
        // Outside a ride, or before the bike reports a mode, the change is only logged and no view
        // is touched.
        if (!service.statefulConnection.isRiding || assistMode == null) {
            return
        }
        // Every icon is chosen by activity.getRideMode, so the mapping from mode number to image
        // lives there and all four icon views always show the same image.
        activity.mainDataBlocks?.forEach { it.setAssistModeColor(assistMode!!) }
        // Only the outer card lookup is used without a safe call; a missing inner layout or icon
        // skips that update without error.
        activity.findViewById<MaterialCardView>(cd_main).findViewById<ConstraintLayout>(main_ride)?.findViewById<ImageView>(
                ic_assist_bar
            )?.setImageResource(activity.getRideMode(assistMode!!))
        activity.findViewById<MaterialCardView>(cd_main).findViewById<ConstraintLayout>(main_navigation)
            ?.findViewById<ImageView>(ic_assist_bar_navigation)?.setImageResource(
                activity.getRideMode(assistMode!!)
            )
        //navigation model
        activity.navigationDataBlocks?.forEach { it.setAssistModeColor(assistMode!!) }
        // The data-mode panel may be absent from the layout, in which case both panel updates are
        // skipped.
        activity.findViewById<ConstraintLayout>(data_mode_panel)?.findViewById<ImageView>(
            ic_assist_bar
        )?.setImageResource(activity.getRideMode(assistMode!!))
        activity.findViewById<ConstraintLayout>(data_mode_panel)
            ?.findViewById<MaterialCardView>(data_mode_navigation)
            ?.findViewById<ImageView>(ic_assist_bar_navigation)?.setImageResource(
                activity.getRideMode(assistMode!!)
            )
        // The banner text is built from three parts joined by single spaces: the remaining-range
        // label, the service's current display string, and the distance unit picked by the metric
        // preference. A null display value is interpolated as the text "null".
        CountDownTimer(1000, 1000).apply {
            val rideDataFields =
                activity.getString(string.data_fields_remaining_range) + " " + service.getDisplayStringLiveData().value + " " + (
                    if (activity.preferenceStore.isMetric)
                        activity.getString(string.ride_data_fields_riding_distance_unit_metric)
                    else
                        activity.getString(string.ride_data_fields_riding_distance_unit_imperial)
                )
            // Modes 0 to 5 map to fixed names, and any other value, for example 6 or -1, shows
            // "Auto".
            activity.getContentBinding().assistModeText?.text = when (assistMode) {
                0 -> "Off"
                1 -> "Eco"
                2 -> "Tour"
                3 -> "Active"
                4 -> "Sport"
                5 -> "Power"
                else -> "Auto"
            }
            activity.getContentBinding().remainingRangeText?.text = rideDataFields
            activity.getContentBinding().assistModeIcon?.setImageResource(activity.getRideMode(assistMode!!))
            activity.getContentBinding().assistModeLayout?.visible()
            start()
            // The finish action empties the range text and hides the banner, so each mode change
            // shows the banner only for the timer's span.
            setFinishAction {
                activity.getContentBinding().remainingRangeText?.text = ""
                activity.getContentBinding().assistModeLayout?.gone()
            }
        }
    }
}
