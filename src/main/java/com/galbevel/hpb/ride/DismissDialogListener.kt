/*
 * Dismisses the dialog on any click, whichever button was pressed.
 */
package com.galbevel.hpb.ride

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
