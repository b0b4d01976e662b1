/*
 * General overview section of a bike detail screen. setItem sets the section title and fills six
 * label and value rows from keys 0 to 5 of a SparseArray of strings: name, model, model year,
 * frame number, total mileage and distance since last service. Values are shown exactly as given,
 * with no unit or formatting added here. Each row's label is set in the same branch as its value,
 * so a row whose key is missing keeps the inflated layout's text for both.
 */
package com.galbevel.hpb.shared.widget.bikedetail

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InformationOverviewBinding
import app.navigation.StringIds

class EBikeDetailInformationOverview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: InformationOverviewBinding = InformationOverviewBinding.inflate(LayoutInflater.from(context), this)

    fun setItem(data: SparseArray<String>) {
        binding.itemType.text = context.getText(StringIds.bike_detail_overview)
        try {
            // Example: an array holding keys 0 and 4 fills only the name and total mileage rows;
            // keys 6 and above do nothing here.
            repeat(data.size()) { index ->
                val key: Int = data.keyAt(index)
                val value: String? = data.valueAt(index)
                when (key) {
                    0 -> {
                        binding.itemName.text = context.getText(StringIds.bike_detail_overview_name)
                        binding.itemNameValue.text = value
                    }
                    1 -> {
                        binding.itemModel.text = context.getText(StringIds.bike_detail_overview_model)
                        binding.itemModelValue.text = value
                    }
                    2 -> {
                        binding.itemModelYear.text = context.getText(StringIds.bike_detail_overview_model_year)
                        binding.itemModelYearValue.text = value
                    }
                    3 -> {
                        binding.itemFrameNumber.text = context.getText(StringIds.bike_detail_overview_frame_number)
                        binding.itemFrameNumberValue.text = value
                    }
                    4 -> {
                        binding.itemTotalMileage.text = context.getText(StringIds.bike_detail_total_mileage)
                        binding.itemTotalMileageValue.text = value
                    }
                    5 -> {
                        binding.itemDistanceSinceLastService.text = context.getText(StringIds.bike_detail_distance_since_service)
                        binding.itemDistanceSinceLastServiceValue.text = value
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Logged at debug level only.
            timber.log.Timber.d(throwable)
        }
    }
}
