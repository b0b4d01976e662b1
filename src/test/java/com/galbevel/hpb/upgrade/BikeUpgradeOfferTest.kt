package com.galbevel.hpb.upgrade

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.DfuService
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.api.R as ApiR
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.cloudstub.CloudStubServer
import state.RideControlState
import java.io.File
import java.time.Duration

/**
 * J11 as the program joins itself: with newer smart gateway firmware on the cloud (the local
 * CloudStubServer), connecting the stand-in bike makes MainActivity compare the gateway, its
 * display and remote ([D4], [D2], [D3]) with the cloud's and offer the update. Update opens the
 * upgrade summary, which names the target and lists its items; Start, with phone and bike charged,
 * opens the upgrade screen, which downloads the package to dfu.zip, has the bike leave the app
 * connection ([33]) and starts Nordic's DfuService for the bike. DFU's progress and end come back
 * through MainActivity's DFU listener, called here as the DFU library calls it. A newer remote
 * instead goes to the bike through bluetoothcore's GEVFWNewUpdateManager over GATT, after which
 * GEVManager's power button turns the gateway off. An older One that needs a rescue update gets the
 * update-required offer on connecting, and its bundled image goes through GEVFWUpdateManager's L1
 * frames over GATT.
 */
@RunWith(RobolectricTestRunner::class)
class BikeUpgradeOfferTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() {
        rig.close()
        // the one stand-in bike outlives the test
        StandInBike.bike.apply { typeCode = 0b001010; firmwareYear = 21; firmwareMonth = 7; firmwareDay = 5; firmwareVersion = 12; bleSequence = 9 }
    }

    @Test
    fun newerGatewayFirmwareIsOfferedThenDownloadedAndHandedToDfu() {
        val activity = rig.start()
        val firmware = ByteArray(3000) { it.toByte() }
        CloudStubServer.putFirmware("Smart Gateway 10Y", "DFU", null, "sg_20230101000", "gateway", "sg.zip", firmware)
        // the gateway's display and remote are up to date
        CloudStubServer.putFirmware("New Evo", "UI-MCU-L2", 10, "evo_20000101000", "display", "evo.bin", ByteArray(1))
        CloudStubServer.putFirmware("Remote 2in1", "UI-MCU-L2", 15, "remote_20000101000", "remote", "remote.bin", ByteArray(1))
        rig.connect()

        // the bike's gateway firmware (20210705012) is older than the cloud's; the summary names
        // the gateway module and lists it first
        val summary = openSummary()
        val target = summary.findViewById<TextView>(R.id.tv_current_upgrade_target)
        assertEquals("Smart Gateway 10Y " + activity.getString(ApiR.string.bike_update_module), target.text.toString())
        assertEquals(target.text, summary.findViewById<ListView>(R.id.lv_upgrade_items).adapter.getItem(0))

        val screen = startUpgrade(summary, 80)
        val mac = StandInBike.bike.macAddress
        var dfu: Intent? = null
        rig.awaitUntil {
            generateSequence { shadowOf(activity).nextStartedService }.firstOrNull { it.component?.className == DfuService::class.java.name }?.let { dfu = it }
            dfu != null
        }
        assertEquals(mac, dfu!!.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertArrayEquals(firmware, File(activity.filesDir, "dfu.zip").readBytes())
        assertEquals(RideControlState.Disconnected, activity.statefulConnection.getConnectionState().value?.data)

        activity.dfuProgressListener.onProgressChanged(mac, 40, 0f, 0f, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(ApiR.string.android_percent_unit, "40"), screen.findViewById<TextView>(R.id.tv_upgrade_value).text.toString())
        activity.dfuProgressListener.onDfuCompleted(mac)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.success_reminder).visibility)
    }

    @Test
    fun newerRemoteFirmwareGoesOverTheGattRouteThenTheGatewayIsPoweredOff() {
        val activity = rig.start()
        val firmware = ByteArray(1000) { (it * 7).toByte() }
        CloudStubServer.putFirmware("Smart Gateway 10Y", "DFU", null, "sg_20000101000", "gateway", "sg.zip", ByteArray(1))
        CloudStubServer.putFirmware("New Evo", "UI-MCU-L2", 10, "evo_20000101000", "display", "evo.bin", ByteArray(1))
        CloudStubServer.putFirmware("Remote 2in1", "UI-MCU-L2", 15, "remote_20251111000", "remote", "remote.bin", firmware)
        rig.connect()

        // the bike's remote firmware (20210605012) is older than the cloud's
        val summary = openSummary()
        assertEquals("TorlaNix Dash Bike update module", summary.findViewById<TextView>(R.id.tv_current_upgrade_target).text.toString())

        val screen = startUpgrade(summary, 90)
        // bluetoothcore's update waits about 20 s in all, then the power-off follows a 10 s countdown
        val percents = awaitSuccess(screen) { !StandInBike.bike.poweredOn }
        assertTrue(activity.getString(ApiR.string.android_percent_unit, "100") in percents)
        assertArrayEquals(firmware + ByteArray(24) { -1 }, StandInBike.bike.updatedImage)
    }

    @Test
    fun olderOneNeedingRescueIsOfferedTheBundledL1UpdateOverGatt() {
        val activity = rig.start()
        // a One (000011) at UI-MCU 20181201000 and UI-BLE revision 5, known from an earlier connection
        StandInBike.bike.apply { typeCode = 0b000011; firmwareYear = 18; firmwareMonth = 12; firmwareDay = 1; firmwareVersion = 0; bleSequence = 5 }
        activity.preferenceStore.currentConnectedMacAddress = StandInBike.bike.macAddress
        rig.connect { it is RideControlState.Rescue }

        val summary = openSummary()
        assertEquals(activity.getString(ApiR.string.bike_update_torlanix_available, "2-4"), summary.findViewById<TextView>(R.id.tv_current_upgrade_target).text.toString())
        val percents = awaitSuccess(startUpgrade(summary, 90))
        assertTrue(activity.getString(ApiR.string.android_percent_unit, "100") in percents)
        assertArrayEquals(activity.resources.openRawResource(R.raw.uimcuoneapp_20190924000).readBytes(), StandInBike.bike.updatedImage)
    }

    // Waits a minute at most for [done] and the success shown on the upgrade screen; returns the percentages shown.
    private fun awaitSuccess(screen: View, done: () -> Boolean = { true }): Set<String> {
        val percents = mutableSetOf<String>()
        rig.awaitUntil(60) {
            percents.add(screen.findViewById<TextView>(R.id.tv_upgrade_value).text.toString())
            done() && screen.findViewById<View>(R.id.success_reminder).visibility == View.VISIBLE
        }
        return percents
    }

    // The update offer's Update opens the upgrade summary, returned once it names its target.
    private fun openSummary(): View {
        val update = rig.activity.getString(ApiR.string.global_update)
        fun offer() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == update }
        rig.awaitUntil { offer() != null }
        offer()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        rig.awaitUntil { rig.host.navController.currentDestination?.id == R.id.upgrade_summary }
        val summary = rig.host.childFragmentManager.primaryNavigationFragment!!.requireView()
        rig.awaitUntil { summary.findViewById<TextView>(R.id.tv_current_upgrade_target).text.isNotEmpty() }
        return summary
    }

    // Start, with the phone at [battery] %, opens the upgrade screen, which begins its work 3 s later.
    private fun startUpgrade(summary: View, battery: Int): View {
        shadowOf(rig.activity.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, battery)
        summary.findViewById<View>(R.id.bt_start_upgrade).performClick()
        rig.awaitUntil { rig.host.navController.currentDestination?.id == R.id.upgrade }
        val screen = rig.host.childFragmentManager.primaryNavigationFragment!!.requireView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return screen
    }
}
