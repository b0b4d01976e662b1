/*
 * Closes its dialog no matter which button triggered the click.
 */
package com.galbevel.hpb.ride

import android.content.DialogInterface

object DismissDialogListenerB : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
