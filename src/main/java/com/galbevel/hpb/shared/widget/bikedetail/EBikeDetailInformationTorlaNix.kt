/*
 * Ride control section of a bike detail screen. setItem sets the section title, then fills the
 * device type, hardware version and software version rows from keys 6, 7 and 8 of a SparseArray of
 * strings. It uses the same label strings as the remote and display sections.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationTorlaNixBinding
import app.navigation.StringIds

class EBikeDetailInformationTorlaNix @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationTorlaNixBinding = InformationTorlaNixBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_ride_control)
        try {
            // Keys other than 6 to 8 are skipped, and an empty array changes only the title.
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                when (key) {
                    6 -> {
                        binding.itemDeviceType.text = context.getText(StringIds.bike_detail_ride_control_device_type)
                        binding.itemDeviceTypeValue.text = value
                    }
                    7 -> {
                        binding.itemHardwareVersion.text = context.getText(StringIds.bike_detail_ride_control_hardware_version)
                        binding.itemHardwareVersionValue.text = value
                    }
                    8 -> {
                        binding.itemSoftwareVersion.text = context.getText(StringIds.bike_detail_ride_control_software_version)
                        binding.itemSoftwareVersionValue.text = value
                    }
                }
            }
        } catch (throwable: Throwable) {
            // A failure ends the walk and is only logged at debug level, keeping the rows set so
            // far.
            timber.log.Timber.d(throwable)
        }
    }
}
