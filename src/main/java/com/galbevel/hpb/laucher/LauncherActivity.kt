/*
 * Acts as the app's startup gate: on each resume it asks the view model for an update check and an
 * announcement check, then chains their results into dialogs and finally a launch decision. The
 * version result arrives first through availableUpdateResult. Unless an update dialog stops the
 * chain, it then subscribes to the announcement result, which either shows the announcement or
 * subscribes to launchDestination. A destination event starts onboarding, the main screen or the
 * unfinished ride screen, and then finishes this activity. The view model also observes this
 * activity's lifecycle between onCreate and onDestroy.
 */
package com.galbevel.hpb.laucher

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.devices.LocalizedActivity
import com.galbevel.hpb.MainActivity
import com.galbevel.hpb.api.R
import com.galbevel.hpb.gid.OnboardingActivity
import com.galbevel.hpb.ride.RideActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import logging.Logger
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.model.ConnectionState
import com.galbevel.hpb.shared.presentation.EventObserver
import com.galbevel.hpb.shared.Resource
import startup.AppInitializer
import kotlin.Pair

class LauncherActivity : LocalizedActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var lifecycleHelper: PreferenceStore

    /**
     * Created lazily on first access, which happens in onCreate after super.onCreate, so
     * viewModelFactory must already be injected by that point.
     */
    private val viewModel: LauncherViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so initialization is done before the LocalizedActivity setup
        // and before the view model is first touched.
        AppInitializer.init(this)

        super.onCreate(savedInstanceState)

        lifecycle.addObserver(viewModel)

        // Only the update result is observed here; the announcement and launch observers are added
        // later as the chain reaches them, so their results cannot act before the version check
        // has been handled.
        viewModel.availableUpdateResult.observe(this, ::onVersionCheckResult)
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Both checks start together on every resume, but the announcement result is handled only
        // once onVersionCheckResult lets the flow through.
        viewModel.checkAvailableUpdate()
        viewModel.checkGidAnnouncement()
    }

    private fun checkGidAnnouncement() {
        // The guard keeps a single observer. This is reached from several paths (no update,
        // version error, postponed update), and a second observer would run the announcement or
        // launch handling twice.
        if (!viewModel.gidAnnouncementResult.hasObservers()) {
            viewModel.gidAnnouncementResult.observe(this, ::onGidCheckResult)
        }
    }

    private fun observeLaunchState() {
        // Each destination starts exactly one activity, and then finish() closes the launcher, so
        // pressing back from the new screen does not return here.
        viewModel.launchDestination.observe(this, EventObserver { destination ->
            when (destination) {
                LaunchDestination.ONBOARDING -> startActivity(Intent(this, OnboardingActivity::class.java))
                LaunchDestination.MAIN_ACTIVITY -> startActivity(Intent(this, MainActivity::class.java))
                LaunchDestination.RIDE_NOT_FINISHED -> {
                    Logger.log("previous ride not finished")
                    startActivity(Intent(this, RideActivity::class.java))
                }
            }
            finish()
        })
    }

    private fun showGidAnnouncementDialog() {
        // Not cancelable, so the OK button is the only way on to the launch decision.
        val dialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setCancelable(false)
            .setView(R.layout.gid_announcement)
            .create()
        // Shown before the lookups because the custom layout's views are only inflated when the
        // dialog is shown; each lookup is null-safe and is skipped if the view is absent.
        dialog.show()

        dialog.findViewById<TextView>(R.id.tv_gid_title)?.apply {
            text = getString(R.string.gid_announcement_title)
        }

        dialog.findViewById<TextView>(R.id.tv_gid_content)?.apply {
            // The parts alternate white (flag 1) and the announcement color (flag 0): parts 1, 3
            // and 5 are white, parts 2 and 4 are highlighted, and all are appended in order to one
            // text.
            append(createColoredText(getString(R.string.gid_announcement_content_part1), 1))
            append(createColoredText(getString(R.string.gid_announcement_content_part2), 0))
            append(createColoredText(getString(R.string.gid_announcement_content_part3), 1))
            append(createColoredText(getString(R.string.gid_announcement_content_part4), 0))
            append(createColoredText(getString(R.string.gid_announcement_content_part5), 1))
        }

        dialog.findViewById<Button>(R.id.bt_ok)?.apply {
            setOnClickListener {
                it.onAnnouncementOkClicked(dialog)
            }
        }
    }

    private fun View.onAnnouncementOkClicked(dialog: AlertDialog) {
        dialog.dismiss()
        // Dismisses first, then subscribes to the destination; the resulting launch finishes this
        // activity.
        observeLaunchState()
    }

    // A non-zero targetColor selects white, zero selects the announcement color
    private fun createColoredText(input: String, targetColor: Int): SpannableString {
        val finalColor = if (targetColor != 0) {
            ContextCompat.getColor(this, R.color.white)
        } else {
            ContextCompat.getColor(this, R.color.gid_announcement)
        }
        Logger.log("Change text color, input:$input")
        val spannableString = SpannableString(input)
        val colorSpan = ForegroundColorSpan(finalColor)
        // The span covers the whole string, so input "abc" gets the color over 0..3;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        spannableString.setSpan(colorSpan, 0, input.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun showUpdateDialog(isForced: Boolean) {
        MaterialAlertDialogBuilder(
            this,
            R.style.ThemeOverlay_App_BikeUpgrade_Leave_MaterialAlertDialog
        )
            .setCancelable(false)
            .apply {
                // Forced shows a single update button whose handler never calls
                // checkGidAnnouncement, so the launch flow does not continue from this dialog; in
                // the optional case, the later button resumes the chain with the announcement
                // check.
                if (isForced) {
                    setTitle(R.string.app_force_update_title)
                        .setMessage(R.string.app_force_update_content)
                        .setPositiveButton(getString(R.string.app_update_available_update_button)) { dialog, _ ->
                            onForceUpdateClicked(dialog)
                        }
                } else {
                    setTitle(R.string.app_update_available_title)
                        .setMessage(R.string.app_update_available_content)
                        .setPositiveButton(getString(R.string.app_update_available_update_button)) { dialog, _ ->
                            onUpdateClicked(dialog)
                        }
                        .setNegativeButton(getString(R.string.app_update_available_next_time_button)) { dialog, _ ->
                            onUpdateLaterClicked(dialog)
                        }
                }
            }
            .create()
            .show()
    }

    private fun onForceUpdateClicked(dialog: DialogInterface) {
        Logger.log("User tapped update button")
        dialog.dismiss()
        openMarketPage()
    }

    private fun onUpdateClicked(dialog: DialogInterface) {
        Logger.log("User tapped update button")
        dialog.dismiss()
        openMarketPage()
    }

    private fun onUpdateLaterClicked(dialog: DialogInterface) {
        Logger.log("User tapped next time")
        // Subscribes before dismissing; the announcement result then decides between its dialog
        // and the launch.
        checkGidAnnouncement()
        dialog.dismiss()
    }

    /**
     * Pair.first means an update is available and Pair.second that it is forced, as logged below.
     * A Success with null data takes neither branch, so nothing further happens for that emission.
     */
    private fun onVersionCheckResult(resource: Resource<Pair<Boolean, Boolean>>) {
        when (resource.state) {
            ConnectionState.Loading -> {
                Logger.log("checking versions loading")
            }
            ConnectionState.Success -> {
                Logger.log("checking versions success")
                resource.data?.let {
                    Logger.log("is update available: ${it.first}, is forced update: ${it.second}")
                    if (it.first) {
                        showUpdateDialog(it.second)
                    } else {
                        checkGidAnnouncement()
                    }
                }
            }
            ConnectionState.Error -> {
                Logger.log("checking versions error")
                // A failed version check does not block startup; it moves on to the announcement
                // check.
                checkGidAnnouncement()
            }
            else -> {
                // Any other state is only logged and does not advance the flow.
                Logger.log("checking versions unexpected result")
            }
        }
    }

    /**
     * Only Pair.first is read: true shows the announcement and false goes straight to the launch
     * decision; an error also proceeds to launch.
     */
    private fun onGidCheckResult(resource: Resource<Pair<Boolean, Boolean>>) {
        when (resource.state) {
            ConnectionState.Loading -> {
                Logger.log("checking gid announcement loading")
            }
            ConnectionState.Success -> {
                Logger.log("checking gid announcement success")
                resource.data?.let {
                    if (it.first) {
                        showGidAnnouncementDialog()
                    } else {
                        observeLaunchState()
                    }
                }
            }
            ConnectionState.Error -> {
                Logger.log("checking gid announcement error")
                observeLaunchState()
            }
            else -> {
                Logger.log("checking gid announcement unexpected result")
            }
        }
    }


    private fun openMarketPage() {
        val appPackageName = packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: Throwable) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.GiantGroup.app.TorlaNix2")
                )
            )
        }
    }
}
