package com.galbevel.hpb.upgrade

import android.app.Application
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.common.HostRewriteInterceptor
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.google.firebase.analytics.FirebaseAnalytics
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.cloudstub.CloudStubServer
import state.RideControlState
import java.io.File
import java.time.Duration

/**
 * J11: the upgrade screen, opened from the summary for a smart gateway bike whose DFU package the
 * local cloud serves. The app's part runs for real: the package is downloaded to dfu.zip, the bike
 * leaves the app connection ([33]) and the connection is closed. Nordic DFU itself needs
 * MainActivity and a real device, so the test takes the ready event before the screen starts
 * DfuService, and posts DFU progress and result as MainActivity's DFU listener does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBikeUpgradeTest {
    private lateinit var rig: HomeStandInRig

    @Before
    fun setUp() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        rig = HomeStandInRig(Retrofit.Builder().baseUrl("https://cloud.example/")
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(HostRewriteInterceptor()).build()).build())
    }

    @After
    fun tearDown() {
        rig.close()
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
        StandInBike.bike.batteryLevel = 85
    }

    @Test
    fun gatewayPackageIsDownloadedAndTheBikeHandedToDfuThenTheResultShows() {
        val firmware = ByteArray(3000) { it.toByte() }
        val info = GiantEbikeInfo(GiantEBikeType.SmartGateway10S, "", 20210101000L, "0", "0", "0")
        CloudStubServer.putFirmware(info.toString(), "DFU", null, "sg_20230101000", "gateway", "sg.zip", firmware)
        val target = SmartGatewayUpgradeUseCase(rig.transmission, rig.connection, rig.cloud, rig.scheduler).resolveUpgradeTarget(
            UpgradeTargetDetail.SmartGatewayLatest(info, 20210101000L, macAddress = StandInBike.bike.macAddress),
            rig.cloud.getBikeFirmwareMetadata(info).blockingGet()
        )
        val ready = mutableListOf<Boolean?>()
        rig.bleViewModel.dfuReadyEvent.observeForever { ready.add(it.getContentIfNotHandled()) }
        rig.connect()
        val analytics = FirebaseAnalytics.getInstance(rig.context)
        val host = rig.mainHost(BikeUpgradeSummaryFragment(rig.factory(), analytics), BikeUpgradeFragment(rig.factory(), rig.resolver, analytics))
        host.navController.navigate(R.id.action_global_upgrade_summary)
        rig.connection.getConnectionState().postValue(Resource.success(RideControlState.Rescue))
        rig.resolver.upgradeTarget.postValue(Resource.success(target))
        shadowOf(rig.context.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        StandInBike.bike.batteryLevel = 80
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.bt_start_upgrade).performClick()
        rig.awaitUntil { host.navController.currentDestination!!.id == R.id.upgrade }

        // the screen starts the download 3 s after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        rig.awaitUntil { ready.isNotEmpty() }
        assertEquals(listOf(true), ready)
        assertArrayEquals(firmware, File(rig.context.filesDir, "dfu.zip").readBytes())
        assertEquals(RxBleConnectionState.DISCONNECTED, rig.client.getBleDevice(StandInBike.bike.macAddress).connectionState)

        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        rig.bleViewModel.dfuProgress.postValue(Resource.success(40))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(rig.context.getString(com.galbevel.hpb.api.R.string.android_percent_unit, "40"), screen.findViewById<TextView>(R.id.tv_upgrade_value).text.toString())
        rig.bleViewModel.dfuResult.postValue(Resource.success(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.success_reminder).visibility)
    }
}
