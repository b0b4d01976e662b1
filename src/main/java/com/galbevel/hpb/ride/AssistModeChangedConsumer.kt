/*
 * Reacts to each new assist mode value by recoloring the ride and navigation data blocks and
 * swapping the assist-bar image in the main card and in the data mode panel. It then restarts the
 * shared countdown timer. While the ride service reports a connection, it also fills in and shows
 * the assist guidance panel with the mode name and the remaining range. The timer's finish action
 * clears the range text and hides that panel again.
 */
package com.galbevel.hpb.ride

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.CountDownTimer
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.visible
import com.google.android.material.card.MaterialCardView
import io.reactivex.functions.Consumer

class AssistModeChangedConsumer(
    private val service: RideService,
    private val activity: RideActivity,
    private val timer: CountDownTimer
) : Consumer<Int> {
    override fun accept(assistMode: Int) {
        activity.getRideDataBlocks()?.forEach {
            it.setAssistModeColor(assistMode)
        }
        // Every lookup after the card uses a safe call, so a missing inner layout or icon only
        // skips that one image update.
        activity.findViewById<MaterialCardView>(com.GiantGroup.app.TorlaNix2.R.id.cd_main)
            .findViewById<ConstraintLayout>(com.GiantGroup.app.TorlaNix2.R.id.main_ride)?.findViewById<ImageView>(
            R.id.ic_assist_bar
        )?.setImageResource(activity.getAssistBarDrawable(assistMode))
        activity.findViewById<MaterialCardView>(com.GiantGroup.app.TorlaNix2.R.id.cd_main)
            .findViewById<ConstraintLayout>(com.GiantGroup.app.TorlaNix2.R.id.main_navigation)?.findViewById<ImageView>(
            R.id.ic_assist_bar_navigation
        )?.setImageResource(activity.getAssistBarDrawable(assistMode))
        activity.getNavigationDataBlocks()?.forEach {
            it.setAssistModeColor(assistMode)
        }
        activity.findViewById<ConstraintLayout>(com.GiantGroup.app.TorlaNix2.R.id.data_mode_panel)
            ?.findViewById<ImageView>(
                R.id.ic_assist_bar
            )?.setImageResource(activity.getAssistBarDrawable(assistMode))
        activity.findViewById<ConstraintLayout>(com.GiantGroup.app.TorlaNix2.R.id.data_mode_panel)
            ?.findViewById<MaterialCardView>(
                R.id.data_mode_navigation
            )
            ?.findViewById<ImageView>(
                R.id.ic_assist_bar_navigation
            )?.setImageResource(activity.getAssistBarDrawable(assistMode))

        timer.start()
        // Without a connection the guidance panel is neither filled in nor shown, but the timer
        // still runs and its finish action still hides the panel.
        if (service.statefulConnection.isConnected()) {
            // The text is the label, the range value and the unit, separated by spaces: with a
            // range of 42 and isMetric true, it reads as the label, then 42, then the metric unit
            // string.
            val remainingRange = "${activity.getString(R.string.data_fields_remaining_range)} ${
                service.range.value
            } ${
                if (activity.preferenceStore.isMetric)
                    activity.getString(R.string.ride_data_fields_riding_distance_unit_metric)
                else activity.getString(R.string.ride_data_fields_riding_distance_unit_imperial)
            }"
            // Values 0 to 5 map to named modes, and any other value, negatives included, shows
            // "Auto".
            activity.findViewById<TextView>(R.id.tv_assist_mode).text = when(assistMode) {
                0 -> "Off"
                1 -> "Eco"
                2 -> "Tour"
                3 -> "Active"
                4 -> "Sport"
                5 -> "Power"
                else -> "Auto"
            }
            activity.findViewById<TextView>(R.id.tv_remain_range).text = remainingRange
            activity.findViewById<ImageView>(R.id.ic_assist_bar_guidance).setImageResource(
                activity.getAssistBarDrawable(assistMode)
            )
            activity.findViewById<ConstraintLayout>(R.id.assist_guidance).visible()
        }
        // The finish action is set again on every call, after start, and replaces the previous
        // one.
        timer.setFinishAction {
            activity.findViewById<TextView>(R.id.tv_remain_range).text = ""
            activity.findViewById<ConstraintLayout>(R.id.assist_guidance).gone()
        }
    }
}
