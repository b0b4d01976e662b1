/*
 * Lets the user set the bike display mode, choose which phone notifications (calls, messages,
 * email) are synced, and toggle phone-clock sync. Every choice is stored in PreferenceStore.
 * onViewCreated restores the saved choices into the chips and switch before the setup methods
 * attach listeners, so restoring does not save again or send commands. A display-mode change is
 * saved and sent through the activity-scoped BleViewModel.setupMode, whose results and connection
 * state are only logged. Checking a notification chip needs notification-listener access, and the
 * call chip also needs READ_PHONE_STATE. A chip is reverted to unchecked when its access is
 * missing.
 */
package com.galbevel.hpb.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.api.R
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.FragmentDisplaySettingBinding
import logging.Logger
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import state.RideControlState

/**
 * Let user can adjust display setting on bike
 */
class DisplaySettingFragment(
    private val preferenceStore: PreferenceStore,
    private val viewModelFactory: ViewModelProvider.Factory
) : Fragment() {

    /**
     * Scoped to the activity, so other fragments using the same factory share this BleViewModel
     * and its LiveData.
     */
    private val viewModel: BleViewModel by activityViewModels { viewModelFactory }

    private var binding: FragmentDisplaySettingBinding? = null
    /**
     * The !! throws NullPointerException if accessed before onCreateView has set binding.
     */
    val currentBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container.
        binding = FragmentDisplaySettingBinding.inflate(inflater)
        return currentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe "1A" command result
        viewModel.setupModeLiveData.observe(viewLifecycleOwner) {
            handleNormalResult(it)
        }

        Logger.debug("Display settings: ${preferenceStore.displayMode.toInt()}")
        // displayMode is stored as a String. toInt throws NumberFormatException if it is not
        // numeric. Only 8, 4 and 2, matching MODE_SPEED, MODE_DISTANCE and MODE_TIME, select a
        // chip. Any other value leaves none checked.
        when (preferenceStore.displayMode.toInt()) {
            8 -> currentBinding.cgCategory.check(com.GiantGroup.app.TorlaNix2.R.id.cp_speed)
            4 -> currentBinding.cgCategory.check(com.GiantGroup.app.TorlaNix2.R.id.cp_distance)
            2 -> currentBinding.cgCategory.check(com.GiantGroup.app.TorlaNix2.R.id.cp_time)
            else -> Unit
        }

        viewModel.getConnectionState().observe(viewLifecycleOwner) {
            handleTorlaNixState(it)
        }

        // Sends mode 0 each time the view is created, before the chip listeners exist. Its result
        // comes back through setupModeLiveData, observed above.
        viewModel.setupMode(0)

        setupDisplayModeChips()
        setupNotificationTypeChips()
        setupDisplaySwitch()
    }

    fun setupDisplayModeChips() {
        // The tags carry the mode number that the checked-change listener reads back.
        currentBinding.cpSpeed.tag = MODE_SPEED
        currentBinding.cpDistance.tag = MODE_DISTANCE
        currentBinding.cpTime.tag = MODE_TIME
        // This listener is attached after onViewCreated has restored the saved chip. The restore
        // therefore does not re-save or resend the mode.
        currentBinding.cgCategory.setOnCheckedChangeListener { _, checkedId ->
            val mode = currentBinding.cgCategory.findViewById<Chip>(checkedId).tag as Int
            Logger.debug("${currentBinding.cgCategory.findViewById<Chip>(checkedId).text} is checked, mode:$mode")
            // save display mode
            preferenceStore.displayMode = mode.toString()
            viewModel.setupMode(mode)
        }
    }

    fun setupNotificationTypeChips() {
        with(currentBinding) {
            // NOTIFICATION_CALL shares the value 4 with MODE_DISTANCE. Tags are unique only within
            // their own chip group.
            cpPhone.tag = NOTIFICATION_CALL
            cpMessage.tag = NOTIFICATION_MESSAGE
            cpMail.tag = NOTIFICATION_EMAIL
        }

        // update notification type chips
        if (preferenceStore.isSyncPhoneCallWithTorlaNix) {
            with(currentBinding) {
                cgNotificationType.check(com.GiantGroup.app.TorlaNix2.R.id.cp_phone)
            }
            if (!hasReadPhoneStatePermission()) {
                requestReadPhoneStatePermission()
            }
        }

        if (preferenceStore.isSyncMessageWithTorlaNix) {
            with(currentBinding) {
                cgNotificationType.check(com.GiantGroup.app.TorlaNix2.R.id.cp_message)
            }
        }
        if (preferenceStore.isSyncEmailWithTorlaNix) {
            with(currentBinding) {
                cgNotificationType.check(com.GiantGroup.app.TorlaNix2.R.id.cp_mail)
            }
        }

        // set onCheckedChangeListener for updating notification type chips
        currentBinding.cgNotificationType.children.forEach { chip: View ->
            (chip as Chip).setOnCheckedChangeListener { buttonView, isChecked ->
                val notificationType = buttonView.tag as Int
                Logger.debug("Notification type: $notificationType is checked: $isChecked")
                // Without notification-listener access, a checked chip is forced back to unchecked
                // and no preference is written. Unchecking is always saved.
                if (isChecked && !isNotificationListenerEnabled()) {
                    Logger.debug("NotificationListener is not enabled.")
                    buttonView.isChecked = false
                    showNotificationPermissionDialog()
                } else {
                    Logger.debug("NotificationListener is enabled, but we need to check read phone state permission.")
                    // This branch runs for an uncheck, or for a check while listener access is
                    // granted.
                    when (buttonView.tag as Int) {
                        NOTIFICATION_CALL -> {
                            // Call notifications also need READ_PHONE_STATE. Without it a checked
                            // chip is reverted and the preference is left unchanged.
                            if (!isChecked || hasReadPhoneStatePermission()) {
                                saveNotificationType(buttonView as Chip)
                            } else {
                                buttonView.isChecked = false
                                requestReadPhoneStatePermission()
                            }
                        }
                        else -> {
                            // Message and email chips need only notification-listener access.
                            saveNotificationType(buttonView as Chip)
                        }
                    }
                }
            }
        }
    }

    fun setupDisplaySwitch() {
        // The switch is set before its listener is attached, so the initial state is not written
        // back.
        currentBinding.swState.isChecked = preferenceStore.isSyncPhoneClockWithTorlaNix
        currentBinding.swState.setOnCheckedChangeListener { _, isChecked ->
            preferenceStore.isSyncPhoneClockWithTorlaNix = isChecked
        }
    }

    fun openNotificationListenerSettings() {
        // Opens the system notification-access screen. The chip the user tried to check stays
        // unchecked afterwards and must be checked again.
        val openNotificationListenerSettingsIntent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        requireActivity().startActivity(openNotificationListenerSettingsIntent)
    }

    /**
     * Only logs. Other statuses and other RideControlState subtypes are ignored.
     */
    private fun handleTorlaNixState(resource: Resource<RideControlState>) {
        Logger.debug("state coming")
        val connectionState = resource.status
        when (connectionState) {
            ConnectionState.Error -> {
                Logger.debug("TorlaNix disconnected with error $resource")
            }
            ConnectionState.Success -> {
                resource.data?.let { torlaNixState ->
                    when (torlaNixState) {
                        is RideControlState.Connected -> {
                            Logger.debug("TorlaNix connected")
                        }

                        is RideControlState.Disconnected -> {
                            Logger.debug("TorlaNix disconnected")
                        }

                        else -> Unit
                    }
                }
            }
            else -> Unit
        }
    }

    fun handleNormalResult(result: Resource<Boolean>) {
        // Results already flagged as handled are skipped. Otherwise an error logs its message, or
        // an empty string, and a success logs the payload.
        if (!result.hasBeenHandled) {
            when (result.status) {
                ConnectionState.Error -> {
                    Logger.debug(result.message.orEmpty())
                }
                ConnectionState.Success -> {
                    result.peekContent()?.let { data ->
                        Logger.debug("Receive [1A] normal successfully, result: $data")
                    }
                }
                else -> Unit
            }
        }
    }

    fun isNotificationListenerEnabled(): Boolean {
        // Access counts as granted when this app's package name is in the list of enabled
        // notification-listener packages.
        val notificationListeners = NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
        return notificationListeners.contains(requireActivity().packageName)
    }

    fun hasReadPhoneStatePermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.READ_PHONE_STATE
        )
    }

    /**
     * Cancelling or "not now" only dismisses. "Enable" also opens the listener settings screen.
     */
    fun showNotificationPermissionDialog() {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog
        )
            .setTitle(getString(R.string.setting_card_app_permission))
            .setMessage(getString(R.string.rationale_access_notification))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.global_not_now)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.global_enable)) { dialog, _ ->
                dialog.dismiss()
                openNotificationListenerSettings()
            }
            .create()
            .show()
    }

    fun requestReadPhoneStatePermission() {
        // Shows the rationale dialog in the given theme when the system calls for it.
        // REQUEST_PERMISSION_READ_PHONE_STATE identifies this request in the permission result.
        EasyPermissions.requestPermissions(
            PermissionRequest
                .Builder(this, REQUEST_PERMISSION_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE)
                .setRationale(R.string.rationale_access_read_phone_state)
                .setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)
                .build()
        )
    }

    /**
     * Save notification type as preference
     */
    fun saveNotificationType(chip: Chip) {
        // The chip's tag chooses which preference gets its current checked state. Any tag outside
        // the three NOTIFICATION_ values throws IllegalArgumentException.
        when (chip.tag as Int) {
            NOTIFICATION_CALL -> {
                Logger.debug("NOTIFICATION_CALL checked: ${chip.isChecked}")
                preferenceStore.isSyncPhoneCallWithTorlaNix = chip.isChecked
            }

            NOTIFICATION_MESSAGE -> {
                Logger.debug("NOTIFICATION_MESSAGE checked: ${chip.isChecked}")
                preferenceStore.isSyncMessageWithTorlaNix = chip.isChecked
            }

            NOTIFICATION_EMAIL -> {
                Logger.debug("NOTIFICATION_EMAIL checked: ${chip.isChecked}")
                preferenceStore.isSyncEmailWithTorlaNix = chip.isChecked
            }

            else -> throw IllegalArgumentException("Invalid notification types.")
        }
    }

    /**
     * Notification tags are 4, 2 and 1, and display-mode tags are 8, 4 and 2. Each group's values
     * are distinct powers of two. Display-mode values must match the numbers checked in
     * onViewCreated.
     */
    companion object {
        // notification types
        const val NOTIFICATION_CALL = 4
        const val NOTIFICATION_MESSAGE = 2
        const val NOTIFICATION_EMAIL = 1

        // display mod types
        const val MODE_SPEED = 8
        const val MODE_DISTANCE = 4
        const val MODE_TIME = 2

        /**
         * An app-chosen request code that tags the READ_PHONE_STATE request.
         */
        private const val REQUEST_PERMISSION_READ_PHONE_STATE = 734
    }
}
