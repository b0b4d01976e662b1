/*
 * Battery section of a bike detail screen. setItem sets the section title, then walks every entry
 * of a SparseArray of strings and fills a label and value row for keys 21 to 25. Keys outside that
 * set are ignored, and rows whose key is absent keep whatever the inflated layout holds. Capacity
 * and health values go through a percent-unit format string, while the others are shown as given.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationBatteryBinding
import app.navigation.StringIds

class EBikeDetailInformationBattery @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationBatteryBinding = InformationBatteryBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_item_battery)
        try {
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                when (key) {
                    21 -> {
                        binding.itemSoftwareVersion.text = context.getString(StringIds.bike_battery_software_version)
                        binding.itemSoftwareVersionValue.text = value
                    }
                    22 -> {
                        binding.itemHardwareVersion.text = context.getString(StringIds.bike_battery_hardware_version)
                        binding.itemHardwareVersionValue.text = value
                    }
                    23 -> {
                        binding.itemCapacity.text = context.getString(StringIds.bike_battery_capacity)
                        // The value is passed as the format argument, so "87" is inserted into the
                        // percent-unit string rather than shown bare.
                        binding.itemCapacityValue.text = context.getString(StringIds.android_percent_unit, value)
                    }
                    24 -> {
                        binding.itemHealth.text = context.getText(StringIds.bike_battery_health)
                        binding.itemHealthValue.text = context.getString(StringIds.android_percent_unit, value)
                    }
                    25 -> {
                        binding.itemCycle.text = context.getString(StringIds.bike_battery_charge_cycles)
                        binding.itemCycleValue.text = value
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable stops the loop and is logged at debug level; rows set before it stay
            // as they are.
            timber.log.Timber.d(throwable)
        }
    }
}
