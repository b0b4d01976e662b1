package widget

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose subclasses act only once the text has been edited. */
abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) = afterTextEdited(s)

    abstract fun afterTextEdited(editable: Editable)
}
