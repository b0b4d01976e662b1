/*
 * Click listener that closes the given AlertDialog on any tap, doing nothing when it is already
 * hidden.
 */
package com.galbevel.hpb.history

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogClickListener(
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (dialog.isShowing)
            dialog.dismiss()
    }
}
