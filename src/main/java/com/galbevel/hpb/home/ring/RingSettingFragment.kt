/*
 * Lets the user assign a function code to each of up to six ring buttons and send the result to
 * the device, driven by LiveData from a fragment-scoped view model. onViewCreated starts a
 * sync-drive check, and a successful result binds the connected ring, builds the options bottom
 * sheet and starts observing the current values and the send result. Tapping an overlay view
 * records its numeric tag as selectedButtonIndex, highlights the matching segment of the ring
 * graphic through CSS, and opens the sheet with the stored value preselected. Confirming the sheet
 * pushes the chosen code to the view model. Each change to the current values refills the text
 * fields and helper texts and recomputes the inputValid flag that gates the activity's save
 * button.
 */
package com.galbevel.hpb.home.ring

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout

import com.GiantGroup.app.TorlaNix2.R as AppR
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.model.SyncDrive
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.visible
import com.galbevel.hpb.shared.gone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.galbevel.hpb.shared.model.RemoteRing
import app.ui.binding.RingSettingsBinding
import app.model.ConnectionState
import com.galbevel.hpb.shared.Resource
import logging.Logger

/**
 * A [Fragment] that use for ring settings.
 *
 */
class RingSettingFragment(private val viewModelFactory: ViewModelProvider.Factory) : Fragment() {
    private var _binding: RingSettingsBinding? = null
    /**
     * Throws a NullPointerException when read outside the span from onCreateView to onDestroyView,
     * because _binding is null there; callbacks that may fire later, such as the dismiss listener,
     * check _binding first.
     */
    private val binding: RingSettingsBinding get() = _binding!!
    /**
     * Key of the ring button last tapped, parsed from its view tag (1 to 6); 0 means no button has
     * been tapped, and the sheet's okay button sends nothing in that case.
     */
    var selectedButtonIndex = 0
        private set
    /**
     * Display labels for keys 1 to 6, used to name buttons in the walk-assist helper text.
     */
    private val buttonNames: SparseArray<String> = SparseArray()
    /**
     * Maps each function code stored in the current values to the label shown in its field; code 0
     * shows as "--" and means no function has been chosen.
     */
    private val selectionNames: SparseArray<String> = SparseArray()
    /**
     * Shared with the activity; onViewCreated adds it as an observer of the fragment's own
     * lifecycle, and onDestroyView removes it.
     */
    private val bleViewModel: BleViewModel by activityViewModels { viewModelFactory }
    /**
     * Scoped to this fragment and added as an observer of the view lifecycle; its sync-drive
     * result, current values and send result drive this screen.
     */
    private val torlaNixViewModel: TorlaNixSettingViewModel by viewModels { viewModelFactory }
    /**
     * Both are null until createOptionsSheet runs on a successful connection result; sheetView is
     * the sheet's design_bottom_sheet container, and every option button is looked up inside it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var sheetView: View? = null
    /**
     * True when the drive's unit is one of 5, 8, 12 or 19; it hides two sheet options and relaxes
     * the validity rules in applySettingToUi.
     */
    var isSpecialModel = false
        private set
    /**
     * Result of the last applySettingToUi pass; the save button sends nothing while it is false.
     */
    private var inputValid = false

    /**
     * Observers
     */
    private fun observeSettingLoaded() {
        torlaNixViewModel.currentValueResult.observe(viewLifecycleOwner) { result ->
            onSettingLoaded(result)
        }
    }

    private fun observeSettingSent() {
        torlaNixViewModel.tripleResult.observe(viewLifecycleOwner) { result ->
            onSettingSent(result)
        }
    }

    /**
     * The only observer registered in onViewCreated; the other two are added from its success
     * branch through bindConnectedRing.
     */
    private fun observeConnectionState() {
        torlaNixViewModel.syncDriveResult.observe(viewLifecycleOwner) { res ->
            onConnectionStateChanged(res)
        }
    }

    /**
     * Refreshes the UI once the current ring setting has loaded.
     */
    private fun onSettingLoaded(result: Resource<SparseIntArray>) {
        // Loading results and results without data are skipped; otherwise the whole settings UI is
        // rebuilt from the view model's current values rather than from this result object.
        if (result.state != ConnectionState.Loading) {
            result.data?.let {
                Logger.log("ring setting: ${it}")
                refreshSettingUi()
            }
        }
    }

    /**
     * The Triple's second item is the success flag and its third the values now set; the first
     * item is not read. Only a Success state with data shows a toast, and an Error shows nothing.
     */
    private fun onSettingSent(result: Resource<Triple<Boolean, Boolean, SparseIntArray>>) {
        if (result.state != ConnectionState.Loading) {
            val value = result.data
            val state = result.state
            when (state) {
                ConnectionState.Loading -> {}
                ConnectionState.Error -> {}
                ConnectionState.Success -> {
                    value?.let {
                        val isSuccess = it.second
                        val displayValue = it.third
                        Logger.log("setting result: $isSuccess, current setting: $displayValue")
                        // On success the UI is rebuilt, which also recomputes inputValid and the
                        // save button color; on failure the fields keep what the user entered.
                        if (value.second) {
                            Toast.makeText(requireContext(), getString(R.string.sybevel_display_send_success), Toast.LENGTH_SHORT).show()
                            refreshSettingUi()
                        } else {
                            Toast.makeText(requireContext(), getString(R.string.sybevel_display_send_fail), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Loading hides the content with invisible, so it keeps its layout space behind the spinner.
     * Error restores the content and asks the user to retry. Success restores it and binds the
     * ring when data is present.
     */
    private fun onConnectionStateChanged(result: Resource<Pair<SyncDrive, RemoteRing>>) {
        run {
            val pair = result.data
            val state = result.state
            when (state) {
                ConnectionState.Loading -> {
                    binding.loadingFrame.setStartLoading(true)
                    binding.constraint.invisible()
                }
                ConnectionState.Error -> {
                    binding.loadingFrame.setStartLoading(false)
                    binding.constraint.visible()
                    Toast.makeText(
                        requireContext(), getString(R.string.global_please_try_again), Toast.LENGTH_SHORT
                    ).show()
                }
                ConnectionState.Success -> {
                    binding.loadingFrame.setStartLoading(false)
                    binding.constraint.visible()
                    pair?.run { bindConnectedRing(this) }
                }
                else -> {}
            }
        }
    }

    /**
     * Creates the sheet first because setupOptionsCardAction looks up its buttons in sheetView.
     * Each call builds a new sheet and registers the two value observers again.
     */
    fun bindConnectedRing(pair: Pair<SyncDrive, RemoteRing>){
        createOptionsSheet()
        observeSettingLoaded()
        observeSettingSent()
        // The double ring graphic is shown only when both sides report connected; any other
        // combination shows the single one.
        if (pair.second.isRightConnected && pair.second.isLeftConnected) {
            binding.ringSingleConnected.invisible()
            binding.ringDoubleConnected.visible()
        } else {
            binding.ringSingleConnected.visible()
            binding.ringDoubleConnected.invisible()
        }
        // Set before the setup calls below, which read it either as a parameter or as this field.
        isSpecialModel = listOf(5, 8, 12, 19).contains(pair.first.unit)
        setupRingButtonAction(isSpecialModel, pair.second)
        setupOptionsCardAction(pair.second)
        torlaNixViewModel.initRingValues(pair.second)

        // Factory reset rewires the ring buttons and then asks the view model to apply the drive's
        // defaults; any throwable is only logged.
        binding.btFactoryReset.setOnClickListener {
            try {
                setupRingButtonAction(isSpecialModel, pair.second)
                torlaNixViewModel.applyDriveDefaults(pair.first, pair.second)
            } catch(e: Throwable){
                Logger.error(e)
            }
        }
    }

    /**
     * selectedValue is a local captured by both listeners below: the toggle group writes it
     * whenever a button becomes checked, and the okay button reads it. selectOptionButton checks
     * the stored value's button, so confirming without a change resends that value.
     */
    private fun setupOptionsCardAction(ring: RemoteRing) {
        try {
            if (isSpecialModel) {
                sheetView?.findViewById<Button>(AppR.id.bt_options_walk_assist)?.gone()
                sheetView?.findViewById<Button>(AppR.id.bt_options_smart_assist)?.gone()
            }
            var selectedValue = 0
            sheetView?.findViewById<MaterialButtonToggleGroup>(AppR.id.toggle_button_group_full)?.addOnButtonCheckedListener { group, checkedId, isChecked ->
                // Respond to button selection
                if (isChecked) {
                    val selectedButton = group.findViewById<Button>(group.checkedButtonId)
                    // A button without a tag gives 0; a tag of "3" gives 3, and a non-integer tag
                    // makes parseInt throw.
                    selectedValue = if (selectedButton != null && selectedButton.tag != null && selectedButton.tag.toString() != null) {
                        Integer.parseInt(selectedButton.tag.toString())
                    } else {
                        0
                    }
                    Logger.log("selected value: $selectedValue")
                }
            }
            sheetView?.findViewById<Button>(AppR.id.bt_okay)?.setOnClickListener {
                try {
                    val toggleGroup =
                        sheetView?.findViewById<MaterialButtonToggleGroup>(AppR.id.toggle_button_group_full)
                    // With nothing checked, the sheet stays open and no value is sent.
                    if (toggleGroup != null && toggleGroup.checkedButtonId == -1) {
                        Logger.log("Empty checked item with")
                        return@setOnClickListener
                    }
                    // Set the selected value to the ring button, then reset the sheet
                    if (selectedButtonIndex != 0) {
                        // Example: button 5 tapped, the option tagged 3 checked, okay pressed,
                        // giving updateRingValue(room = 5, value = 3).
                        torlaNixViewModel.updateRingValue(
                            remoteRing = ring,
                            room = selectedButtonIndex,
                            value = selectedValue
                        )
                    }
                    resetOptionsSheet()
                } catch (throwable: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    Logger.error(throwable)
                }
            }
        } catch (throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    /**
     * For a single ring, hides the unused half of the inputs, then wires each overlay view to
     * onRingButtonClicked together with the field list sorted the same way.
     */
    private fun setupRingButtonAction(isSpecialModel: Boolean, ring: RemoteRing) {
        try {
            if(!ring.isDoubleConnected){
                updateInputVisibility(ring)
            }
            // Tags are compared as strings, so this order matches the numeric keys only while
            // every tag is a single digit. fields[key - 1] later relies on this list holding the
            // six layouts in key order. Layouts hidden with gone stay in children, so that
            // indexing still holds for a single ring.
            val fields = binding.inputs.children.filterIsInstance<TextInputLayout>()
                .sortedWith { o1, o2 -> compareValues(o1.tag.toString(), o2.tag.toString()) }
                .toList()
            // Clickable overlay views placed on top of the input layouts
            val buttons = binding.inputs.children
                .filterNot { it is TextInputLayout || it is MaterialTextView || it is AppCompatButton || it is MaterialCardView || it is ConstraintLayout }
                .filter { it.tag != null }
                .sortedWith { o1, o2 -> compareValues(o1.tag.toString(), o2.tag.toString()) }
                .toList()

            // Every remaining tagged child is treated as a ring button; its tag must parse as an
            // Int when it is tapped.
            buttons.forEach { button ->
                button.setOnClickListener {
                    onRingButtonClicked(ring, fields, it)
                }
            }

            // The save button lives in the activity layout and may be absent, in which case no
            // listener is set. Tapping it sends only when the last validity check passed.
            requireActivity().findViewById<Button>(R.id.bt_save)?.setOnClickListener {
                Logger.log("ring save clicked")
                if(inputValid) torlaNixViewModel.sendRingSetting(isSpecialModel, ring)
            }
        } catch (throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    private fun onRingButtonClicked(
        ring: RemoteRing,
        fields: List<TextInputLayout>,
        view: View
    ) {
        // The tag must be an integer string, or toInt throws here.
        selectedButtonIndex = view.tag.toString().toInt()
        val colorStr = "#5fe8ffB3"
        val msg  = "Button $selectedButtonIndex clicked"
        Logger.log(msg)
        if (!ring.isDoubleConnected) {
            // resetOptionsSheet clears only cls-1 to cls-3 on the single graphic, and keys 4 to 6
            // are mapped onto those segments: key 5 lights cls-2. The double graphic uses cls-1 to
            // cls-6 directly.
            if (selectedButtonIndex >= 4) {
                binding.ringSingle.setCSS(".cls-${(selectedButtonIndex - 3)}{fill:${colorStr};mix-blend-mode:overlay;opacity:1}")
            } else {
                binding.ringSingle.setCSS(".cls-${selectedButtonIndex}{fill:${colorStr};mix-blend-mode:overlay;opacity:1}")
            }
        } else {
            binding.ringDouble.setCSS(".cls-$selectedButtonIndex{fill:${colorStr};mix-blend-mode:overlay;opacity:1}")
        }
        // Runs only when current values exist, so with no loaded values the sheet never opens.
        // Fields are refilled only for the keys visible in the current layout; keys 1 to 3 are
        // skipped when only the right side is connected on a single ring.
        torlaNixViewModel.currentValueResult.value?.data?.run {
            (0 until size()).forEach { i ->
                val key = keyAt(i)
                val checkValue = valueAt(i)
                if (ring.isDoubleConnected || !ring.isRightConnected || key >= 4) {
                    fields[key - 1].editText?.setText(selectionNames.get(checkValue))
                }
            }
            // SparseIntArray's get returns 0 for a missing key, so the sheet then checks only a
            // button tagged 0, if one exists.
            selectOptionButton(this[view.tag.toString().toInt()])
        }

    }

    /**
     * Called from onViewCreated before any observer is registered, because applySettingToUi reads
     * both maps.
     */
    private fun initButtonNames() {
        buttonNames.put(1, getString(R.string.remote_ergo3_button_1))
        buttonNames.put(2, getString(R.string.remote_ergo3_button_2))
        buttonNames.put(3, getString(R.string.remote_ergo3_button_3))
        buttonNames.put(4, getString(R.string.remote_ergo3_button_4))
        buttonNames.put(5, getString(R.string.remote_ergo3_button_5))
        buttonNames.put(6, getString(R.string.remote_ergo3_button_6))
        selectionNames.put(0, "--")
        selectionNames.put(1, getString(R.string.remote_ergo3_selection_up))
        selectionNames.put(2, getString(R.string.remote_ergo3_selection_down))
        selectionNames.put(3, getString(R.string.remote_ergo3_selection_info))
        selectionNames.put(4, getString(R.string.remote_ergo3_selection_light))
        selectionNames.put(5, getString(R.string.remote_ergo3_selection_walk_assist))
        selectionNames.put(6, getString(R.string.remote_ergo3_selection_smart_assist))
    }

    /**
     * Does nothing while the sheet is already showing. Otherwise it shows the sheet, clears the
     * toggle group and checks the button whose integer tag equals value. Checking fires the toggle
     * listener, so selectedValue becomes value. Every child of the group must carry an integer
     * tag, or toInt throws. The scroll view is then moved to that button's x and y.
     */
    fun selectOptionButton(value: Int) {
        bottomSheetDialog?.run {
            if (!isShowing) {
                show()
                sheetView?.run {
                    findViewById<MaterialButtonToggleGroup?>(AppR.id.toggle_button_group_full)?.run {
                        clearChecked()
                        children.find { it.tag.toString().toInt() == value }?.run {
                            check(this.id)
                            sheetView?.findViewById<ScrollView>(R.id.scrollView)?.scrollTo(x.toInt(), y.toInt())
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RingSettingsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    /**
     * bleViewModel was added to the fragment lifecycle, so it is removed by hand. The
     * view-lifecycle observer on torlaNixViewModel goes away with the view.
     */
    override fun onDestroyView() {
        _binding = null
        lifecycle.removeObserver(bleViewModel)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Closing the sheet here also clears the ring highlights, so neither stays on screen while
        // the fragment is paused.
        resetOptionsSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingFrame.setStartLoading(false)
        (requireActivity() as MainActivity).setSaveButtonColor(false)
        lifecycle.addObserver(bleViewModel)
        viewLifecycleOwner.lifecycle.addObserver(torlaNixViewModel)
        initButtonNames()
        observeConnectionState()
        // Starts the check whose result reaches onConnectionStateChanged through the observer
        // registered just above.
        torlaNixViewModel.checkSyncDriveAndRingSetting()
    }

    /**
     * Needs both the sync-drive pair and the current values; without either, nothing changes. Any
     * exception, such as a key outside 1 to 6 indexing past fields, is reported to Crashlytics and
     * logged, and inputValid keeps its previous value.
     */
    private fun applySettingToUi() {
        try {
            torlaNixViewModel.syncDriveResult.value?.data?.run {
                val ring = second ?: return
                val connectedCheck = ring.isLeftConnected && ring.isRightConnected
                torlaNixViewModel.currentValueResult.value?.run {
                    data?.run {
                        val fields = binding.inputs.children.filterIsInstance<TextInputLayout>()
                            .sortedWith { o1, o2 ->
                                compareValues(
                                    o1.tag.toString(),
                                    o2.tag.toString()
                                )
                            }
                            .toList()
                        var isTheSame = true

                        (0 until this.size()).forEach { i ->
                            val key = this.keyAt(i)
                            val checkValue = this.valueAt(i)
                            // Uses the same visibility filter as onRingButtonClicked: with only
                            // the right side connected, keys 1 to 3 are skipped and play no part
                            // in isTheSame.
                            if (connectedCheck || !ring.isRightConnected || key >= 4) {
                                Logger.log("key: $key, checkValue: ${checkValue}")
                                fields[key - 1].editText?.setText(selectionNames.get(checkValue))
                                // Code 0 means nothing chosen. A red prompt appears, except on a
                                // double ring of a special model, where an empty button is
                                // allowed.
                                if (checkValue == 0) {
                                    if (ring.isDoubleConnected && isSpecialModel) {
                                        fields[key - 1].setHelperText(null)
                                    } else {
                                        fields[key - 1].setHelperTextColor(
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.error
                                                )
                                            )
                                        )
                                        fields[key - 1].setHelperText(getString(R.string.remote_ergo3_please_select_a_function_helper_text))
                                    }
                                } else {
                                    fields[key - 1].setHelperText(null)
                                    // On non-special models, code 5 (labelled walk assist in
                                    // selectionNames) needs some key set to code 1 (labelled up);
                                    // the search covers every key, hidden ones included. When an
                                    // up button is found, a neutral helper names both buttons.
                                    // With only the right side connected, keys 4 to 6 map to names
                                    // 1 to 3, so key 5 paired with an up on key 4 reads as buttons
                                    // 2 and 1. Otherwise a red helper asks for an up button.
                                    if (checkValue == 5 && !isSpecialModel) {
                                        if (indexOfValue(1) >= 0) {
                                            fields[key - 1].setHelperTextColor(
                                                ColorStateList.valueOf(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.chip_unselected_text
                                                    )
                                                )
                                            )
                                            fields[key - 1].setHelperText(
                                                getString(R.string.remote_ergo3_walk_assist_function_helper_text,
                                                    buttonNames[if (ring.isDoubleConnected || !ring.isRightConnected) key else key - 3],
                                                    buttonNames[if(ring.isDoubleConnected || !ring.isRightConnected) keyAt(indexOfValue(1)) else (keyAt(indexOfValue(1)) - 3)]
                                                )
                                            )
                                        } else {
                                            fields[key - 1].setHelperTextColor(
                                                ColorStateList.valueOf(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.error
                                                    )
                                                )
                                            )
                                            fields[key - 1].setHelperText(
                                                getString(R.string.remote_ergo3_need_assist_up_helper_text)
                                            )
                                        }
                                    } else if (checkValue == 4) {
                                        // Code 4 (labelled light) gets a neutral press-and-hold
                                        // hint.
                                        fields[key - 1].setHelperTextColor(
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.chip_unselected_text
                                                )
                                            )
                                        )
                                        fields[key - 1].setHelperText(getString(R.string.remote_ergo3_press_hold_helper_text))
                                    }
                                }
                                // Any visible key whose value differs from
                                // torlaNixViewModel.initialCurrentValue marks the setting as
                                // changed.
                                if (torlaNixViewModel.initialCurrentValue[key] != checkValue) isTheSame =
                                    false
                            }
                        }
                        // False only when some key holds code 5 while no key holds code 1; it
                        // scans every key, hidden ones included. Example: {1:5, 2:2, 3:3} is
                        // invalid.
                        val isValidSelection =
                            !(indexOfValue(5) >= 0 && indexOfValue(1) < 0)
                        // For a single ring connected on the left, keys 1 to 3 must all be
                        // non-zero; in every other case keys 4 to 6 must be. A missing key reads
                        // as 0 and fails. Example: {4:1, 5:5, 6:2} passes for a right-only ring.
                        val isThreeValueSelected = if (!ring.isDoubleConnected && ring.isLeftConnected) {
                            (this[1] != 0 && this[2] != 0 && this[3] != 0)
                        } else {
                            (this[4] != 0 && this[5] != 0 && this[6] != 0)
                        }

                        // The rules depend on the case. A double ring of a special model needs
                        // only a change. Any other double ring also needs no code 0 anywhere and a
                        // valid walk-assist pairing. A single special ring needs a change and all
                        // three buttons set. A plain single ring also needs the pairing rule. An
                        // empty value array leaves isTheSame true, so saving stays disabled.
                        val isInputValid = if(ring.isDoubleConnected && isSpecialModel) {
                            !isTheSame
                        }else if(ring.isDoubleConnected){
                            !(isTheSame || this.indexOfValue(0) >= 0 || !isValidSelection)
                        }else if(isSpecialModel){
                            !(isTheSame || !isThreeValueSelected)
                        }else{
                            !(isTheSame || !isThreeValueSelected || !isValidSelection)
                        }
                        inputValid = isInputValid
                        Logger.log("is the same: $isTheSame, contains 0: ${indexOfValue(0) >= 0}, isInputValid: $isInputValid")
                        (requireActivity() as MainActivity).setSaveButtonColor(isInputValid)
                    }
                }
            }
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
            Logger.error(throwable)
        }
    }


    /**
     * Single entry point used by both the load and send observers.
     */
    private fun refreshSettingUi() {
        applySettingToUi()
    }

    /**
     * Dismissing fires the dismiss listener, which calls this method again; the second pass finds
     * the sheet closed and only repeats the highlight reset. Opacity 0 hides every segment
     * overlay: all six on the double graphic and three on the single one.
     */
    private fun resetOptionsSheet() {
        if (bottomSheetDialog?.isShowing == true) bottomSheetDialog?.dismiss()
        val colorStr = "#5fe8ffB3"
        (1..6).forEach { index ->
            binding.ringDouble.setCSS(".cls-${index}{fill:${colorStr};mix-blend-mode:overlay;opacity:0}")
        }
        (1..3).forEach { index ->
            binding.ringSingle.setCSS(".cls-${index}{fill:${colorStr};mix-blend-mode:overlay;opacity:0}")
        }
    }

    /**
     * Called only for a single ring. With only the right side connected, fields and overlays 1 to
     * 3 are removed, and fields 4 to 6 are relabelled as buttons 1 to 3. In every other case,
     * fields 4 to 6 are removed. Nothing here makes hidden views visible again.
     */
    private fun updateInputVisibility(ring: RemoteRing) {
        if(!ring.isDoubleConnected && ring.isRightConnected){
            binding.inputlayoutButton1.gone()
            binding.inputlayoutButton2.gone()
            binding.inputlayoutButton3.gone()
            binding.clickButton1.gone()
            binding.clickButton2.gone()
            binding.clickButton3.gone()
            binding.inputlayoutButton4.hint = getString(R.string.remote_ergo3_button_1)
            binding.inputlayoutButton5.hint = getString(R.string.remote_ergo3_button_2)
            binding.inputlayoutButton6.hint = getString(R.string.remote_ergo3_button_3)
        }else{
            binding.inputlayoutButton4.gone()
            binding.inputlayoutButton5.gone()
            binding.inputlayoutButton6.gone()
            binding.clickButton4.gone()
            binding.clickButton5.gone()
            binding.clickButton6.gone()
        }
    }

    /**
     * Builds a fresh dialog on each call, replacing any earlier one; the sheet container is taken
     * from the dialog after its content is set.
     */
    private fun createOptionsSheet(){
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.ProfileSheetDialog)

        bottomSheetDialog?.setContentView(AppR.layout.ring_options_sheet)
        // Disable drag-to-dismiss
        sheetView = bottomSheetDialog?.findViewById(R.id.design_bottom_sheet)
        sheetView?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = false
        }

        sheetView?.findViewById<Button>(R.id.bt_cancel)?.setOnClickListener {
            resetOptionsSheet()
        }

        // Reset the highlighted ring buttons whenever the sheet closes
        bottomSheetDialog?.setOnDismissListener {
            // The dialog can be dismissed after the view is gone, when binding would throw, so the
            // reset runs only while _binding is set.
            if (_binding != null) resetOptionsSheet()
        }
    }

    companion object {

    }
}
