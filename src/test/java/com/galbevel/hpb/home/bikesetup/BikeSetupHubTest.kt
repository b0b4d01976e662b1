package com.galbevel.hpb.home.bikesetup

import android.content.ComponentName
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.sybevel.DisplayFieldAdapter
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.api.R as ApiR
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.home.SystemCheckFragment
import com.galbevel.hpb.ride.BikeDisplayNotificationForwardingService
import com.galbevel.hpb.home.bikedetail.EbikeDetailFragment
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import com.galbevel.hpb.shared.presentation.EventState
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J6, J7, J8 and J9 as the rider reaches them: MainActivity from the graph with the stand-in bike
 * connected, the home screen's setup card opens the bike setup hub (J7), whose cards open the bike
 * detail and system check (J6), the display settings (J8) and the remote settings, whose ring
 * button opens the ring settings (J9).
 */
@RunWith(RobolectricTestRunner::class)
class BikeSetupHubTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.batteryErrors.fill(0)
        StandInBike.bike.displayFields = byteArrayOf(18, 27, 28, 18, 16, 17, 18, 19, 32, 18, 20, 27)
        StandInBike.bike.ringValues = byteArrayOf(1, 5, 2, 4, 6, 3)
    }

    private inline fun <reified T : Fragment> await(): View {
        var view: View? = null
        rig.awaitUntil { view = (rig.host.childFragmentManager.primaryNavigationFragment as? T)?.view; view != null }
        return view!!
    }

    /** The screen the program shows once it holds the given view. */
    private fun screen(id: Int): View {
        var view: View? = null
        rig.awaitUntil { view = rig.host.childFragmentManager.primaryNavigationFragment?.view?.takeIf { it.findViewById<View>(id) != null }; view != null }
        return view!!
    }

    /** Starts the app, connects the bike and taps the home screen's setup card. */
    private fun openHub(): View {
        val activity = rig.start()
        activity.preferenceStore.userSub = rig.aws.userSub // as the sign-in screen keeps it
        rig.connect()
        // the language MainActivity sends the bike 2 s after connecting answers first, as it has when the rider gets to tap
        val language = ViewModelProvider(activity)[BleViewModel::class.java].smartGatewayLanguageLiveData
        rig.awaitUntil { language.value != null }
        (rig.host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<ViewGroup>(R.id.cards)).getChildAt(0).performClick()
        val hub = await<LanleNexFragment>()
        val fragment = rig.host.childFragmentManager.primaryNavigationFragment as LanleNexFragment
        rig.awaitUntil { fragment.lanleNexViewModel.eventStream.value?.status == EventState.SUCCESS }
        shadowOf(Looper.getMainLooper()).idle()
        return hub
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun setupCardOpensTheHubWithTheBikesNameAndTheCardsItsPartsAllow() {
        val hub = openHub()
        rig.awaitUntil { hub.findViewById<TextView>(R.id.tv_bike_name).text.toString() == StandInBike.bike.frameNumber }
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.cd_sg_remote_settings).visibility)
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.cd_sybevel_display_settings).visibility)
        assertEquals(View.GONE, hub.findViewById<View>(R.id.cd_torlanix_display_settings).visibility)
    }

    @Test
    fun bikeDetailCardShowsWhatTheBikeReports() {
        openHub().findViewById<View>(R.id.cd_bike_detail).performClick()
        val detail = await<EbikeDetailFragment>()
        // the display's [D3] version comes last
        rig.awaitUntil { texts(detail.findViewById(R.id.display)).contains("SybeVel Evo") }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.scroll_view).visibility)
        assertTrue(texts(detail.findViewById(R.id.overview)).containsAll(listOf("G5AB1234", "1234", "102")))
        assertTrue(texts(detail.findViewById(R.id.drive_unit)).contains("2SA"))
    }

    @Test
    fun systemCheckCardScansAndShowsTheFaultyBattery() {
        StandInBike.bike.batteryErrors[1] = 0x04
        openHub().findViewById<View>(R.id.cd_system_check).performClick()
        val check = await<SystemCheckFragment>()
        val scan = check.findViewById<View>(R.id.bt_scan_again)
        rig.awaitUntil { scan.isEnabled }
        scan.performClick()
        // the checks go out 1.5, 3.5 and 5.5 s after the tap
        val battery = check.findViewById<CheckBox>(R.id.cb_battery)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        rig.awaitUntil { check.findViewById<View>(R.id.cb_torla_nix).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        rig.awaitUntil { check.findViewById<View>(R.id.cb_sync_drive).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        rig.awaitUntil { battery.visibility == View.VISIBLE }
        assertTrue(check.findViewById<CheckBox>(R.id.cb_torla_nix).isChecked)
        assertEquals(false, battery.isChecked)
    }


    @Test
    fun displaySettingsFactoryResetIsSavedToTheBikesDisplay() {
        StandInBike.bike.displayFields = byteArrayOf(18, 27, 28, 18, 20, 33, 18, 19, 32, 18, 20, 27)
        openHub().findViewById<View>(R.id.cd_sybevel_display_settings).performClick()
        val screen = screen(R.id.vp_settings)
        val pager = (screen.findViewById<ViewPager2>(R.id.vp_settings).adapter as DisplayFieldAdapter)
        // the screen shows the fields the display holds ([D5]): speed, cadence and max power on the second page
        rig.awaitUntil { pager.getDisplayFields().getOrNull(1) == SybeVelDisplayField(6, 9, 14) }

        screen.findViewById<View>(R.id.bt_factory_reset).performClick()
        shadowOf(rig.activity).clickMenuItem(R.id.save_send_setting)
        rig.awaitUntil { ShadowToast.getTextOfLatestToast() == rig.activity.getString(ApiR.string.sybevel_display_send_success) }
        // [D6] with the factory fields: (6, 18, 19), (6, 5, 4), (6, 7, 8), (6, 9, 18)
        assertArrayEquals(byteArrayOf(18, 27, 28, 18, 17, 16, 18, 19, 32, 18, 20, 27), StandInBike.bike.displayFields)
    }

    @Test
    fun callNotificationsTurnedOffWithoutThePhonePermissionStayOff() {
        openHub()
        rig.activity.preferenceStore.isSyncPhoneCallWithTorlaNix = true
        Settings.Secure.putString(rig.activity.contentResolver, "enabled_notification_listeners",
            ComponentName(rig.activity, BikeDisplayNotificationForwardingService::class.java).flattenToString())
        rig.host.navController.navigate(R.id.navigateToDisplaySettings)
        val call = screen(R.id.cp_phone).findViewById<Chip>(R.id.cp_phone)
        assertTrue(call.isChecked)
        call.performClick()
        assertFalse(rig.activity.preferenceStore.isSyncPhoneCallWithTorlaNix)
    }

    @Test
    fun remoteSettingsShowTheBikesLightAndRingAndSendTheLightMode() {
        openHub().findViewById<View>(R.id.cd_sg_remote_settings).performClick()
        val screen = screen(R.id.cp_night)
        // [D9]: the front light is off (day), day level 2, night level 4; [DD]: both rings connected
        rig.awaitUntil { screen.findViewById<Slider>(R.id.slider).value == 2f }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.remote_ring_customization).visibility)
        assertTrue(screen.findViewById<Chip>(R.id.cp_day).isChecked)

        screen.findViewById<Chip>(R.id.cp_night).performClick()
        // [DA] carries the day and night levels and the mode (1, night)
        rig.awaitUntil { StandInBike.bike.tripSetting.copyOfRange(5, 8).contentEquals(byteArrayOf(2, 4, 1)) }
        assertEquals(4f, screen.findViewById<Slider>(R.id.slider).value)
    }

    @Test
    fun ringSettingsSendTheChosenButtonsToTheRing() {
        openHub().findViewById<View>(R.id.cd_sg_remote_settings).performClick()
        val remote = screen(R.id.cp_night)
        rig.awaitUntil { remote.findViewById<Slider>(R.id.slider).value == 2f }
        remote.findViewById<View>(R.id.bt_ring_customize).performClick()
        val ring = screen(R.id.click_button_2)
        // [DD]: button 2 holds walk assist (5), button 5 smart assist (6)
        rig.awaitUntil { ring.findViewById<TextView>(R.id.input_button_2).text.toString() == rig.activity.getString(ApiR.string.remote_ergo3_selection_walk_assist) }

        fun choose(button: Int, option: Int) {
            ring.findViewById<View>(button).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            val group = sheet.findViewById<MaterialButtonToggleGroup>(R.id.toggle_button_group_full)
            group.check(group.findViewWithTag<View>(option.toString()).id)
            sheet.findViewById<View>(R.id.bt_okay).performClick()
        }
        choose(R.id.click_button_2, 6) // smart assist moves off button 5
        choose(R.id.click_button_5, 5)
        rig.activity.findViewById<View>(R.id.bt_save).performClick()
        // [DE] with the buttons in order
        rig.awaitUntil { StandInBike.bike.ringValues.contentEquals(byteArrayOf(1, 6, 2, 4, 5, 3)) }
    }
}
