/*
 * A clickable ride data card that shows a label, a value and a unit for one data field id. The
 * constructor inflates DataFieldBinding attached to the card, then sets the background color and
 * the click, focus and long-click flags. Callers set the label and unit with setLabelAndUnit and
 * the value with setValueOrDefault or setDataValue, and can tint the label by assist mode. Every
 * method writes into the same binding, so the last call wins.
 */
package com.galbevel.hpb.shared.widget.ride

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.galbevel.hpb.shared.invisible
import com.google.android.material.card.MaterialCardView
import app.binding.DataFieldBinding
import logging.Logger
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.galbevel.hpb.shared.presentation.DateFormatter
import com.galbevel.hpb.shared.R.color as ColorResources
import app.navigation.StringIds

class RideDataBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    private val binding: DataFieldBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataFieldBinding.inflate(inflater, this, true)
        setCardBackgroundColor(ContextCompat.getColor(context, ColorResources.main_neutral_dark))
        isClickable = true
        isFocusable = true
        isLongClickable = true
    }

    /**
     * Ids without a listed label, such as 9 or 10, show "-" as the label. The unit string is shown
     * as given.
     */
    fun setLabelAndUnit(id: Int, unit: String) {
        binding.fieldType.text = when (id) {
            0 -> context.getString(StringIds.data_fields_clock)
            1 -> context.getString(StringIds.data_fields_elevation)
            2 -> context.getString(StringIds.data_fields_riding_time)
            3 -> context.getString(StringIds.data_fields_riding_distance)
            4 -> context.getString(StringIds.data_fields_speed)
            5 -> context.getString(StringIds.data_fields_power)
            6 -> context.getString(StringIds.data_fields_cadence)
            7 -> context.getString(StringIds.data_fields_battery)
            8 -> context.getString(StringIds.data_fields_remaining_range)
            11 -> context.getString(StringIds.data_fields_odo)
            52 -> context.getString(StringIds.global_time)
            53 -> context.getString(StringIds.plan_summary_fields_elevation_diff)
            51 -> context.getString(StringIds.global_distance)
            else -> "-"
        }
        binding.unit.text = unit
    }

    /**
     * A non-null value is shown as is. For null, id 0 shows the current time at the system zone's
     * present offset, formatted by the application's dateFormatter, which requires the application
     * context to implement DateFormatter. Ids 1 to 4 show zero placeholders.
     */
    fun setValueOrDefault(id: Int, value: String?) {
        binding.value.text = value ?: when (id) {
            0 -> {
                val zoneOffset =
                    ZoneId.of(ZoneId.systemDefault().id).rules.getOffset(Instant.now())
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(System.currentTimeMillis()),
                    zoneOffset
                )
                    .format((context.applicationContext as DateFormatter).dateFormatter)
            }

            1 -> "0"
            2 -> "00:00"
            3, 4 -> "0.0"
            else -> "-"
        }
    }

    /**
     * Modes 0 to 6 each pick a color, and any other value falls back to the auto color. A failure
     * while resolving the color is logged and leaves the label color unchanged.
     */
    fun setAssistModeColor(assistMode: Int) {
        try {
            val assistModeColor = when (assistMode) {
                0 -> ColorResources.off
                1 -> ColorResources.eco
                2 -> ColorResources.tour
                3 -> ColorResources.active
                4 -> ColorResources.sport
                5 -> ColorResources.power
                6 -> ColorResources.auto
                else -> ColorResources.auto
            }

            binding.fieldType.setTextColor(ContextCompat.getColor(context, assistModeColor))
        } catch (e: Throwable) {
            Logger.logThrowable(e)
        }
    }

    /**
     * Hides the unit view through the shared invisible helper. setLabelAndUnit only sets the unit
     * text and does not change its visibility.
     */
    fun setDataValue(value: String) {
        binding.value.text = value
        binding.value.textSize = 20F
        binding.unit.invisible()
    }
}
