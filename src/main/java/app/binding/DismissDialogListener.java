/*
 * A dialog button listener that dismisses the clicked dialog whatever button was pressed, with
 * INSTANCE as a shared stateless instance.
 */
package app.binding;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
