/*
 * Shows the sub battery section of the bike detail screen. BatteryInfoBinding is inflated into
 * this ConstraintLayout at construction, and setItem maps SparseArray keys onto label and value
 * pairs. Repeated calls overwrite the same views, and keys missing from the array leave their rows
 * untouched.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BatteryInfoBinding
import logging.Logger
import app.navigation.StringIds

internal class EBikeDetailInformationSubBattery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var binding: BatteryInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = BatteryInfoBinding.inflate(inflater, this)
    }

    /**
     * Keys 30, 26 and 27 put the raw string into the charge cycles, software version and hardware
     * version rows. Keys 28 and 29 pass the string as the format argument of the percent unit
     * resource for capacity and health, so a value of "80" goes into that template rather than
     * showing alone. Unlisted keys are ignored, and a throwable is logged and skips the remaining
     * entries.
     */
    fun setItem(data: SparseArray<String>) {
        binding.type.text = context.getText(StringIds.bike_detail_sub_battery)
        try {
            for (i in 0 until data.size()) {
                val key = data.keyAt(i)
                val data = data.valueAt(i)
                when (key) {
                    30 -> {
                        binding.cycle.text =
                            context.getString(StringIds.bike_sub_battery_charge_cycles)
                        binding.cycleValue.text = data
                    }
                    26 -> {
                        binding.softwareVersion.text =
                            context.getString(StringIds.bike_sub_battery_software_version)
                        binding.softwareVersionValue.text = data
                    }
                    27 -> {
                        binding.hardwareVersion.text =
                            context.getString(StringIds.bike_sub_battery_hardware_version)
                        binding.hardwareVersionValue.text = data
                    }
                    28 -> {
                        binding.capacity.text =
                            context.getString(StringIds.bike_sub_battery_capacity)
                        binding.capacityValue.text =
                            context.getString(StringIds.android_percent_unit, data)
                    }
                    29 -> {
                        binding.health.text =
                            context.getText(StringIds.bike_sub_battery_health)
                        binding.healthValue.text =
                            context.getString(StringIds.android_percent_unit, data)
                    }
                }
            }
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }
}
