/*
 * Shows one ride metric on a card inflated from the data_field layout, with a type label, a value
 * and a unit. setDataTypeAndUnit fills the label from an integer type code and takes the unit from
 * the caller. setDataValue fills the value, or a placeholder for the type when it is given null,
 * and setAssistModeColor tints the label. The one-argument setDataValue enlarges the value and
 * applies invisible() to the unit label, and no method here undoes either change, so a block used
 * that way keeps them for later calls.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galbevel.hpb.shared.R
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.presentation.DateFormatter
import com.google.android.material.card.MaterialCardView
import timber.log.Timber
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Card for one ride metric. Its type codes differ from the SybeVel blocks; here 4 is speed, not
 * hours and minutes.
 */
class RideDataBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * Every method looks up its TextViews by id in the views inflated here, so each of them
     * depends on this step having run.
     */
    init {
        FrameLayout.inflate(context, R.layout.data_field, this)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.main_neutral_dark))
        isClickable = true
        isFocusable = true
        isLongClickable = true
    }

    fun setDataTypeAndUnit(type: Int, unit: String) {
        // Codes without a branch here, such as 9, 10 or 12, show "-" as the label, while the unit
        // line below is written for every code.
        findViewById<TextView>(R.id.tv_data_field_type).text = when (type) {
            0 -> context.getString(R.string.data_fields_clock)
            1 -> context.getString(R.string.data_fields_elevation)
            2 -> context.getString(R.string.data_fields_riding_time)
            3 -> context.getString(R.string.data_fields_riding_distance)
            4 -> context.getString(R.string.data_fields_speed)
            5 -> context.getString(R.string.data_fields_power)
            6 -> context.getString(R.string.data_fields_cadence)
            7 -> context.getString(R.string.data_fields_battery)
            11 -> context.getString(R.string.data_fields_odo)
            8 -> context.getString(R.string.data_fields_remaining_range)
            51 -> context.getString(R.string.global_distance)
            52 -> context.getString(R.string.global_time)
            53 -> context.getString(R.string.plan_summary_fields_elevation_diff)
            else -> "-"
        }

        findViewById<TextView>(R.id.tv_data_field_unit).text = unit
    }

    fun setDataValue(type: Int, value: String?) {
        // A non-null value is shown as given, and only null falls through to the placeholder
        // chosen by type; for example, type 2 shows "00:00" and type 5 shows "-".
        findViewById<TextView>(R.id.tv_data_field_value).text = value ?: when (type) {
            // Current time, using the system zone's offset at this moment
            0 -> ZonedDateTime
                .ofInstant(
                    Instant.ofEpochMilli(System.currentTimeMillis()),
                    ZoneId.of(ZoneId.systemDefault().id).rules.getOffset(Instant.now())
                )
                .format((context.applicationContext as DateFormatter).formatter)
            1 -> "0"
            2 -> "00:00"
            3 -> "0.0"
            4 -> "0.0"
            11 -> "-"
            else -> "-"
        }
    }

    fun setDataValue(value: String) {
        findViewById<TextView>(R.id.tv_data_field_value).text = value
        // TextView.setTextSize with a float argument takes scaled pixels, so this sets the value
        // to 20sp.
        findViewById<TextView>(R.id.tv_data_field_value).textSize = 20f
        findViewById<TextView>(R.id.tv_data_field_unit).invisible()
    }

    /**
     * Any failure while colouring is passed to Timber.w instead of propagating. Modes outside 0..6 use
     * the auto colour.
     */
    fun setAssistModeColor(assistMode: Int) {
        try {
            findViewById<TextView>(R.id.tv_data_field_type).setTextColor(
                ContextCompat.getColor(
                    context,
                    when (assistMode) {
                        0 -> R.color.off
                        1 -> R.color.eco
                        2 -> R.color.tour
                        3 -> R.color.active
                        4 -> R.color.sport
                        5 -> R.color.power
                        6 -> R.color.auto
                        else -> R.color.auto
                    }
                )
            )
        } catch (ev: Throwable) {
            Timber.w(ev)
        }
    }
}
