/*
 * Previews how a SybeVel display type will look, using fixed sample numbers split into an integer
 * part and an extended part, plus a unit. changeType sets the label and the sample value but not
 * the unit, which only setTypeUnit writes, so both calls are needed to update the whole card. An
 * unknown type throws when the sample value is set but shows "-" as the unit.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.galbevel.hpb.shared.databinding.SybeVelDisplayFieldMainBinding
import com.google.android.material.card.MaterialCardView

class SybeVelDisplayBlockMain @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these views exist
     * before init runs and before any method call.
     */
    var binding = SybeVelDisplayFieldMainBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true
        isLongClickable = true
    }

    fun changeType(type: Int, typeString: String, isMetric: Boolean) {
        binding.tvSybeVelDisplayTypeMain.text = typeString
        setDataValue(type, isMetric)
    }

    // Sample values previewing the chosen display type
    private fun setDataValue(type: Int, isMetric: Boolean) {
        // Type 5 in metric gives "32" here and ".5" below, which read together as 32.5, and type 4
        // gives "01:" and "18", which read as 01:18.
        binding.tvSybeVelIntegerValueMain.text = when (type) {
            0 -> "12"
            4 -> "01:"
            5 -> if (isMetric) "32" else "20"
            6 -> if (isMetric) "24" else "15"
            7 -> if (isMetric) "11" else "7"
            8 -> if (isMetric) "40" else "24"
            9 -> "50"
            10 -> "30"
            11 -> "60"
            12 -> "120"
            13 -> "100"
            14 -> "150"
            15 -> "87"
            18 -> if (isMetric) "66" else "41"
            19 -> if (isMetric) "99" else "62"
            2 -> "-"
            else -> throw IllegalArgumentException("Unknown SybeVel display type")
        }

        // Types without a fraction, such as 2 and 9 to 15, clear this part so that no text from an
        // earlier type remains.
        binding.tvSybeVelExtendedValueMain.text = when (type) {
            0 -> "50"
            4 -> "18"
            5 -> if (isMetric) ".5" else ".3"
            6 -> if (isMetric) ".8" else ".4"
            7 -> if (isMetric) ".5" else ".1"
            8 -> if (isMetric) ".0" else ".8"
            else -> ""
        }
    }

    fun setTypeUnit(type: Int, isMetric: Boolean) {
        binding.tvSybeVelUnitMain.text = when (type) {
            0 -> "PM"
            2 -> if (isMetric) "m" else "ft"
            4 -> "hours/mins"
            6,
            7,
            8 ->
                if (isMetric) "km / hr" else "MI"
            12,
            13,
            14 -> "WATT"
            9,
            10,
            11 -> "RPM"
            15 -> "%"
            5 -> if (isMetric) "KM" else "MI"
            18,
            19 -> if (isMetric) "KM" else "MI"
            else -> "-"
        }
    }
}
