/*
 * Hosts a screen where the user arranges display fields across the pages of a ViewPager2, picks a
 * data type for one field from an options list, sends the arrangement through the view model and
 * chooses which notification kinds to sync. A long click on a field pushes its page, slot and item
 * into longClickPublisher and opens the options card. The pick from the list, or an empty string
 * when the card is dismissed, arrives on optionSelectionEmitter. subscribeDisplaySettingSelection
 * pairs the two and rebuilds the field list through computeUpdatedSettings. onViewCreated does all
 * the wiring and onDestroyView releases it, so viewBinding may only be read between those two
 * callbacks.
 */
package com.galbevel.hpb.home.sybevel

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.gone
import com.galbevel.hpb.shared.visible
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import app.ui.binding.SybeVelSettingsBinding
import app.sybevel.DisplayFieldAdapter
import app.sybevel.SybeVelSettingViewState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import logging.Logger
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import com.galbevel.hpb.shared.domain.PreferenceStore
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import com.galbevel.hpb.shared.Resource
import app.model.ConnectionState as Status
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Because it has constructor parameters, the fragment manager can only recreate it through a
 * FragmentFactory that supplies them.
 */
internal class SybeVelSettingsFragment(
    private val preferenceStore: PreferenceStore,
    private val viewModelFactory: ViewModelProvider.Factory,
) : Fragment() {

    /**
     * Scoped to the host activity, so it outlives this fragment's view; it is added as an observer
     * of the fragment lifecycle in onViewCreated and removed in onDestroyView.
     */
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }

    /**
     * The field view that was long-clicked last, set by showOptionsCard; hideOptionsCard reads it,
     * so it must not run before the first showOptionsCard or the lateinit read throws.
     */
    lateinit var startViewField: View

    /**
     * Non-null only from onCreateView to onDestroyView; reading viewBinding outside that window
     * throws from the !!.
     */
    private var binding: SybeVelSettingsBinding? = null

    val viewBinding: SybeVelSettingsBinding
        get() = binding!!

    val sybeVelSettingViewModel: SybeVelSettingViewModel by viewModels { viewModelFactory }

    /**
     * Holds the working list of display fields that computeUpdatedSettings edits and the save item
     * sends; set to null in onDestroyView.
     */
    private var settingsAdapter: DisplayFieldAdapter? = null

    /**
     * Cleared rather than disposed in onDestroyView, so it can accept new subscriptions when the
     * view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each emission is (page index, field slot 0..2, item on that page) for one long click; having
     * no replay, it only reaches a subscriber that is already attached.
     */
    private val longClickPublisher =
        PublishSubject.create<Triple<Int, Int, SybeVelDisplayField>>()

    /**
     * Emits the chosen option label, or an empty string when the card closes without a choice; the
     * empty string makes the pending update keep the field's previous type.
     */
    private val optionSelectionEmitter =
        PublishSubject.create<String>()

    private fun openNotificationListenerSettings() {
        requireActivity().startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
    }

    /**
     * Error shows a failure toast and Loading does nothing. Success shows a success toast when
     * isSettingSuccessful is non-null, and it replaces the adapter's fields only when
     * currentSetting has entries, so a null or empty list leaves the pager as it is.
     */
    private fun handleSendResult(result: Resource<SybeVelSettingViewState>) {
        val data = result.data
        val status = result.status

        when (status) {
            Status.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.sybevel_display_send_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }

            Status.Loading -> {
            }

            Status.Success -> {
                data?.let {
                    it.isSettingSuccessful?.let {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.sybevel_display_send_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    it.currentSetting?.takeIf { it.isNotEmpty() }?.let { updatedSettings ->
                        settingsAdapter?.setDisplayFields(updatedSettings)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Notification sync chips may only stay checked while this app's package is among the enabled
     * notification listeners.
     */
    private fun isNotificationListenerEnabled(): Boolean {
        val enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
        return enabledListeners.contains(requireActivity().packageName)
    }

    private fun hasReadPhoneStatePermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.READ_PHONE_STATE
        )
    }

    /**
     * The chip that led here has already been unchecked, so after granting access in system
     * settings the user has to check it again.
     */
    private fun showNotificationPermissionDialog() {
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
            .create().show()
    }

    /**
     * The call chip is not checked again when the grant returns; it becomes checked only when
     * tapped again while the permission is held.
     */
    private fun requestReadPhoneStatePermission() {
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(
                this,
                734,
                Manifest.permission.READ_PHONE_STATE
            )
                .setRationale(R.string.rationale_access_read_phone_state)
                .setTheme(R.style.Theme_TorlaNix_Dark_Permission_MaterialAlertDialog_FilledButton)
                .build()
        )
    }

    /**
     * Picks the preference by the Int tag set in setupNotificationChips and stores the chip's
     * checked state; any other tag throws, and so does a missing tag through the cast.
     */
    private fun updateNotificationType(chip: Chip) {
        when (chip.tag as Int) {
            1 -> {
                Logger.debug("NOTIFICATION_EMAIL checked: ${chip.isChecked}")
                preferenceStore.isSyncEmailWithTorlaNix = chip.isChecked
            }

            2 -> {
                Logger.debug("NOTIFICATION_MESSAGE checked: ${chip.isChecked}")
                preferenceStore.isSyncMessageWithTorlaNix = chip.isChecked
            }

            4 -> {
                Logger.debug("NOTIFICATION_CALL checked: ${chip.isChecked}")
                preferenceStore.isSyncPhoneCallWithTorlaNix = chip.isChecked
            }

            else -> throw IllegalArgumentException("Invalid notification types.")
        }
    }

    private fun setupNotificationChips() {
        // Chip tags: 4 = call, 2 = message, 1 = email
        viewBinding.cpPhone.tag = 4
        viewBinding.cpMessage.tag = 2
        viewBinding.cpMail.tag = 1

        // These check calls run before the listeners below are attached, so restoring saved state
        // neither writes preferences nor re-runs the permission checks.
        if (preferenceStore.isSyncPhoneCallWithTorlaNix) {
            viewBinding.cgNotificationType.check(com.GiantGroup.app.TorlaNix2.R.id.cp_phone)
            // When call sync is saved as on but READ_PHONE_STATE is missing, the permission is
            // requested again on entering the screen.
            if (!hasReadPhoneStatePermission()) {
                requestReadPhoneStatePermission()
            }
        }

        if (preferenceStore.isSyncMessageWithTorlaNix) {
            viewBinding.cgNotificationType.check(com.GiantGroup.app.TorlaNix2.R.id.cp_message)
        }

        if (preferenceStore.isSyncEmailWithTorlaNix) {
            viewBinding.cgNotificationType.check(com.GiantGroup.app.TorlaNix2.R.id.cp_mail)
        }

        // Unchecking always writes false. Checking first needs notification listener access, and
        // the call chip also needs READ_PHONE_STATE; if either is missing, the chip is unchecked
        // again.
        viewBinding.cgNotificationType.children.forEach { view ->
            (view as Chip).setOnCheckedChangeListener { button, isChecked ->
                Logger.debug("Notification type: ${button.tag as Int} is checked: $isChecked")
                if (!isChecked) {
                    updateNotificationType(button as Chip)
                } else if (isNotificationListenerEnabled().not()) {
                    Logger.debug("NotificationListener is not enabled.")
                    // Unchecking here re-enters this listener with isChecked false, which writes
                    // false for this type through updateNotificationType.
                    button.setChecked(false)
                    showNotificationPermissionDialog()
                } else {
                    Logger.debug("NotificationListener is enabled, but we need to check read phone state permission.")
                    when (button.tag as Int) {
                        4 -> {
                            if (hasReadPhoneStatePermission()) {
                                updateNotificationType(button as Chip)
                            } else {
                                button.setChecked(false)
                                requestReadPhoneStatePermission()
                            }
                        }

                        else -> updateNotificationType(button as Chip)
                    }
                }
            }
        }
    }

    /**
     * Reads the same string array as buildOptionMap, so the label at a clicked position is a key
     * in that map. On an error the list is left without adapter or click listener and the error is
     * only logged.
     */
    fun setupDisplayOptions() {
        try {
            val displayOptions = resources.getStringArray(R.array.ride_dash_display_options)
            val optionAdapter = ArrayAdapter(
                requireContext(),
                com.GiantGroup.app.TorlaNix2.R.layout.ride_dash_options_list_item,
                displayOptions
            )

            viewBinding.listviewOptions
                .adapter = optionAdapter

            viewBinding.listviewOptions
                .setOnItemClickListener { _, _, position, _ ->
                    optionSelectionEmitter.onNext(displayOptions[position])
                    // The label is emitted before the card hides, so the pending take(1) in
                    // subscribeDisplaySettingSelection receives it.
                    hideOptionsCard()
                }
        } catch (error: Throwable) {
            Logger.error(error)
        }
    }

    fun setupViewPager() {
        settingsAdapter = DisplayFieldAdapter(
            preferenceStore
        ) { targetView, page, field, display ->
            try {
                // Emitted before the card opens, so switchMap is already waiting for the next
                // selection when the user picks an option. If showOptionsCard then throws, the
                // emission stays pending but the card stays hidden.
                longClickPublisher.onNext(
                    Triple(page, field, display)
                )
                ViewCompat.setTransitionName(targetView, targetView.id.toString())
                showOptionsCard(targetView)
            } catch (error: Throwable) {
                Logger.warn(error)
            }
            true
        }

        viewBinding.vpSettings.adapter =
            settingsAdapter

        // Links the dots to the pager so each page of display fields has its own dot.
        viewBinding.dotsIndicator
            .setViewPager2(viewBinding.vpSettings)

        viewBinding.dotsIndicator
            .setDotIndicatorColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )

        viewBinding.dotsIndicator
            .setStrokeDotsIndicatorColor(
                ContextCompat.getColor(requireContext(), R.color.seafoam_blue)
            )
    }

    /**
     * Observed with viewLifecycleOwner, so results stop after onDestroyView and observation starts
     * again with a new view; results already flagged hasBeenHandled are skipped.
     */
    fun observeSettings() {
        sybeVelSettingViewModel.getStateLiveData()
            .observe(this.viewLifecycleOwner) { result ->
                if (!result.hasBeenHandled) {
                    handleSendResult(result)
                }
            }
    }

    // Maps each display option label to its display type value
    fun buildOptionMap(): ArrayMap<String, Int> {
        // Pairs labels with fieldValues by index, for example the first label with 0 and the
        // second with 4. The label array must have at most 15 entries, or fieldValues[index]
        // throws.
        val optionMap = ArrayMap<String, Int>()
        val fieldValues = listOf(
            0, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 18, 19
        )

        val optionLabels =
            requireActivity().resources
                .getStringArray(R.array.ride_dash_display_options)

        optionLabels.forEachIndexed { index, label ->
            optionMap[label] = fieldValues[index]
        }

        return optionMap
    }

    /**
     * Registered with viewLifecycleOwner, so the callback is removed together with the view.
     */
    fun setupBackPressHandler() {
        val onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Hide the options card first if it is shown
                if (viewBinding.cardOptions.isShown) {
                    // The empty string resolves the pending selection to previousValue, so the
                    // page is rewritten unchanged and the waiting inner stream completes.
                    optionSelectionEmitter.onNext("")
                    hideOptionsCard()
                } else {
                    // close the screen
                    this@SybeVelSettingsFragment.findNavController()
                        .navigateUp()
                }
            }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(
            viewLifecycleOwner,
            onBack
        )
    }

    fun setupFactoryReset() {
        // Resets only the adapter's fields to the view model's defaults; nothing goes to the
        // device until the save item is used.
        viewBinding.btFactoryReset.setOnClickListener {
            try {
                settingsAdapter?.setDisplayFields(
                    sybeVelSettingViewModel
                        .getDefaultSettings()
                )
            } catch (error: Throwable) {
                Logger.error(error)
            }
        }
    }

    /**
     * switchMap drops a selection still pending for an earlier long click, and take(1) takes one
     * selection per long click. Example: long click on page 2, slot 1, then a label mapped to 7;
     * previousValue is subLeftDisplayDataType, newValue is 7, and computeUpdatedSettings returns
     * the list with page 2's sub-left type set to 7.
     */
    fun subscribeDisplaySettingSelection() {
        val selectionMap = buildOptionMap()
        val clicksFlowable =
            longClickPublisher.toFlowable(BackpressureStrategy.LATEST)
        val selectionFlowable =
            optionSelectionEmitter.toFlowable(BackpressureStrategy.LATEST)

        val settingsUpdates =
            clicksFlowable.switchMap { fieldTriple: Triple<Int, Int, SybeVelDisplayField> ->
                selectionFlowable.take(1).map { selectionName: String ->
                val previousValue = when (fieldTriple.second) {
                    0 -> fieldTriple.third.mainDisplayDataType
                    1 -> fieldTriple.third.subLeftDisplayDataType
                    2 -> fieldTriple.third.subRightDisplayDataType
                    else -> throw IllegalArgumentException("Unknown SybeVel display type on UI")
                }

                // A blank label, or a label that is not a key in the map, falls back to the
                // field's current type.
                val newValue = selectionName
                    .takeUnless { it.isBlank() }
                    ?.let { selectionMap[it] }
                    ?: previousValue

                computeUpdatedSettings(
                    type = newValue,
                    longClickedPage = fieldTriple.first,
                    longClickedField = fieldTriple.second,
                    longClickedItem = fieldTriple.third
                )
                }
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        // Each new list replaces the adapter's fields on the main thread; errors are only logged
        // and end the stream, so later long clicks no longer update fields.
        val updatesDisposable = settingsUpdates.subscribe(
            { list ->
                Logger.debug("new settings: $list")
                settingsAdapter?.let { adapter -> adapter.setDisplayFields(list) }
            },
            { error -> Logger.error(error) }
        )

        // Kept in disposables so onDestroyView ends it along with the view.
        disposables.add(updatesDisposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(com.GiantGroup.app.TorlaNix2.R.menu.ride_das_save_and_send, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SybeVelSettingsBinding.inflate(inflater, container, false)
        return viewBinding.rootView
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the adapter and binding are nulled, so no later
        // emission reaches them. bleViewModel was added to the fragment lifecycle rather than the
        // view lifecycle, so it is removed here to pair with onViewCreated.
        disposables.clear()
        settingsAdapter = null
        binding = null
        lifecycle.removeObserver(bleViewModel)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // While the options card is open, any menu item only closes it, in the same way as
            // back.
            viewBinding.cardOptions.isShown -> {
                optionSelectionEmitter.onNext("")
                hideOptionsCard()
                true
            }

            // Sends the adapter's fields only when the list is non-empty; the outcome comes back
            // through observeSettings to handleSendResult.
            item.itemId == com.GiantGroup.app.TorlaNix2.R.id.save_send_setting -> {
                try {
                    settingsAdapter?.getDisplayFields()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { currentSettings ->
                            sybeVelSettingViewModel.sendSybeVelDisplaySetting(currentSettings)
                        }
                } catch (error: Throwable) {
                    Logger.error(error)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(bleViewModel)
        viewLifecycleOwner.lifecycle
            .addObserver(sybeVelSettingViewModel)

        // setupViewPager runs first because later steps read settingsAdapter. The current setting
        // is requested last, after observeSettings, so its result fills the adapter through
        // handleSendResult.
        setupViewPager()
        setupDisplayOptions()
        setupBackPressHandler()
        setupFactoryReset()
        observeSettings()
        subscribeDisplaySettingSelection()
        setupNotificationChips()
        sybeVelSettingViewModel.getCurrentSybeVelSetting()
    }

    fun createContainerTransform(): MaterialContainerTransform {
        // Show and hide each build a new transform with the same settings: transparent scrim, 400
        // ms, arc path and fast-out-slow-in easing.
        return MaterialContainerTransform().apply {
            scrimColor = Color.TRANSPARENT
            duration = 400
            setPathMotion(MaterialArcMotion())
            interpolator = FastOutSlowInInterpolator()
        }
    }

    /**
     * Reverses showOptionsCard by shrinking the card back into the field view saved in
     * startViewField.
     */
    fun hideOptionsCard() {
        val transform = createContainerTransform().apply {
            startView = viewBinding.cardOptions
            endView = startViewField
            addTarget(startViewField)
        }
        // Starting the delayed transition before the visibility change lets the transform capture
        // both states and animate between them.
        TransitionManager.beginDelayedTransition(
            viewBinding.rootView,
            transform
        )
        viewBinding.cardOptions.gone()
    }

    fun computeUpdatedSettings(
        type: Int,
        longClickedPage: Int,
        longClickedField: Int,
        longClickedItem: SybeVelDisplayField
    ): List<SybeVelDisplayField> {
        // Throws when the adapter is null; inside the subscription this ends the stream.
        val currentSettings = settingsAdapter?.getDisplayFields()
            ?: throw IllegalArgumentException("Option map not initialized")

        Logger.debug("current settings: $currentSettings")
        val fieldToChange: SybeVelDisplayField = when (longClickedField) {
            0 -> longClickedItem.copy(
                mainDisplayDataType = type
            )
            1 -> longClickedItem.copy(
                subLeftDisplayDataType = type
            )
            2 -> longClickedItem.copy(
                subRightDisplayDataType = type
            )
            else -> throw IllegalArgumentException("Unknown SybeVel display type")
        }
        Logger.debug("fieldToChange: $longClickedItem, selectedType: $type")
        // Example: list [A, B, C], page 1, slot 0, type 5. B is copied with main type 5 as B2;
        // removing the list's entry at page 1 and adding B2 at index 1 gives [A, B2, C].
        val updatedSettings = currentSettings
            .toMutableList()

        updatedSettings.remove(currentSettings[longClickedPage])
        updatedSettings.add(longClickedPage, fieldToChange)

        return updatedSettings
    }

    fun showOptionsCard(view: View) {
        // Saved so hideOptionsCard can later shrink the card back into this view.
        startViewField = view
        val transform = createContainerTransform().apply {
            startView = startViewField
            endView = viewBinding.cardOptions
            addTarget(viewBinding.cardOptions)
        }
        TransitionManager.beginDelayedTransition(
            viewBinding.rootView,
            transform
        )
        viewBinding.cardOptions.visible()
    }
}
