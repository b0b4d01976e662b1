/*
 * A compound view that inflates a battery detail layout into itself and shows labelled values.
 * setItem sets the section title, then walks a SparseArray of numeric keys mapped to strings. Each
 * recognised key sets one row's label and value. Keys it does not handle are skipped, and rows
 * whose key is absent keep whatever the layout shows. The layout must already be inflated by init
 * before setItem looks up its views.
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

class EBikeDetailInformationBattery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Inflating with this as root attaches the layout's views as children, which is what lets
        // findViewById in setItem find them.
        ViewGroup.inflate(context, R.layout.information_battery, this)
    }

    fun setItem(data: SparseArray<String>) {
        // The title is set outside the try block, so a failure here is not caught and reaches the
        // caller.
        findViewById<TextView>(R.id.tv_item_type).text = context.getText(R.string.bike_detail_item_battery)
        try {
            // The loop walks storage positions rather than keys, so every entry is visited once in
            // ascending key order whatever keys are present.
            for (index in 0 until data.size()) {
                val key = data.keyAt(index)
                val value = data.valueAt(index)
                when (key) {
                    21 -> {
                        findViewById<TextView>(R.id.tv_item_software_version).text = context.getString(R.string.bike_battery_software_version)
                        findViewById<TextView>(R.id.tv_item_software_version_value).text = value
                    }
                    22 -> {
                        findViewById<TextView>(R.id.tv_item_hardware_version).text = context.getString(R.string.bike_battery_hardware_version)
                        findViewById<TextView>(R.id.tv_item_hardware_version_value).text = value
                    }
                    23 -> {
                        findViewById<TextView>(R.id.tv_item_capacity).text = context.getString(R.string.bike_battery_capacity)
                        // The raw value is passed as the format argument of the percent-unit
                        // string resource rather than shown as is, and the same applies to key 24.
                        findViewById<TextView>(R.id.tv_item_capacity_value).text = context.getString(R.string.android_percent_unit, value)
                    }
                    24 -> {
                        findViewById<TextView>(R.id.tv_item_health).text = context.getText(R.string.bike_battery_health)
                        findViewById<TextView>(R.id.tv_item_health_value).text = context.getString(R.string.android_percent_unit, value)
                    }
                    25 -> {
                        findViewById<TextView>(R.id.tv_item_cycle).text = context.getString(R.string.bike_battery_charge_cycles)
                        findViewById<TextView>(R.id.tv_item_cycle_value).text = value
                    }
                }
            }
        } catch (t: Throwable) {
            // Any exception stops the loop, so rows already filled keep their text and later
            // entries are not shown.
            Logger.d(t)
        }
    }
}
