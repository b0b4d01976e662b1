/*
 * A compound view that inflates a display detail layout into itself and fills it from a
 * SparseArray of numeric keys mapped to strings. setItem sets the section title first. It then
 * handles only keys 15, 16 and 17, each filling one labelled row with its value. Other keys are
 * ignored, and rows whose key is absent are left as the layout defines them.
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

class EBikeDetailInformationDisplay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        ViewGroup.inflate(context, R.layout.information_display, this)
    }

    fun setItem(data: SparseArray<String>) {
        // This title assignment sits outside the try block, so an error here propagates to the
        // caller.
        findViewById<TextView>(R.id.tv_item_type).text = context.getText(R.string.bike_detail_display)
        try {
            for (index in 0 until data.size()) {
                val key = data.keyAt(index)
                val value = data.valueAt(index)
                // Entries are read by position in ascending key order, and an entry whose key is
                // not handled falls through without effect.
                when (key) {
                    15 -> {
                        findViewById<TextView>(R.id.tv_item_device_type).text = context.getText(R.string.bike_detail_ride_control_device_type)
                        findViewById<TextView>(R.id.tv_item_device_type_value).text = value
                    }
                    16 -> {
                        findViewById<TextView>(R.id.tv_item_hardware_version).text = context.getText(R.string.bike_detail_ride_control_hardware_version)
                        findViewById<TextView>(R.id.tv_item_hardware_version_value).text = value
                    }
                    17 -> {
                        findViewById<TextView>(R.id.tv_item_software_version).text = context.getText(R.string.bike_detail_ride_control_software_version)
                        findViewById<TextView>(R.id.tv_item_software_version_value).text = value
                    }
                }
            }
        } catch (t: Throwable) {
            // Any exception thrown while filling rows ends the loop after logging, so rows filled
            // earlier stay and later ones are skipped.
            Logger.d(t)
        }
    }

}
