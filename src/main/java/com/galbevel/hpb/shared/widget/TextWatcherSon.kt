package com.galbevel.hpb.shared.widget

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands only the changed text on, to [textChanged]. */
abstract class TextWatcherSon : TextWatcher {
    abstract fun textChanged(editable: Editable)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) = textChanged(s)
}
