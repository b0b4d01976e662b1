/*
 * Previews a SybeVel display type in one line of text. setValueTypeAndUnit picks a fixed sample
 * value and a unit for the type and joins them with a space, and changeType also sets the type
 * label first. An unknown type throws before the text is written, so the previous value stays on
 * screen.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galbevel.hpb.shared.databinding.SybeVelDisplayFieldSubBinding
import com.google.android.material.card.MaterialCardView

class SybeVelDisplayBlockSub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * Inflated during construction with this card as parent, so the views exist before any method
     * runs.
     */
    var binding = SybeVelDisplayFieldSubBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true
        isLongClickable = true
    }

    fun changeType(type: Int, typeString: String, isMetric: Boolean) {
        binding.tvSybeVelDisplayTypeSub.text = typeString
        setValueTypeAndUnit(type, isMetric)
    }

    // Sample value and unit previewing the chosen display type
    fun setValueTypeAndUnit(type: Int, isMetric: Boolean) {
        // Each sample already includes its fraction, unlike the split integer and extended parts
        // in SybeVelDisplayBlockMain.
        val value = when (type) {
            0 -> "12:50"
            2 -> "-"
            4 -> "01:18"
            5 -> if (isMetric) "32.5" else "20.3"
            6 -> if (isMetric) "24.8" else "15.4"
            7 -> if (isMetric) "11.5" else "7.1"
            8 -> if (isMetric) "40.0" else "24.8"
            9 -> "50"
            10 -> "30"
            11 -> "60"
            12 -> "120"
            13 -> "100"
            14 -> "150"
            15 -> "87"
            18 -> if (isMetric) "66" else "41"
            19 -> if (isMetric) "99" else "62"
            else -> throw IllegalArgumentException("Unknown SybeVel display type")
        }
        val unit = when (type) {
            6,
            7,
            8 -> if (isMetric) "km / hr" else "mph"
            12,
            13,
            14 -> "W"
            0,
            4 -> "min"
            2 -> if (isMetric) "m" else "ft"
            9,
            10,
            11 -> "RPM"
            15 -> "%"
            5 -> if (isMetric) "km" else "mi"

            18,
            19 -> if (isMetric) "km" else "mi"
            else -> "-"
        }
        // For example, type 6 in imperial shows "15.4 mph", and type 2 in metric shows "- m".
        binding.tvSybeVelValueSub.text = "$value $unit"
    }
}
