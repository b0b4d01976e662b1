/*
 * Previews the main display block for a chosen display type, using fixed sample readings instead
 * of live data. setDisplay sets the type label and the sample value, but only updateUnit writes
 * the unit, so callers need both calls to render a complete block.
 */
package com.galbevel.hpb.shared.widget.ride

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.binding.SybeVelMainBinding

internal class SybeVelDisplayBlockMain @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    private var binding: SybeVelMainBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = SybeVelMainBinding.inflate(inflater, this)
        isClickable = true
        isFocusable = true
        isLongClickable = true
    }

    fun setDisplay(id: Int, typeString: String, metric: Boolean) {
        binding.typeMain.text = typeString
        updateValue(id, metric)
    }

    /**
     * The sample is split into a large integer part and a smaller extended part. For example, id 5
     * in metric shows "32" and ".5", read as 32.5, and id 4 shows "01:" and "18". Ids without an
     * extended part get an empty string. An unknown id throws IllegalArgumentException before
     * either view changes.
     */
    fun updateValue(id: Int, metric: Boolean) {
        // Sample readings shown as a preview of the display type.
        binding.integerValueMain.text = when (id) {
            5 -> if (metric) "32" else "20"
            4 -> "01:"
            7 -> if (metric) "11" else "7"
            8 -> if (metric) "40" else "24"
            18 -> if (metric) "66" else "41"
            6 -> if (metric) "24" else "15"
            12 -> "120"
            14 -> "150"
            13 -> "100"
            9 -> "50"
            11 -> "60"
            15 -> "87"
            10 -> "30"
            19 -> if (metric) "99" else "62"
            0 -> "12"
            2 -> "-"
            else -> throw IllegalArgumentException("Unknown SybeVel display type")
        }
        binding.extendedValueMain.text = when (id) {
            0 -> "50"
            5 -> if (metric) ".5" else ".3"
            4 -> "18"
            7 -> if (metric) ".5" else ".1"
            8 -> if (metric) ".0" else ".8"
            6 -> if (metric) ".8" else ".4"
            else -> ""
        }
    }

    /**
     * Unlike updateValue, an unknown id here does not throw but shows "-". Id 0 pairs "PM" with
     * the 12 and 50 sample.
     */
    fun updateUnit(id: Int, metric: Boolean) {
        binding.unitMain.text = when (id) {
            4 -> "hours/mins"
            5, 18 -> {
                if (metric) "KM" else "MI"
            }

            6, 7, 8 -> if (metric) "km / hr" else "mi / hr"
            12, 13, 14 -> "WATT"

            9, 10, 11 -> "RPM"

            19 -> if (metric) "KM" else "MI"
            2 -> if (metric) "m" else "ft"
            15 -> "%"
            0 -> "PM"
            else -> "-"
        }
    }
}
