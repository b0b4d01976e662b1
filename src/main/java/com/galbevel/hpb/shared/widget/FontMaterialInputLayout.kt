package com.galbevel.hpb.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galbevel.hpb.shared.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Recolours the inner edit text by focus: accent while it is focused, primary-dark otherwise. The
 * listener is set in onFinishInflate, after XML children are attached, so editText can be found.
 */
class FontMaterialInputLayout @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyle: Int = 0
): TextInputLayout(context, attrs, defStyle) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This replaces any focus listener already on the edit text, and a listener set later
        // replaces this one.
        editText?.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                // The child must be a TextInputEditText, or this cast throws.
                val editText = view as TextInputEditText
                if (hasFocus) {
                    editText.setTextColor(context.getColor(R.color.colorAccent))
                } else {
                    editText.setTextColor(context.getColor(R.color.colorPrimaryDark))
                }
            }
        }
    }

}
