package com.galbevel.hpb.upgrade

import android.app.Application
import android.content.Context
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import state.RideControlState

/**
 * The upgrade summary, opened by the global action as the program opens it, over BleViewModel and
 * the stand-in bike: the start button reads the bike's battery and goes on to the upgrade only at
 * 10 % or more (and only with the phone at 20 % or more).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeUpgradeBatteryCheckTest {
    private val rig = HomeStandInRig()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.batteryLevel = 85
    }

    @Test
    fun upgradeStartsOnlyWithEnoughBatteryInTheBikeAndThePhone() {
        rig.connect()
        val host = rig.mainHost(BikeUpgradeSummaryFragment(rig.factory(), FirebaseAnalytics.getInstance(rig.context)))
        host.navController.navigate(R.id.action_global_upgrade_summary)
        // the connection's rescue state with the resolver's target, as an old bike gives them
        val target = rig.resolver.createUpgradeTarget(20180101003L, GiantEbikeInfo(GiantEBikeType.Evo, "", 20190801000L, "0", "0", "0"), StandInBike.bike.macAddress)
        rig.connection.getConnectionState().postValue(Resource.success(RideControlState.Rescue))
        rig.resolver.upgradeTarget.postValue(Resource.success(target))
        shadowOf(Looper.getMainLooper()).idle()
        val start = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.bt_start_upgrade)
        val phone = shadowOf(rig.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)

        phone.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 19)
        start.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(rig.bleViewModel.batteryLevelForUpgradeLiveData.value)
        ShadowDialog.getLatestDialog().dismiss()

        phone.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20)
        // the check reads the level from the bike's [13] reply (BleViewModel.batteryObservable), the bike's level
        StandInBike.bike.batteryLevel = 9
        start.performClick()
        rig.awaitUntil { rig.bleViewModel.batteryLevelForUpgradeLiveData.value?.data?.level == 9 }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.upgrade_summary, host.navController.currentDestination!!.id)
        ShadowDialog.getLatestDialog().dismiss()

        StandInBike.bike.batteryLevel = 10
        start.performClick()
        rig.awaitUntil { host.navController.currentDestination!!.id == R.id.upgrade }

        // back on the summary, the battery check already answered doesn't move on again by itself
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.upgrade_summary, host.navController.currentDestination!!.id)
    }
}
