/*
 * Fills the ride control section from a SparseArray into the ride control layout. Keys 6, 7 and 8
 * set the device type, hardware version and software version rows, and any other key is ignored.
 * setItem may be called repeatedly and overwrites only the rows whose keys it receives.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbevel.hpb.shared.R
import timber.log.Timber

class EBikeDetailInformationTorlaNix @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.information_ride_control, this)
    }

    fun setItem(data: SparseArray<String>) {
        val typeName = findViewById<TextView>(R.id.tv_item_type)
        typeName.text = context.getText(R.string.bike_detail_ride_control)

        // Any exception while filling rows stops the loop and is logged at debug level. Rows
        // written before it stay as they are.
        kotlin.runCatching {
            for (i in 0 until data.size()) {
                val key = data.keyAt(i)
                val value = data.valueAt(i)

                when (key) {
                    6 -> {
                        val deviceType = findViewById<TextView>(R.id.tv_item_device_type)
                        deviceType.text = context.getText(R.string.bike_detail_ride_control_device_type)

                        val deviceTypeValue = findViewById<TextView>(R.id.tv_item_device_type_value)
                        deviceTypeValue.text = value
                    }
                    7 -> {
                        val hardwareVersion = findViewById<TextView>(R.id.tv_item_hardware_version)
                        hardwareVersion.text = context.getText(R.string.bike_detail_ride_control_hardware_version)

                        val hardwareVersionValue = findViewById<TextView>(R.id.tv_item_hardware_version_value)
                        hardwareVersionValue.text = value
                    }
                    8 -> {
                        val softwareVersion = findViewById<TextView>(R.id.tv_item_software_version)
                        softwareVersion.text = context.getText(R.string.bike_detail_ride_control_software_version)

                        val softwareVersionValue = findViewById<TextView>(R.id.tv_item_software_version_value)
                        softwareVersionValue.text = value
                    }
                }
            }
        }.onFailure { Timber.d(it) }
    }
}
