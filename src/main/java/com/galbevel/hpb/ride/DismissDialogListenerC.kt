/*
 * Dismisses the dialog for every button, and ignores the which argument.
 */
package com.galbevel.hpb.ride

import android.content.DialogInterface

object DismissDialogListenerC : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
