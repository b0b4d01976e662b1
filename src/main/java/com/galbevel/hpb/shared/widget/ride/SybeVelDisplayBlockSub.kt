/*
 * Previews the smaller sub display block using fixed sample readings for a display type.
 * setDisplay sets the type label and calls updateValue, which writes the value and unit together
 * into one text view.
 */
package com.galbevel.hpb.shared.widget.ride

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.binding.SybeVelSubBinding

internal class SybeVelDisplayBlockSub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    private var binding: SybeVelSubBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = SybeVelSubBinding.inflate(inflater, this)
        isClickable = true
        isFocusable = true
        isLongClickable = true
    }

    fun setDisplay(id: Int, typeString: String, metric: Boolean) {
        binding.typeSub.text = typeString
        updateValue(id, metric)
    }

    /**
     * Joins the sample and the unit with a space, so id 5 in metric gives "32.5 km" and id 4 gives
     * "01:18 min". An unknown id throws IllegalArgumentException from the value lookup before the
     * unit is chosen, and the text view keeps its earlier content.
     */
    fun updateValue(id: Int, metric: Boolean) {
        // Sample readings shown as a preview of the display type.
        val value = when (id) {
            5 -> if (metric) "32.5" else "20.3"
            4 -> "01:18"
            7 -> if (metric) "11.5" else "7.1"
            8 -> if (metric) "40.0" else "24.8"
            18 -> if (metric) "66" else "41"
            6 -> if (metric) "24.8" else "15.4"
            12 -> "120"
            14 -> "150"
            13 -> "100"
            9 -> "50"
            11 -> "60"
            15 -> "87"
            10 -> "30"
            19 -> if (metric) "99" else "62"
            0 -> "12:50"
            2 -> "-"
            else -> throw IllegalArgumentException("Unknown SybeVel display type")
        }
        val unit = when (id) {
            4 -> "min"
            5, 18 -> {
                if (metric) "km" else "mi"
            }

            6, 7, 8 -> if (metric) "km / hr" else "mph"
            12, 13, 14 -> "W"

            9, 10, 11 -> "RPM"

            19 -> if (metric) "km" else "mi"
            2 -> if (metric) "m" else "ft"
            15 -> "%"
            0 -> "min"
            else -> "-"
        }
        binding.valueSub.text = "$value $unit"
    }
}
