/*
 * Confirms user deletion with a delete button that runs the constructor callback and a cancel
 * button, both of which close the dialog. Content is built in onCreateView with a dark window
 * background, and the window is resized in onStart to fixed fractions of the screen. Because the
 * callback is held only in memory, a re-created instance closes itself.
 */
package app.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.DrawableIds
import app.ui.BaseDialogFragment
import com.GiantGroup.app.TorlaNix2.R

/**
 * The callback can't be restored, so a dialog that the system re-creates closes itself.
 */
class UserDeletionDialog(private val onDialogDeletionClicked: () -> Unit = {}) : BaseDialogFragment() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent drops the root's layout params, leaving the final size to
        // onStart.
        val view = inflater.inflate(R.layout.user_deletion_dialog, null)

        // Deletion is requested before the dialog closes, and dismiss here has no isAdded check.
        view.findViewById<TextView?>(R.id.tv_delete)?.setOnClickListener {
            onDialogDeletionClicked.invoke()
            dismiss()
        }

        view.findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        // Skipped when the fragment has no dialog window.
        dialog?.window?.setBackgroundDrawableResource(DrawableIds.background_primary_dark)
        return view
    }

    // Sizing waits for onStart, when the window exists. On a 1080×2340 screen: 1080×0.91466665 ≈
    // 987.84 → 987 and 2340×0.4352792 ≈ 1018.55 → 1018 after truncation.
    override fun onStart() {
        super.onStart()

        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val desiredWidth = (screenWidth * 0.91466665f).toInt()
        val desiredHeight = (screenHeight * 0.4352792f).toInt()

        dialog?.window?.setLayout(desiredWidth, desiredHeight)
    }
}
