/*
 * Dialog button handler that only closes the dialog, whichever button is pressed.
 */
package com.galbevel.hpb.plan

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
