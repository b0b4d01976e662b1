/*
 * Shows a small dialog offering forget-device, change-name and cancel actions for one device whose
 * name arrives in the "key_name" argument. The two action lambdas come through the constructor and
 * are invoked on their buttons before the dialog closes itself; cancel only closes. Content is
 * inflated in onCreateView, and the window is sized in onStart as a fraction of the screen, so
 * layout XML sizes do not decide the final dimensions.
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
 * The callbacks can't be restored, so a dialog that the system re-creates closes itself.
 */
class ForgetDeviceDialog(
    private val onForgetDeviceClicked: () -> Unit = {},
    private val onDialogChangeNameClicked: () -> Unit = {},
) : BaseDialogFragment() {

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
        // Inflating with a null parent drops the root's layout params; the window size is set
        // later in onStart instead.
        val view = inflater.inflate(R.layout.on_more_connection_dialog, null)

        // Without a "key_name" argument, the title keeps the layout's own text.
        val keyName = arguments?.getString("key_name")
        if (keyName != null) {
            view.findViewById<TextView>(R.id.title)?.text = keyName
        }

        // The callback runs first, and dismiss is called only if the fragment is still added when
        // it returns.
        view.findViewById<TextView?>(R.id.bt_forget_device)?.setOnClickListener {
            onForgetDeviceClicked.invoke()
            if (isAdded) {
                dismiss()
            }
        }

        view.findViewById<TextView?>(R.id.bt_change_name)?.setOnClickListener {
            onDialogChangeNameClicked.invoke()
            if (isAdded) {
                dismiss()
            }
        }

        view.findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener {
            if (isAdded) {
                dismiss()
            }
        }
        // Safe calls skip the background when no dialog window exists, as when the fragment is
        // embedded instead of shown as a dialog.
        dialog?.window?.setBackgroundDrawableResource(DrawableIds.background_primary_dark)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The window exists by onStart, so setLayout here overrides the inflated size. On a 1080×2340
    // screen: 1080×0.72 = 777.6 → 777 and 2340×0.3604061 ≈ 843.35 → 843, as toInt truncates.
    override fun onStart() {
        super.onStart()

        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val desiredWidth = (screenWidth * 0.7200f).toInt()
        val desiredHeight = (screenHeight * 0.3604061f).toInt()

        dialog?.window?.setLayout(desiredWidth, desiredHeight)
    }
}
