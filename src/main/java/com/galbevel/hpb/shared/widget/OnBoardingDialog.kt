/*
 * Dialog fragment showing an onboarding layout whose two buttons both just dismiss it.
 * onCreateView builds the content and can replace the description with a string argument. onStart
 * runs once the dialog window exists and sizes that window relative to the screen.
 */
package com.galbevel.hpb.shared.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.navigation.DrawableIds
import com.GiantGroup.app.TorlaNix2.R

class OnBoardingDialog : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_dialog, null).apply {
            findViewById<TextView>(R.id.tv_try_again)?.setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.tv_okay)?.setOnClickListener {
                dismiss()
            }
            // Without arguments, or without a string under this key, the layout's own description
            // text stays.
            arguments?.getString(KEY_CAUSE)?.let {
                findViewById<TextView>(R.id.description)?.text = it
            }
            dialog?.window?.setBackgroundDrawableResource(DrawableIds.background_primary_dark)
        }
    }

    override fun onStart() {
        super.onStart()
        // Example: on a 1080x2340 screen the window becomes 777 by 671 pixels, since toInt
        // truncates 777.6 and 671.1.
        val width = (resources.displayMetrics.widthPixels * 0.72f).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.28680202f).toInt()
        dialog?.window?.setLayout(width, height)
    }

    companion object {
        private const val KEY_CAUSE = "key_cause"
    }
}
