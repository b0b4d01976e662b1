/*
 * Fills the remote section's rows from a SparseArray: keys 12, 13 and 14 set the device type,
 * hardware version and software version rows, and other keys are ignored. The layout is inflated
 * into this view once, and each setItem call writes the header and every present row. An exception
 * inside the loop is logged and stops it. Key 31 has no row of its own but extends the device type
 * value.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbevel.hpb.shared.R
import timber.log.Timber

class EBikeDetailInformationRemote @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.information_remote, this)
    }

    fun setItem(data: SparseArray<String>) {
        val typeName = findViewById<TextView>(R.id.tv_item_type)
        typeName.text = context.getText(R.string.bike_detail_remote)

        kotlin.runCatching {
            for (i in 0 until data.size()) {
                val key = data.keyAt(i)
                val value = data.valueAt(i)

                when (key) {
                    12 -> {
                        val deviceType = findViewById<TextView>(R.id.tv_item_device_type)
                        deviceType.text = context.getText(R.string.bike_detail_ride_control_device_type)

                        val deviceTypeValue = findViewById<TextView>(R.id.tv_item_device_type_value)
                        deviceTypeValue.text = value
                    }
                    13 -> {
                        val hardwareVersion = findViewById<TextView>(R.id.tv_item_hardware_version)
                        hardwareVersion.text = context.getText(R.string.bike_detail_ride_control_hardware_version)

                        val hardwareVersionValue = findViewById<TextView>(R.id.tv_item_hardware_version_value)
                        hardwareVersionValue.text = value
                    }
                    14 -> {
                        val softwareVersion = findViewById<TextView>(R.id.tv_item_software_version)
                        softwareVersion.text = context.getText(R.string.bike_detail_ride_control_software_version)

                        val softwareVersionValue = findViewById<TextView>(R.id.tv_item_software_version_value)
                        softwareVersionValue.text = value
                    }
                    // Appends to whatever the device type value already shows. Keys are visited in
                    // ascending order, so key 12 has been written first; for example, 12 = "A" and
                    // 31 = "B" give "A & B". Without key 12 the suffix goes onto the earlier text,
                    // so repeated calls that carry only key 31 keep lengthening it.
                    31 -> {
                        val deviceType = findViewById<TextView>(R.id.tv_item_device_type_value)
                        deviceType.text = "${deviceType.text} & $value"
                    }
                }
            }
        }.onFailure { Timber.d(it) }
    }
}
