/*
 * Handles the camera permission result for this settings screen: a granted camera permission opens
 * QRScanActivity, and a denial shows a snackbar whose action leads to the app's system settings
 * page. Results are checked directly first, and only a denial is forwarded to EasyPermissions,
 * which then calls back into onPermissionsDenied.
 */
package com.galbevel.hpb.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.openAppSettings
import com.galbevel.hpb.shared.showSnackbarAction
import com.polidea.rxandroidble2.RxBleClient
import databinding.FragmentAppUnitTestBinding
import pub.devrel.easypermissions.EasyPermissions
import logging.Logger

class AppUnitTestFragment(
    private val profileCardDelegate: AvatarViewDelegate,
    private val bleClient: RxBleClient
) :
    Fragment(),
    EasyPermissions.PermissionCallbacks {

    // No binding is ever inflated, so accessing it always throws
    private val binding: FragmentAppUnitTestBinding get() = null!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != RC_CAMERA_PERMISSION) {
            return
        }

        // An empty result array means the request was dismissed without a choice; only the first
        // entry is checked, so the request is taken to ask for a single permission.
        if (grantResults.isEmpty()) {
            Logger.log("User interaction was cancelled.")
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(requireContext(), QRScanActivity::class.java))
        } else {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        }
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_CAMERA_PERMISSION) {
            // view is null once the view is gone, and then no snackbar is shown; the action opens
            // the app settings page, where a permanently denied permission can still be granted.
            view?.showSnackbarAction(R.string.rationale_camera, R.string.allow_after_deny) {
                openAppSettings(requireContext())
            }
        }
    }

    companion object {
        /**
         * Must match the code used when the camera permission is requested; results carrying any
         * other code are ignored.
         */
        private const val RC_CAMERA_PERMISSION = 3
    }
}
