/*
 * TextInputLayout that aligns its helper text to the view end whenever helper text is turned on,
 * finding the helper view by the Material library's own id.
 */
package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

class RingInputTextLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    fun alignTextById(id: Int) {
        findViewById<TextView?>(id)?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }

    override fun setHelperTextEnabled(enabled: Boolean) {
        super.setHelperTextEnabled(enabled)
        if (!enabled) return
        try {
            alignTextById(R.id.textinput_helper_text)
        } catch (e: Exception) {
            // Exceptions here are only printed, leaving the default alignment.
            e.printStackTrace()
        }
    }
}
