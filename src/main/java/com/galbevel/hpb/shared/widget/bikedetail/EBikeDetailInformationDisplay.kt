/*
 * Display section of a bike detail screen. setItem sets the section title, then walks the
 * SparseArray and fills the device type, hardware version and software version rows from keys 15,
 * 16 and 17. Labels are written only when their key appears, so an absent key leaves that row as
 * the layout defines it.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationDisplayBinding
import app.navigation.StringIds

class EBikeDetailInformationDisplay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationDisplayBinding = InformationDisplayBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_display)
        try {
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                when (key) {
                    15 -> {
                        binding.itemDeviceType.text = context.getText(StringIds.bike_detail_ride_control_device_type)
                        // A null value shows as empty text, since TextView treats null text as
                        // empty.
                        binding.itemDeviceTypeValue.text = value
                    }
                    16 -> {
                        binding.itemHardwareVersion.text = context.getText(StringIds.bike_detail_ride_control_hardware_version)
                        binding.itemHardwareVersionValue.text = value
                    }
                    17 -> {
                        binding.itemSoftwareVersion.text = context.getText(StringIds.bike_detail_ride_control_software_version)
                        binding.itemSoftwareVersionValue.text = value
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Logged at debug level only; rows filled before the failure remain.
            timber.log.Timber.d(throwable)
        }
    }
}
