/*
 * A dialog fragment titled from the KEY_NAME argument, with a bt_change_name button and a
 * tv_cancel button. onCreateView inflates the layout, sets the title when the argument exists, and
 * makes both buttons dismiss the dialog. Only bt_change_name first runs the constructor callback.
 * onStart then sizes the window as fractions of the screen.
 */
package com.galbevel.hpb.shared.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galbevel.hpb.shared.R

class OnConnectionMoreClickDialog(val onDialogChangeNameClicked: () -> Unit = {}): androidx.appcompat.app.AppCompatDialogFragment() {

    companion object {
        const val DIALOG_WIDTH = 270f
        const val DIALOG_HEIGHT = 226f
        const val KEY_NAME: String = "key_name"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.on_more_connection_dialog, null)
        arguments?.getString(KEY_NAME)?.let {
            view.findViewById<TextView>(R.id.title).also { text -> text?.text = it }
        }
        view.findViewById<TextView>(R.id.bt_change_name).also { it?.setOnClickListener {
            this.onDialogChangeNameClicked()
            // isAdded keeps dismiss() from running once the fragment is detached.
            if (isAdded)
                dismiss()
        } }
        view.findViewById<TextView>(R.id.tv_cancel).also { it?.setOnClickListener {
            if (isAdded)
                dismiss()
        } }
        dialog?.window?.also { it.setBackgroundDrawableResource(R.drawable.background_onboarding_dialog) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Example: a screen 1125 px wide gives 1125 × 270/375 = 810 px. A screen 2364 px tall
        // gives 2364 × 226/788 = 678 px.
        val width = (resources.displayMetrics.widthPixels * (270f/375f)).toInt()
        val height = (resources.displayMetrics.heightPixels * (226f/788)).toInt()
        if (dialog != null) {
            dialog?.window?.also { it.setLayout(width, height) }
        }
    }
}
