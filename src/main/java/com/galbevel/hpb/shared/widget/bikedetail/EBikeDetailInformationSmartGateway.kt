/*
 * Shows the smart gateway section of the bike detail screen. The constructor inflates
 * DeviceInfoBinding into this ConstraintLayout once, and setItem later fills its labels and values
 * from a SparseArray of strings keyed by field. The binding is the only state, so repeated setItem
 * calls overwrite the same views.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DeviceInfoBinding
import logging.Logger
import app.navigation.StringIds

internal class EBikeDetailInformationSmartGateway @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var binding: DeviceInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DeviceInfoBinding.inflate(inflater, this)
    }

    /**
     * Sets the section title before the loop, so it appears even for an empty array. Keys 9, 10
     * and 11 fill the device type, hardware version and software version rows, and any other key
     * is skipped. A throwable is logged and ends the loop, and rows filled before it keep their
     * text.
     */
    fun setItem(data: SparseArray<String>) {
        binding.type.text = context.getText(StringIds.bike_detail_smart_gateway)
        try {
            for (i in 0 until data.size()) {
                val key = data.keyAt(i)
                val data = data.valueAt(i)
                when (key) {
                    9 -> {
                        binding.deviceType.text = context.getText(StringIds.bike_detail_ride_control_device_type)
                        binding.deviceTypeValue.text = data
                    }
                    10 -> {
                        binding.hardwareVersion.text = context.getText(StringIds.bike_detail_ride_control_hardware_version)
                        binding.hardwareVersionValue.text = data
                    }
                    11 -> {
                        binding.softwareVersion.text = context.getText(StringIds.bike_detail_ride_control_software_version)
                        binding.softwareVersionValue.text = data
                    }
                }
            }
        } catch (tr: Throwable) {
            Logger.logThrowable(tr)
        }
    }
}
