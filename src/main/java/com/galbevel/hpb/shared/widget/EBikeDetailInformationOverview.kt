/*
 * Shows the bike's general detail rows in a layout that is inflated into this ConstraintLayout and
 * filled from a SparseArray whose integer keys choose the row. setItem writes the header title,
 * then the label and value of each row whose key is present. Keys 0 to 5 are handled here and any
 * other key is ignored, so a map that also holds keys for other sections can be passed unchanged.
 * Rows are never cleared, so a row whose key is missing from a later call keeps its earlier text
 * or the layout's text.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbevel.hpb.shared.R
import timber.log.Timber

class EBikeDetailInformationOverview @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Attaches the inflated views as children of this view, which every findViewById lookup in
        // setItem depends on.
        inflate(context, R.layout.information_overview, this)
    }

    fun setItem(data: SparseArray<String>) {
        val typeName = findViewById<TextView>(R.id.tv_item_type)
        typeName.text = context.getText(R.string.bike_detail_overview)

        // An exception while filling a row, such as a missing view id, ends the loop and is only
        // logged at debug level. Rows filled before it keep their text, later ones are skipped,
        // and the call returns normally.
        kotlin.runCatching {
            // SparseArray walks its entries in ascending key order, so rows are filled from 0
            // upward whatever order the keys were put in.
            for (i in 0 until data.size()) {
                val key = data.keyAt(i)
                val value = data.valueAt(i)

                when (key) {
                    0 -> {
                        val name = findViewById<TextView>(R.id.tv_item_name)
                        name.text = context.getText(R.string.bike_detail_overview_name)

                        val nameValue = findViewById<TextView>(R.id.tv_item_name_value)
                        nameValue.text = value
                    }
                    1 -> {
                        val model = findViewById<TextView>(R.id.tv_item_model)
                        model.text = context.getText(R.string.bike_detail_overview_model)

                        val modelValue = findViewById<TextView>(R.id.tv_item_model_value)
                        modelValue.text = value
                    }
                    2 -> {
                        val modelYear = findViewById<TextView>(R.id.tv_item_model_year)
                        modelYear.text = context.getText(R.string.bike_detail_overview_model_year)

                        val modelYearValue = findViewById<TextView>(R.id.tv_item_model_year_value)
                        modelYearValue.text = value
                    }
                    3 -> {
                        val frameNumber = findViewById<TextView>(R.id.tv_item_frame_number)
                        frameNumber.text = context.getText(R.string.bike_detail_overview_frame_number)

                        val frameNumberValue = findViewById<TextView>(R.id.tv_item_frame_number_value)
                        frameNumberValue.text = value
                    }
                    4 -> {
                        val totalMileage = findViewById<TextView>(R.id.tv_item_total_mileage)
                        totalMileage.text = context.getText(R.string.bike_detail_total_mileage)

                        val totalMileageValue = findViewById<TextView>(R.id.tv_item_total_mileage_value)
                        totalMileageValue.text = value
                    }
                    5 -> {
                        val distanceSinceLastService = findViewById<TextView>(R.id.tv_item_distance_since_last_service)
                        distanceSinceLastService.text = context.getText(R.string.bike_detail_distance_since_service)

                        val distanceSinceLastServiceValue = findViewById<TextView>(R.id.tv_item_distance_since_last_service_value)
                        distanceSinceLastServiceValue.text = value
                    }
                }
            }
        }.onFailure { Timber.d(it) }
    }
}
