/*
 * A compound view that inflates a drive-unit detail layout into itself and fills it from a
 * SparseArray of numeric keys mapped to strings. setItem sets the section title, then fills one
 * labelled row for each of keys 18, 19 and 20 that is present. Other keys are ignored. Rows
 * without a matching key keep the layout's default content. The layout inflated in init has to be
 * in place before setItem runs.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galbevel.hpb.shared.R
import logging.Logger

class EBikeDetailInformationDriveUnit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Passing this as the root attaches the inflated views directly, so the later findViewById
        // lookups search this view's own children.
        ViewGroup.inflate(context, R.layout.information_drive_unit, this)
    }

    fun setItem(data: SparseArray<String>) {
        findViewById<TextView>(R.id.tv_item_type).text = context.getText(R.string.bike_detail_drive_unit)
        try {
            for (index in 0 until data.size()) {
                val key = data.keyAt(index)
                val value = data.valueAt(index)
                // Iteration uses indexes from zero up to size, so an empty array leaves every row
                // untouched and only the title changes.
                when (key) {
                    18 -> {
                        findViewById<TextView>(R.id.tv_item_software_model_name).text = context.getText(R.string.bike_detail_drive_unit_software_model_name)
                        findViewById<TextView>(R.id.tv_item_software_model_name_value).text = value
                    }
                    19 -> {
                        findViewById<TextView>(R.id.tv_item_software_version).text = context.getText(R.string.bike_detail_drive_unit_software_version)
                        findViewById<TextView>(R.id.tv_item_software_version_value).text = value
                    }
                    20 -> {
                        findViewById<TextView>(R.id.tv_item_hardware_version).text = context.getText(R.string.bike_detail_drive_unit_hardware_version)
                        findViewById<TextView>(R.id.tv_item_hardware_version_value).text = value
                    }
                }
            }
        } catch (t: Throwable) {
            // Any exception is only logged, which leaves the view partly filled up to the failing
            // entry.
            Logger.d(t)
        }
    }

}
