/*
 * Remote section of a bike detail screen. setItem sets the title, fills the device type, hardware
 * version and software version rows from keys 12, 13 and 14, and uses key 31 to extend the device
 * type value. Other keys are ignored, and any failure is only logged at debug level.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationRemoteBinding
import app.navigation.StringIds

class EBikeDetailInformationRemote @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationRemoteBinding = InformationRemoteBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_remote)
        try {
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                // SparseArray iterates in ascending key order, so key 31 is handled after key 12.
                // With 12 = "A" and 31 = "B" the row reads "A & B". Without key 12, the suffix is
                // appended to the layout's default text.
                when (key) {
                    12 -> {
                        binding.itemDeviceType.text = context.getText(StringIds.bike_detail_ride_control_device_type)
                        binding.itemDeviceTypeValue.text = value
                    }
                    13 -> {
                        binding.itemHardwareVersion.text = context.getText(StringIds.bike_detail_ride_control_hardware_version)
                        binding.itemHardwareVersionValue.text = value
                    }
                    14 -> {
                        binding.itemSoftwareVersion.text = context.getText(StringIds.bike_detail_ride_control_software_version)
                        binding.itemSoftwareVersionValue.text = value
                    }
                    // A second device type is appended to the one already shown
                    31 -> binding.itemDeviceTypeValue.text = binding.itemDeviceTypeValue.text.toString() + " & " + value
                }
            }
        } catch (throwable: Throwable) {
            timber.log.Timber.d(throwable)
        }
    }
}
