/*
 * Builds a Material alert from string resources with only an OK button.
 */
package app.devices

import android.app.Dialog
import android.os.Bundle
import app.ui.BaseDialogFragment
import com.GiantGroup.app.TorlaNix2.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells the user, back on onboarding, that their account has been deleted. */
class AccountDeletedDialog : BaseDialogFragment() {

    /**
     * OK calls the fragment's dismiss, so the dialog fragment itself is removed, not only its
     * window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.account_deleted_alert_title)
            .setMessage(R.string.account_deleted_alert_content)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}
