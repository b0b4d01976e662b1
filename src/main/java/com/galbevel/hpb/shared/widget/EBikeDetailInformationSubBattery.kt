/*
 * Fills the sub battery section from a SparseArray. Keys 26 to 30 set the software version,
 * hardware version, capacity, health and charge cycle rows, and other keys are ignored. The layout
 * is inflated once at construction, and each setItem call writes the header and every present row
 * without clearing the absent ones. Capacity and health go through a percent format string, while
 * the other values are shown as given. An exception inside the loop is logged at debug level and
 * skips the remaining rows.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbevel.hpb.shared.R
import timber.log.Timber

class EBikeDetailInformationSubBattery @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.information_sub_battery, this)
    }

    fun setItem(data: SparseArray<String>) {
        val typeName = findViewById<TextView>(R.id.tv_item_type)
        typeName.text = context.getText(R.string.bike_detail_sub_battery)

        kotlin.runCatching {
            for (i in 0 until data.size()) {
                val key = data.keyAt(i)
                val value = data.valueAt(i)

                when (key) {
                    26 -> {
                        val softwareVersion = findViewById<TextView>(R.id.tv_item_software_version)
                        softwareVersion.text = context.getString(R.string.bike_sub_battery_software_version)

                        val softwareVersionValue = findViewById<TextView>(R.id.tv_item_software_version_value)
                        softwareVersionValue.text = value
                    }
                    27 -> {
                        val hardwareVersion = findViewById<TextView>(R.id.tv_item_hardware_version)
                        hardwareVersion.text = context.getString(R.string.bike_sub_battery_hardware_version)

                        val hardwareVersionValue = findViewById<TextView>(R.id.tv_item_hardware_version_value)
                        hardwareVersionValue.text = value
                    }
                    28 -> {
                        val capacity = findViewById<TextView>(R.id.tv_item_capacity)
                        capacity.text = context.getString(R.string.bike_sub_battery_capacity)

                        val capacityValue = findViewById<TextView>(R.id.tv_item_capacity_value)
                        // The raw value is the format argument of the percent-unit string, so "80"
                        // is shown through that template rather than as bare text.
                        capacityValue.text = context.getString(R.string.android_percent_unit,value)
                    }
                    29 -> {
                        val health = findViewById<TextView>(R.id.tv_item_health)
                        // getText keeps any styling from the resource, while the other labels in
                        // this section use getString, which returns plain text.
                        health.text = context.getText(R.string.bike_sub_battery_health)

                        val healthValue = findViewById<TextView>(R.id.tv_item_health_value)

                        healthValue.text = context.getString(R.string.android_percent_unit,value)
                    }
                    30 -> {
                        val cycle = findViewById<TextView>(R.id.tv_item_cycle)
                        cycle.text = context.getString(R.string.bike_sub_battery_charge_cycles)

                        val cycleValue = findViewById<TextView>(R.id.tv_item_cycle_value)
                        cycleValue.text = value
                    }
                }
            }
        }.onFailure { Timber.d(it) }
    }
}
