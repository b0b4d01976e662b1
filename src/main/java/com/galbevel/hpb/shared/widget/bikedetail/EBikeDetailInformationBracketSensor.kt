/*
 * Bracket sensor section of a bike detail screen, built like the other detail sections. setItem
 * sets the title, then fills the model-name row from key 34 and the software-version row from key
 * 35, ignoring all other keys.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationBracketSensorBinding
import app.navigation.StringIds

class EBikeDetailInformationBracketSensor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationBracketSensorBinding = InformationBracketSensorBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_bbss)
        try {
            // SparseArray indices run in ascending key order and hold each key once, so each
            // present key is handled once; an empty array leaves only the title set.
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                when (key) {
                    34 -> {
                        binding.itemSoftwareModelName.text = context.getText(StringIds.bike_detail_bbss_type)
                        binding.itemSoftwareModelNameValue.text = value
                    }
                    35 -> {
                        binding.itemSoftwareVersion.text = context.getText(StringIds.bike_detail_bbss_software_version)
                        binding.itemSoftwareVersionValue.text = value
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Failures are logged at debug level only.
            timber.log.Timber.d(throwable)
        }
    }
}
