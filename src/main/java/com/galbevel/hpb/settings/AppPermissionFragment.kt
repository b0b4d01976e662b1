/*
 * Shows whether Bluetooth, fine-location and camera access are available, one switch per card, and
 * sends taps to the matching system settings screen. A tap never sets a switch. Instead, onResume
 * recomputes all three each time the fragment becomes visible, so returning from settings
 * refreshes them. The cards are addressed by child index 0, 1 and 2, so their layout order decides
 * which check each card gets.
 */
package com.galbevel.hpb.settings

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable as Cleaner
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.hasBluetoothPermissions
import com.galbevel.hpb.shared.hasFineLocationPermission
import com.galbevel.hpb.shared.openAppSettings
import app.ui.binding.FragmentAppPermissionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import pub.devrel.easypermissions.EasyPermissions as PermissionChecker
import kotlin.coroutines.CoroutineContext

class AppPermissionFragment(
    private val profileCardDelegate: AvatarViewDelegate
) : Fragment(), CoroutineScope {
    /**
     * Coroutines in this scope run on the main thread under job, which onDestroyView cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var binding: FragmentAppPermissionBinding? = null
    private val vb get() = binding!!
    private val job = SupervisorJob()
    private val cleaner = Cleaner()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppPermissionBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineContext.cancel()
        // clear, unlike dispose, leaves the container usable if this fragment creates its view
        // again.
        cleaner.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // manager is null on devices without Bluetooth LE, which on versions before Android 12
        // leaves the first switch off.
        val manager = context.applicationContext.takeIf {
            it.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        }?.run {
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        }

        // Indexing with get throws if the layout has fewer children than the index asked for.
        vb.permissionCards[0].findViewById<SwitchCompat>(R.id.sw_permission).let { switch ->
            // Check android 12 bluetooth permission
            val checked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.hasBluetoothPermissions()
            } else {
                manager?.adapter?.isEnabled == true
            }

            // Toggle checking status
            switch.isChecked = checked

            // Change color
            switch.trackTintList = trackTintFor(checked)
        }

        vb.permissionCards[1].findViewById<SwitchCompat>(R.id.sw_permission).let { switch ->
            // Check location permission
            val checked = context.hasFineLocationPermission()

            // Toggle checking status
            switch.isChecked = checked

            // Change color
            switch.trackTintList = trackTintFor(checked)
        }

        vb.permissionCards[2].findViewById<SwitchCompat>(R.id.sw_permission).let { switch ->
            // Check camera permission
            val checked = PermissionChecker.hasPermissions(requireContext(), Manifest.permission.CAMERA)

            // Toggle checking status
            switch.isChecked = checked

            // Change color
            switch.trackTintList = trackTintFor(checked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.permissionCards[0].findViewById<View>(R.id.sw_click_view).setOnClickListener {
            openPermissionSettings()
        }

        // Location and camera are runtime permissions, so both cards open the app's own settings
        // page, where they can be granted.
        vb.permissionCards[1].findViewById<View>(R.id.sw_click_view).setOnClickListener {
            requireContext().openAppSettings()
        }

        vb.permissionCards[2].findViewById<View>(R.id.sw_click_view).setOnClickListener {
            requireContext().openAppSettings()
        }
        setupProfileCard()
    }

    private fun setupProfileCard() {
        profileCardDelegate.setupProfileCard(vb.profileCard.root)
    }

    private fun openPermissionSettings() {
        try {
            // From Android 12 Bluetooth access is a permission granted on the app's settings page.
            // Before that, the Bluetooth settings screen is opened so the user can turn the
            // adapter on, matching what onResume checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                requireContext().openAppSettings()
            else {
                val intent = Intent().apply {
                    action = android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the chosen intent, the general settings screen is opened
            // instead.
            val intent = Intent().apply {
                action = android.provider.Settings.ACTION_SETTINGS
            }
            startActivity(intent)
        }
    }

    /**
     * The track is grey when the check fails and uses the success colour when it passes.
     */
    private fun trackTintFor(isChecked: Boolean): ColorStateList = if (isChecked.not()) {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.reminder_dark_grey))
    } else {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.success))
    }
}
