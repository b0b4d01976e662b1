/*
 * Drive-unit section of a bike detail screen. setItem sets the title, then maps keys 18, 19 and 20
 * of the SparseArray to the software model name, software version and hardware version rows,
 * giving each its label and the raw value. Other keys fall through the when with no effect. The
 * whole walk sits inside a catch that only logs at debug level.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationDriveUnitBinding
import app.navigation.StringIds

class EBikeDetailInformationDriveUnit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationDriveUnitBinding = InformationDriveUnitBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_drive_unit)
        try {
            // repeat runs over indices 0 until size, with keyAt and valueAt reading the entry at
            // each index.
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                when (key) {
                    18 -> {
                        binding.itemSoftwareModelName.text = context.getText(StringIds.bike_detail_drive_unit_software_model_name)
                        binding.itemSoftwareModelNameValue.text = value
                    }
                    19 -> {
                        binding.itemSoftwareVersion.text = context.getText(StringIds.bike_detail_drive_unit_software_version)
                        binding.itemSoftwareVersionValue.text = value
                    }
                    20 -> {
                        binding.itemHardwareVersion.text = context.getText(StringIds.bike_detail_drive_unit_hardware_version)
                        binding.itemHardwareVersionValue.text = value
                    }
                }
            }
        } catch (throwable: Throwable) {
            timber.log.Timber.d(throwable)
        }
    }
}
