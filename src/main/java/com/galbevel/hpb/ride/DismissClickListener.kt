/*
 * Button listener that dismisses the dialog, whichever button was pressed.
 */
package com.galbevel.hpb.ride

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
