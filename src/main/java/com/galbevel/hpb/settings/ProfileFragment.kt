/*
 * Shows the signed-in user's profile (names, gender, birthday, weight, height and measurement
 * system), lets the user edit it and sends it through GiantIdFlutterApi. When the view is created,
 * the user is fetched through AuthRepository into a SparseArray cache and the form is filled from
 * that cache. Bottom sheets set gender and unit, a date picker sets the birthday, and switching
 * units converts the entered height and weight. Saving reads the form, validates it, shows a
 * progress dialog and, on success, rewrites the cache and the metric flag in PreferenceStore.
 * Leaving the screen compares the form with the cache and asks whether to save or discard when
 * they differ.
 */
package com.galbevel.hpb.settings

import data.AuthRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.closeSoftKeyboard
import com.galbevel.hpb.shared.invisible
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.visible
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdUser
import com.galbevel.torlanix.flutter.MeasurementSystem
import com.galbevel.hpb.api.R as ApiR
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.ProfileBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable as CompositeDisposableHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import app.api.ebike.NetworkConnectivityChecker
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Fragment with constructor parameters; the default FragmentFactory calls a no-argument
 * constructor, so recreating this fragment needs a factory that supplies these dependencies.
 */
class ProfileFragment(
    private val preferenceStore: PreferenceStore,
    private val giantIdFlutterApi: GiantIdFlutterApi,
    private val auth: AuthRepository,
    private val networkAvailability: NetworkConnectivityChecker,
    private val measure: Measure,
) : Fragment() {

    private val disposables = CompositeDisposableHolder()
    /**
     * Installed only on the upload coroutine. It receives anything thrown there, including the
     * IllegalArgumentException raised for an inch value above 11, and only logs it, so a failed
     * save leaves the screen unchanged.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        Logger.error("Caught exception when update user data: $e")
    }
    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that may run after the view
     * is gone check this field before touching binding.
     */
    private var _binding: ProfileBinding? = null

    // Keys: 1 first name, 2 last name, 3 gender, 4 birthday, 5 weight, 6 height, 7 measurement system
    private val userDataCache: SparseArray<String> = SparseArray<String>()
    /**
     * Set to "FEMALE" or "MALE" by the gender sheet buttons. The upload instead derives the code
     * it sends ("1" or "2") from the label shown in the gender field.
     */
    private var gender: String = "MALE"

    /**
     * Recreated by setupUnitSheet on every onViewCreated and dismissed in onDestroyView.
     */
    private var unitSheetDialog: BottomSheetDialog? = null
    private var genderSheetDialog: BottomSheetDialog? = null
    /**
     * Each sheet's design_bottom_sheet container; the option buttons are looked up inside it, so
     * these stay null until the matching setup method has run.
     */
    private var unitSheetView: View? = null
    private var genderSheetView: View? = null
    /**
     * Built lazily by onBackRequested and then reused. onDestroyView sets it to null so that a new
     * view gets a dialog built on a live context.
     */
    private var discardDialog: AlertDialog? = null

    /**
     * Throws NullPointerException outside the view lifetime, because it force-unwraps _binding.
     */
    private val binding
        get() = _binding!!

    /**
     * Builds one date picker per view, limited to dates at least 16 years back, and opens it from
     * the birthday selector. A confirmed pick is written into the birthday field as yyyy-MM-dd.
     */
    fun setupDatePicker() {

        // MaterialDatePicker reports the selection as midnight UTC in milliseconds. Formatting in
        // UTC keeps the picked day; formatting in a zone west of UTC would show the previous day.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        val pickerBuilder = MaterialDatePicker.Builder
            .datePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setTheme(ApiR.style.Theme_TorlaNix_MaterialDatePicker)
        val constraints = CalendarConstraints.Builder()
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Rolling YEAR by -16 leaves month and day unchanged. The latest selectable date, and the
        // month the picker opens on, are therefore today minus 16 years.
        today.roll(Calendar.YEAR, -16)
        constraints.setEnd(today.timeInMillis)
        constraints.setOpenAt(today.timeInMillis)
        pickerBuilder.setCalendarConstraints(constraints.build())
        val picker = pickerBuilder.build()

        // Only the registration of the listener is guarded here. An exception thrown later inside
        // the click callback is not caught by this block.
        runCatching {
            picker.addOnPositiveButtonClickListener {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis = it
                val formattedDate = formatter.format(calendar.time)
                Logger.debug("formattedDate: $formattedDate")
                // This text is what uploadUserData sends as the birthday and what
                // hasUnsavedChanges compares with cache key 4, so the format must match the stored
                // one.
                binding.inputBirth.setText(formattedDate, TextView.BufferType.NORMAL)
            }
        }.onFailure {
            Logger.error(it)
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        binding.birthSelector.setOnClickListener {
            // The same picker instance is shown on each tap, so it keeps the last selection while
            // the view lives.
            picker.show(childFragmentManager, picker.toString())
        }
    }

    /**
     * Creates the gender sheet. A tap on the selector opens it if it is not already open. Each
     * option writes a label into the gender field and closes the sheet, and Cancel only closes it.
     */
    fun setupGenderSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), ApiR.style.ProfileSheetDialog)
        bottomSheetDialog.setContentView(R.layout.gender_sheet)
        genderSheetDialog = bottomSheetDialog
        genderSheetView =
            bottomSheetDialog.findViewById(ApiR.id.design_bottom_sheet)

        binding.genderSelector.setOnClickListener {
            genderSheetDialog?.run {
                if (!isShowing) {
                    show()
                }
            }
            view?.closeSoftKeyboard()
        }

        genderSheetView?.findViewById<Button>(R.id.bt_female)?.setOnClickListener {
            // The upload maps this label to "2", and hasUnsavedChanges compares it with the cached
            // code, so the field text is the source of truth for gender.
            binding.inputGender.setText(
                ApiR.string.global_gender_female,
                TextView.BufferType.NORMAL
            )
            gender = "FEMALE"
            genderSheetDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }
        genderSheetView?.findViewById<Button>(R.id.bt_male)?.setOnClickListener {
            binding.inputGender.setText(ApiR.string.global_gender_male, TextView.BufferType.NORMAL)
            gender = "MALE"
            genderSheetDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }
        genderSheetView?.findViewById<Button>(ApiR.id.bt_cancel)?.setOnClickListener {
            genderSheetDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Must run before setupUnitCardButton, which looks up the metric and imperial buttons in
     * unitSheetView. onViewCreated calls them in that order; reversed, the buttons would get no
     * listeners.
     */
    fun setupUnitSheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), ApiR.style.ProfileSheetDialog)
        bottomSheetDialog.setContentView(R.layout.unit_sheet)
        unitSheetDialog = bottomSheetDialog
        unitSheetView =
            bottomSheetDialog.findViewById(ApiR.id.design_bottom_sheet)

        binding.unitSelector.setOnClickListener {
            unitSheetDialog?.run {
                if (!isShowing) {
                    show()
                }
            }
            view?.closeSoftKeyboard()
        }
    }

    /**
     * Wires both unit options to one handler. The handler converts the entered weight and height
     * when the user switches away from the system currently shown, then updates the unit views and
     * closes the sheet.
     */
    fun setupUnitCardButton() {
        // Default-locale NumberFormat: parse reads the leading number and accepts grouping
        // separators, and toInt truncates. For example, "72.5" becomes 72.
        val strInstance = NumberFormat.getInstance()

        val onOptionTap = fun(v: View) {
            val unitStr = binding.inputLayoutUnit.editText?.text?.toString()
            // The system before the tap, taken from the unit field's visible label. Blank or
            // unmatched text gives null, and then no conversion happens.
            val measurementSystem = when (unitStr) {
                getString(ApiR.string.global_unit_metric) -> MeasurementSystem.METRIC
                getString(ApiR.string.global_unit_imperial) -> MeasurementSystem.IMPERIAL
                else -> null
            }

            // Read once, before any conversion; a blank field gives null.
            val weight = binding.inputLayoutWeight.editText?.text?.toString()
                ?.ifBlank { null }
                ?.let {
                    strInstance.parse(it)?.toInt()
                }

            runCatching {
                // Tag "0" is the metric option
                val isMetric = v.tag as String == "0"
                if (isMetric) {
                    // Converts only when switching from imperial. Tapping metric while already on
                    // metric just refreshes the views.
                    if (measurementSystem == MeasurementSystem.IMPERIAL) {

                        val ft = binding.inputLayoutHeightImperialFt.editText?.text?.toString()
                            ?.ifBlank { null }

                        val inch = binding.inputLayoutHeightImperialInch.editText?.text?.toString()
                            ?.ifBlank { null }

                        // The height is converted only when both the feet and inch fields are
                        // filled. Otherwise the metric height field keeps its current content.
                        if (ft != null && inch != null) {
                            // The two Measure results are summed and capped at 271 before display,
                            // the same upper bound the metric height check in isUserDataValid
                            // accepts.
                            val cmHeight = measure.parseFeet(ft) + measure.parseInches(inch)
                            binding.inputHeightMetric.setText(
                                (if (cmHeight > 271) 271 else cmHeight).toString(),
                                TextView.BufferType.NORMAL
                            )
                        }
                        val kgWeight = weight?.let {
                            measure.poundsToKg(
                                it
                            )
                        }
                        // If the weight was blank, kgWeight is null and the field is emptied.
                        binding.inputWeight.setText(
                            kgWeight?.toString(),
                            TextView.BufferType.NORMAL
                        )
                    }
                } else {
                    if (measurementSystem == MeasurementSystem.METRIC) {

                        val lbWeight = weight?.let {
                            measure.kgToPounds(it)
                        }
                        binding.inputWeight.setText(
                            lbWeight?.toString(),
                            TextView.BufferType.NORMAL
                        )

                        // Cm height is read only on this path, from the metric field, and
                        // truncated like the weight.
                        val heightCm = binding.inputLayoutHeight.editText?.text?.toString()
                            ?.ifBlank { null }
                            ?.let { strInstance.parse(it)?.toInt() }

                        // Total inches are split into feet, capped at 8, and remaining inches. For
                        // example, if cmToInches returns 70, the fields show 5 and 10. 8 ft 11 in
                        // is 107 inches, the imperial maximum in isUserDataValid.
                        val ft = heightCm?.let { measure.cmToInches(it).div(12).let { os ->
                            if (os > 8) 8 else os
                        } }
                        val inch = heightCm?.let {
                            measure.cmToInches(it).rem(12)
                        }
                        displayHeight(Pair(ft?.toString(), inch?.toString()))
                    }
                }
                // Runs after either tap. It toggles the height inputs and writes the unit label
                // that the next tap, the upload and hasUnsavedChanges all read back.
                updateUnitViews(isMetric)
                unitSheetDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }.onFailure { Logger.warn(it) }
        }

        // Both buttons share onOptionTap; only the view's tag decides the direction. A null or
        // non-String tag makes the cast throw inside runCatching, so the failure is only logged.
        unitSheetView?.findViewById<Button>(R.id.bt_metric)?.setOnClickListener {
            onOptionTap(it)
        }
        unitSheetView?.findViewById<Button>(R.id.bt_imperial)?.setOnClickListener {
            onOptionTap(it)
        }
    }

    /**
     * Asks the API for the bound rid. When there is none, shows a notice whose trailing action
     * text is colored; a tap on the notice reports a user-triggered migration and navigates to the
     * migration screen.
     */
    fun setupUserTriggerMigrationAction() {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                // Bridges the callback-based fetchBoundRid into this coroutine. The lambda passed
                // to resume runs if the coroutine is already cancelled when the rid arrives, and
                // only logs.
                val boundRid = suspendCancellableCoroutine<String?> { cont ->
                    giantIdFlutterApi.fetchBoundRid { rid ->
                        cont.resume(rid) { Logger.warn(it) }
                    }
                }
                // Any non-null rid leaves the notice view as the layout defines it.
                val userTriggerMigration = boundRid == null
                if (userTriggerMigration) {
                    val fullText =
                        "${getString(ApiR.string.personal_data_sync_notice)} ${getString(ApiR.string.personal_data_sync_notice_button)}"
                    val clickText = getString(ApiR.string.personal_data_sync_notice_button)
                    // indexOf finds the first occurrence. With notice "Sync your data." and button
                    // "Tap here", the color runs from the start of "Tap here" to the end. If the
                    // button text also appears inside the notice, coloring starts at that earlier
                    // spot.
                    val start = fullText.indexOf(clickText)

                    val spannable = SpannableString(fullText)
                    if (start != -1) {
                        val color = ColorCompat.getColor(requireContext(), ApiR.color.seafoam_blue)
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    view?.findViewById<TextView?>(R.id.tv_user_trigger_migration)?.text =
                        spannable
                    view?.findViewById<TextView?>(R.id.tv_user_trigger_migration)
                        ?.setOnClickListener {
                            // The callback result of userTriggered is ignored; navigation happens
                            // right away.
                            giantIdFlutterApi.userTriggered(true) { }
                            findNavController().navigate(R.id.navigateToMigration)
                        }
                    view?.findViewById<TextView?>(R.id.tv_user_trigger_migration)?.visible()
                }
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
                Logger.warn(it)
            }
        }
    }

    /**
     * Shows either the metric height input or the feet and inch pair. It writes the unit label
     * that other methods parse back into a MeasurementSystem, and sets the weight unit suffix to
     * match.
     */
    private fun updateUnitViews(metric: Boolean) {
        if (metric) {
            binding.inputLayoutHeight.visible()
            binding.tvHeightUnit.visible()
            binding.inputLayoutHeightImperialFt.invisible()
            binding.tvHeightUnitFt.invisible()
            binding.inputLayoutHeightImperialInch.invisible()
            binding.tvHeightUnitInch.invisible()
        } else {
            binding.inputLayoutHeight.invisible()
            binding.tvHeightUnit.invisible()
            binding.inputLayoutHeightImperialFt.visible()
            binding.tvHeightUnitFt.visible()
            binding.inputLayoutHeightImperialInch.visible()
            binding.tvHeightUnitInch.visible()
        }
        if (metric) {
            binding.inputUnit.setText(
                ApiR.string.global_unit_metric,
                TextView.BufferType.NORMAL
            )
        } else {
            binding.inputUnit.setText(
                ApiR.string.global_unit_imperial,
                TextView.BufferType.NORMAL
            )
        }
        binding.tvWeightUnit.text = getString(
            if (metric) ApiR.string.global_unit_metric_weight else ApiR.string.global_unit_imperial_weight
        )
    }

    /**
     * Reads the form, validates it and sends it. showSuccess decides whether the OK button in the
     * result dialog also leaves the screen.
     */
    private fun uploadUserData(showSuccess: Boolean = true) {
        // When offline, returns with no dialog or message; a save started from the discard dialog
        // then leaves the user on this screen.
        if (!networkAvailability.isNetworkConnected()) {
            return
        }

        // Created up front but shown only after validation passes. The upload_dialog layout holds
        // the progress, result text, Cancel and OK views used below.
        val dialog =
            MaterialAlertDialogBuilder(
                requireContext(),
                ApiR.style.ThemeOverlay_App_MaterialAlertDialog
            )
                .setTitle(getString(ApiR.string.dialog_title_saving_changes))
                .setCancelable(true)
                .setView(ApiR.layout.upload_dialog)
                .create()

        view?.closeSoftKeyboard()
        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        // Its exceptions go to exceptionHandler.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            withContext(Dispatchers.Main) {
                val firstName = binding.inputLayoutFirstName.editText?.text?.toString().orEmpty()
                val lastName = binding.inputLayoutLastName.editText?.text?.toString().orEmpty()

                val unitStr = binding.inputLayoutUnit.editText?.text?.toString()
                val measurementSystem = when (unitStr) {
                    getString(ApiR.string.global_unit_metric) -> MeasurementSystem.METRIC
                    getString(ApiR.string.global_unit_imperial) -> MeasurementSystem.IMPERIAL
                    else -> null
                }
                // For imperial, height is sent as total inches: 5 ft and 10 in become "70". For
                // metric it is the raw field text.
                val height: String
                val weight: String

                if (measurementSystem != null) {
                    if (measurementSystem == MeasurementSystem.METRIC) {
                        height = binding.inputLayoutHeight.editText?.text?.toString().orEmpty()
                    } else if (measurementSystem == MeasurementSystem.IMPERIAL) {
                        // Fields with anything other than digits count as missing, and the height
                        // is then sent as an empty string.
                        val ft = binding.inputLayoutHeightImperialFt.editText?.text?.toString()
                            ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }

                        val inch = binding.inputLayoutHeightImperialInch.editText?.text?.toString()
                            ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }

                        height = if (ft != null && inch != null) {
                            val ftVal = NumberFormat.getInstance().parse(ft).toInt()
                            val inchVal = NumberFormat.getInstance().parse(inch).toInt()
                            // A single-space error marks the field without a message. The throw
                            // aborts the whole save, and exceptionHandler only logs it.
                            if (inchVal > 11) {
                                binding.inputHeightImperialInch.error = " "
                                throw IllegalArgumentException("inch > 11 inches")
                            }
                            "${(ftVal * 12) + inchVal}"
                        } else {
                            ""
                        }
                    } else {
                        height = ""
                    }

                    // Weight is sent as typed, in the unit shown; no conversion happens here.
                    weight = binding.inputLayoutWeight.editText?.text?.toString().orEmpty()
                } else {
                    // With no recognized system, height and weight are sent empty; isUserDataValid
                    // rejects a null unit anyway.
                    height = ""
                    weight = ""
                }

                val genderLabels = binding.inputLayoutGender.editText?.text?.toString()
                // Gender code from the visible label: male gives "1", female gives "2", anything
                // else gives "".
                val gender = if (genderLabels == getString(ApiR.string.global_gender_male)) "1"
                else if (genderLabels == getString(ApiR.string.global_gender_female)) "2"
                else ""

                val birthday = binding.inputLayoutBirth.editText?.text?.toString()
                // Positional arguments: gid, then last name before first name. The order must
                // match the GiantIdUser constructor.
                val giantIdUserData = GiantIdUser(
                    preferenceStore.getGid(),
                    lastName,
                    firstName,
                    gender,
                    birthday,
                    weight,
                    height,
                    measurementSystem,
                )
                withContext(Dispatchers.Main) {
                    // On failure, isUserDataValid has already marked the offending field. Nothing
                    // is sent and the dialog never appears.
                    val valid = isUserDataValid(giantIdUserData)
                    if (valid) {
                        if (!dialog.isShowing) {
                            dialog.show()
                        }

                        // Cancel cancels the scope of this withContext block and closes the
                        // dialog.
                        dialog.findViewById<Button?>(ApiR.id.bt_cancel)?.setOnClickListener {
                            this@withContext.cancel()
                            dialog.dismiss()
                        }
                        dialog.findViewById<Button?>(ApiR.id.bt_ok)?.setOnClickListener {
                            dialog.dismiss()
                            if (showSuccess) {
                                findNavController().popBackStack()
                            }
                        }
                        // On either result, the progress and Cancel views are hidden and the OK
                        // button is shown, so the user must confirm before the dialog closes.
                        giantIdFlutterApi.updateGidUserProfile(giantIdUserData) { userDataUpdated ->
                            if (userDataUpdated) {
                                Logger.debug("Gid user data updated: ${giantIdUserData.toString()}")
                                // A null unit counts as metric for the stored preference.
                                preferenceStore.isMetric = (
                                    (giantIdUserData.unit ?: MeasurementSystem.METRIC) == MeasurementSystem.METRIC
                                )
                                // The cache now holds exactly what was sent, with the same keys
                                // and encodings getUserData uses (gender "1"/"2", imperial height
                                // in inches). A later back press therefore sees no change.
                                userDataCache.put(1, giantIdUserData.firstName ?: "")
                                userDataCache.put(2, giantIdUserData.lastName ?: "")
                                userDataCache.put(7, giantIdUserData.unit?.name ?: "")
                                userDataCache.put(6, giantIdUserData.height ?: "")
                                userDataCache.put(5, giantIdUserData.weight ?: "")
                                userDataCache.put(3, giantIdUserData.gender ?: "")
                                userDataCache.put(4, giantIdUserData.birthday ?: "")
                                // The callback may arrive after onDestroyView, when binding would
                                // throw, so clearing the errors is guarded.
                                if (_binding != null) {
                                    binding.inputLastName.error = null
                                    binding.inputFirstName.error = null
                                    binding.inputHeightMetric.error = null
                                    binding.inputWeight.error = null
                                    binding.inputHeightImperialFt.error = null
                                    binding.inputHeightImperialInch.error = null
                                }

                                // findViewById on the dialog returns null if those views are
                                // missing, and the ?. calls then skip them.
                                dialog.findViewById<Button?>(ApiR.id.bt_cancel)?.invisible()
                                dialog.findViewById<TextView?>(ApiR.id.tv_upload_result)?.run {
                                    visible()
                                    text = context.getString(ApiR.string.global_upload_success)
                                }
                                dialog.findViewById<ProgressBar?>(ApiR.id.progress_circular)?.invisible()
                                dialog.findViewById<Button?>(ApiR.id.bt_ok)?.visible()
                            } else {
                                // The cache and preference stay unchanged, so leaving afterwards
                                // still reports unsaved changes.
                                Logger.debug("Gid user data updated fail")
                                dialog.findViewById<TextView?>(ApiR.id.tv_upload_result)?.run {
                                    visible()
                                    text = context.getString(ApiR.string.global_upload_failed)
                                }
                                dialog.findViewById<Button?>(ApiR.id.bt_cancel)?.invisible()
                                dialog.findViewById<ProgressBar?>(ApiR.id.progress_circular)?.invisible()
                                dialog.findViewById<Button?>(ApiR.id.bt_ok)?.visible()
                            }
                        }
                    } else {
                        Logger.debug("invalid user data")
                    }
                }
            }
        }
    }

    /**
     * Checks the unit, then that the weight field is not empty, then the weight range, then the
     * height range. The first failure marks its field and returns false. Any exception also yields
     * false and is reported to Crashlytics.
     */
    private fun isUserDataValid(giantIdUser: GiantIdUser): Boolean {
        return runCatching {
            if (giantIdUser.unit == null) {
                Logger.debug("measureUnit is null")
                // An empty error string still puts the field into its error state.
                binding.inputUnit.error = ""
                return@runCatching false
            }

            // Non-blank values with non-digits become null and skip the range checks below. For
            // example, "70.5" is not range-checked.
            val height = giantIdUser.height?.takeIf {
                it.isNotBlank() && TextUtils.isDigitsOnly(
                    it
                )
            }
            val weight = giantIdUser.weight?.takeIf {
                it.isNotBlank() && TextUtils.isDigitsOnly(
                    it
                )
            }

            // Read from the field itself. An empty field fails for either system, while a null
            // editText passes this check.
            val rawWeight = binding.inputLayoutWeight.editText?.text?.toString()

            if (rawWeight?.isEmpty() == true) {
                binding.inputWeight.error = " "
                return@runCatching false
            }

            if (giantIdUser.unit == MeasurementSystem.METRIC) {
                // Accepts 20 to 200, so "19" and "201" fail and "75" passes.
                if (weight != null && !Regex("^(2\\d|[3-9]\\d|1\\d{2}|200)?$").matches(weight)) {
                    Logger.debug("invalid metric weight: $weight")
                    binding.inputWeight.error = " "
                    return@runCatching false
                }
                // Accepts 0 to 271, the same cap the unit switch applies when converting to
                // metric.
                if (height != null && !Regex("^([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-6][0-9]|27[01])?$").matches(
                        height
                    )
                ) {
                    Logger.debug("invalid metric height: $height")
                    binding.inputHeightMetric.error =
                        getString(ApiR.string.settings_height_invalid_metric)
                    return@runCatching false
                }
            } else {
                // Accepts 45 to 450.
                if (weight != null && !Regex("^(4[5-9]|[5-9]\\d|[1-3]\\d{2}|4[0-4]\\d|450)?$").matches(weight)) {
                    Logger.debug("invalid imperial weight: $weight")
                    binding.inputWeight.error = " "
                    return@runCatching false
                }
                // Total inches from 0 to 107, that is up to 8 ft 11 in. Both fields are marked
                // because the value came from both.
                if (height != null && !Regex("^([0-9]|[1-9][0-9]|10[0-7])?$").matches(height)) {
                    Logger.debug("invalid imperial height: $height")
                    binding.inputHeightImperialFt.error =
                        getString(ApiR.string.settings_height_invalid_imperial)
                    binding.inputHeightImperialInch.error = " "
                    return@runCatching false
                }
            }
            return@runCatching true
        }.getOrElse {
            Logger.error(it)
            FirebaseCrashlytics.getInstance().recordException(it)
            return@getOrElse false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The root scroll view is the fragment's view.
        _binding = ProfileBinding.inflate(inflater)
        return binding.rootScrollView
    }

    /**
     * The sheets and the discard dialog were built on this view's context. They are dismissed so
     * none outlives the view, and discardDialog is dropped so onBackRequested builds a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        genderSheetDialog?.dismiss()
        unitSheetDialog?.dismiss()
        discardDialog?.dismiss()
        discardDialog = null
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only launches a coroutine. The form is filled after the load completes, while the setup
        // calls below run right away.
        getUserData()
        setupDatePicker()
        setupGenderSheet()
        setupUnitSheet()
        setupUnitCardButton()
        setupUserTriggerMigrationAction()

        // Bound to viewLifecycleOwner, so it is removed with the view. Because it is always
        // enabled, every system back press goes through the unsaved-changes check.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackRequested()
                }
            }
        )
    }

    // The options menu (setHasOptionsMenu in onCreate) shows while this screen does. Any item
    // other than save, such as Up, is handled as a back press.
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.save_send_setting) {
            // The menu save passes false, so OK in the result dialog only closes the dialog and
            // the user stays on this screen.
            uploadUserData(false)
        } else {
            onBackRequested()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.ride_das_save_and_send, menu)
    }

    /**
     * Compares each form field with the cache in a fixed order, and the first difference returns
     * true. The returns inside runCatching leave this method, because the lambda is inline. An
     * exception is logged and gives false.
     */
    fun hasUnsavedChanges(): Boolean {
        runCatching {
            // SparseArray.get returns null for a missing key. If the cache was never filled
            // (offline at load), null differs from any field text, so this check reports a change.
            val cacheFirstName = userDataCache.get(1)
            val textFirstName = binding.inputLayoutFirstName.editText?.text?.toString()
            if (cacheFirstName != textFirstName) {
                Logger.debug("firstName modified")
                return true
            }
            val cacheLastName = userDataCache.get(2)
            val textLastName = binding.inputLayoutLastName.editText?.text?.toString()
            if (cacheLastName != textLastName) {
                Logger.debug("lastName modified")
                return true
            }

            // Height is compared in the cached system, not the one currently shown. Fields showing
            // 5 and 10 give "70", which equals a cached "70". If either field lacks digits, height
            // is not compared.
            if (userDataCache.get(7) == "IMPERIAL") {

                val ft = binding.inputLayoutHeightImperialFt.editText?.text?.toString()
                    ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }

                val inch = binding.inputLayoutHeightImperialInch.editText?.text?.toString()
                    ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }

                val ftVal = ft?.let { NumberFormat.getInstance().parse(it)?.toInt()?.times(12) }
                val inchVal = inch?.let { NumberFormat.getInstance().parse(it)?.toInt() }
                if (ftVal != null && inchVal != null) {
                    val currentHeight = (ftVal + inchVal).toString()
                    if (userDataCache.get(6) != currentHeight) {
                        Logger.debug("imperial height modified")
                        return true
                    }
                }
            } else if (userDataCache.get(7) == "METRIC") {
                val cacheHeightMetric = userDataCache.get(6)
                val textHeightMetric = binding.inputLayoutHeight.editText?.text?.toString()
                // Raw text comparison, so "170" and "0170" count as different.
                if (cacheHeightMetric != textHeightMetric) {
                    Logger.debug("height metric modified")
                    return true
                }
            }

            val cacheWeight = userDataCache.get(5)
            val textWeight = binding.inputLayoutWeight.editText?.text?.toString()
            if (cacheWeight != textWeight) {
                Logger.debug("weight modified")
                return true
            }

            // Cached codes are turned into the labels the form shows, so the comparison is label
            // to label. An unknown code maps to "", which matches an empty field.
            val cacheUnitStr = if (userDataCache.get(7) == "METRIC") {
                getString(ApiR.string.global_unit_metric)
            } else if (userDataCache.get(7) == "IMPERIAL") {
                getString(ApiR.string.global_unit_imperial)
            } else {
                ""
            }

            val textUnitStr = binding.inputLayoutUnit.editText?.text?.toString()
            if (cacheUnitStr != textUnitStr) {
                Logger.debug("unit: modified")
                return true
            }
            val cacheGenderStr = if (userDataCache.get(3) == "1") {
                getString(ApiR.string.global_gender_male)
            } else if (userDataCache.get(3) == "2") {
                getString(ApiR.string.global_gender_female)
            } else {
                ""
            }
            val textGenderStr = binding.inputLayoutGender.editText?.text?.toString()
            if (cacheGenderStr != textGenderStr) {
                Logger.debug("gender modified, $cacheGenderStr, ${binding.inputLayoutGender.editText?.text?.toString()}")
                return true
            }

            // Compared as text, so any format other than the stored one counts as a change.
            val cacheBirthday = userDataCache.get(4)
            val textBirthday = binding.inputLayoutBirth.editText?.text?.toString()
            if (cacheBirthday != textBirthday) {
                Logger.debug("birthday modified")
                return true
            }
            return false
        }.onFailure {
            Logger.warn(it)
        }
        // Reached only when an exception was caught; every normal path returns inside the block.
        return false
    }

    /**
     * Closes the keyboard, then asks whether to discard or save if the form differs from the
     * cache, or leaves directly when it does not.
     */
    private fun onBackRequested() {
        view?.closeSoftKeyboard()
        if (discardDialog == null) {
            discardDialog = MaterialAlertDialogBuilder(
                requireContext(),
                ApiR.style.ThemeOverlay_App_MaterialAlertDialog
            )
                .setCancelable(true)
                .setTitle(getString(ApiR.string.dialog_change_not_save_title))
                .setMessage(getString(ApiR.string.dialog_change_not_save_message))
                .setNegativeButton(getString(ApiR.string.global_discard)) { dialog, _ ->
                    dialog.dismiss()
                    // Discard leaves without saving; the cache keeps the last loaded or saved
                    // values.
                    findNavController().popBackStack()
                }
                .setPositiveButton(getString(ApiR.string.global_save)) { dialog, _ ->
                    uploadUserData(true)
                    // Save calls uploadUserData(true) first. The screen is left only when the user
                    // presses OK in the upload dialog.
                    dialog.dismiss()
                }.create()
        }
        // The check runs on every back press, after the dialog is built.
        if (hasUnsavedChanges()) {
            if (discardDialog?.isShowing != true) {
                discardDialog?.show()
            }
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * A null component empties its field.
     */
    private fun displayHeight(pair: Pair<String?, String?>) {
        binding.inputHeightImperialFt.setText(pair.first, TextView.BufferType.NORMAL)
        binding.inputHeightImperialInch.setText(pair.second, TextView.BufferType.NORMAL)
    }

    /**
     * Loads the user into the cache when online, then fills every form field and unit view from
     * the cache.
     */
    private fun getUserData() {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                // Offline, the cache keeps whatever it holds; on first load it is empty, so text
                // fields are set to null.
                if (networkAvailability.isNetworkConnected()) {
                    auth.refreshUserData()
                    auth.getUserData()
                    // The cast fails for any other type, and runCatching then logs the exception
                    // and leaves the form unfilled.
                    val user = auth.getCurrentUser() as GiantIdUser?
                    Logger.debug("user: $user")
                    userDataCache.put(1, user?.firstName ?: "")
                    userDataCache.put(2, user?.lastName ?: "")
                    // The unit is stored as the enum name, "METRIC" or "IMPERIAL", and compared as
                    // a string everywhere else.
                    userDataCache.put(7, user?.unit?.name ?: "")
                    userDataCache.put(6, user?.height ?: "")
                    userDataCache.put(5, user?.weight ?: "")
                    userDataCache.put(3, user?.gender ?: "")
                    userDataCache.put(4, user?.birthday ?: "")
                }
                Logger.debug("cache: $userDataCache")
                val dasUnit = if (userDataCache.get(7) == "METRIC") {
                    getString(ApiR.string.global_unit_metric)
                } else if (userDataCache.get(7) == "IMPERIAL") {
                    getString(ApiR.string.global_unit_imperial)
                } else {
                    null
                }

                binding.inputFirstName.setText(
                    userDataCache.get(1),
                    TextView.BufferType.NORMAL
                )
                binding.inputLastName.setText(
                    userDataCache.get(2),
                    TextView.BufferType.NORMAL
                )

                // An imperial height is cached in total inches and shown as feet and inches: "70"
                // becomes 5 and 10. A non-digit value leaves both fields untouched, but the layout
                // still switches.
                if (userDataCache.get(7) == "IMPERIAL") {

                    val heightRaw = userDataCache.get(6)
                        ?.takeIf {
                            it.isNotBlank() && TextUtils.isDigitsOnly(
                                it
                            )
                        }

                    heightRaw?.let {
                        Logger.debug("")
                        NumberFormat.getInstance().parse(it)?.toInt()
                    }?.let {
                        displayHeight(Pair("${(it / 12)}", "${(it % 12)}"))
                    }
                    binding.inputLayoutHeight.invisible()
                    binding.tvHeightUnit.invisible()
                    binding.inputLayoutHeightImperialFt.visible()
                    binding.tvHeightUnitFt.visible()
                    binding.inputLayoutHeightImperialInch.visible()
                    binding.tvHeightUnitInch.visible()

                } else {
                    // For metric or an unknown unit, the cached height is shown as is, in the
                    // metric field.
                    binding.inputHeightMetric.setText(
                        userDataCache.get(6),
                        TextView.BufferType.NORMAL
                    )
                    binding.inputLayoutHeightImperialFt.invisible()
                    binding.tvHeightUnitFt.invisible()
                    binding.inputLayoutHeightImperialInch.invisible()
                    binding.tvHeightUnitInch.invisible()
                    binding.inputLayoutHeight.visible()
                    binding.tvHeightUnit.visible()
                }

                binding.inputWeight.setText(
                    userDataCache.get(5),
                    TextView.BufferType.NORMAL
                )
                // Codes other than "1" or "2" leave the gender field as the layout sets it.
                val g = userDataCache.get(3)
                if (g == "1") {
                    binding.inputGender.setText(
                        ApiR.string.global_gender_male,
                        TextView.BufferType.NORMAL
                    )
                } else if (g == "2") {
                    binding.inputGender.setText(
                        ApiR.string.global_gender_female,
                        TextView.BufferType.NORMAL
                    )
                }
                val birth = userDataCache.get(4)
                if (birth != null) {
                    binding.inputBirth.setText(birth, TextView.BufferType.NORMAL)
                }
                // The weight suffix follows the stored preference, not the cached unit, and only
                // the imperial case changes it.
                val useMetric = preferenceStore.isMetric
                if (!useMetric) {
                    binding.tvWeightUnit.text =
                        getText(ApiR.string.global_unit_imperial_weight)
                }
                // With an unknown cached unit, the unit field stays unchanged, so uploads see no
                // system until the user picks one.
                if (dasUnit != null) {
                    binding.inputUnit.setText(dasUnit, TextView.BufferType.NORMAL)
                }
            }.onFailure {
                Logger.error(it)
            }
        }
    }
}
