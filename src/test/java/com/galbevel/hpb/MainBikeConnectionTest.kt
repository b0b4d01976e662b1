package com.galbevel.hpb

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.HostRewriteInterceptor
import app.devicelist.DeviceListAdapter
import app.model.BleScanDevice
import app.model.ConnectionState
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.home.devices.ConnectionManagementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.cloudstub.CloudStubServer
import state.RideControlState

/**
 * J5 through MainActivity's connection screen (the graph's): opening it scans and lists the
 * stand-in bike as a new device; its Connect button reaches MainActivity, which connects through
 * BleViewModel; the link reaches Connected and the bike moves to my devices.
 */
@RunWith(RobolectricTestRunner::class)
class MainBikeConnectionTest {
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy() // unbinds the connection service, as leaving the app does
        System.clearProperty(StandInBike.PROPERTY)
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
        CloudStubServer.stop()
    }

    private fun <T> await(seconds: Long, read: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing within $seconds s")
    }

    @Test
    fun scanListsTheBikeAndItsConnectButtonConnectsIt() {
        System.setProperty(StandInBike.PROPERTY, "on")
        CloudStubServer.start() // the firmware check after connecting stays on this machine
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        host.navController.navigate(R.id.navigateToConnection)
        val fragment = await(5) { host.childFragmentManager.fragments.filterIsInstance<ConnectionManagementFragment>().singleOrNull()?.takeIf { it.view != null } }

        // opening the screen scans: the stand-in bike is listed as a new device
        val scanList = fragment.requireView().findViewById<RecyclerView>(R.id.scan_new)
        val scanAdapter = scanList.adapter as DeviceListAdapter
        await(10) { scanAdapter.items?.firstOrNull() }
        // the row as the list binds it (the test window gives the list no height to lay rows out in)
        val row = scanAdapter.createViewHolder(scanList, scanAdapter.getItemViewType(0)).also { scanAdapter.bindViewHolder(it, 0) }.itemView
        assertEquals(StandInBike.bike.name, row.findViewById<TextView>(R.id.tv_device).text.toString())

        row.findViewById<View>(R.id.bt_connection_control).performClick()
        val connected = await(15) { activity.statefulConnection.getConnectionState().value?.data as? RideControlState.Connected }
        assertEquals(StandInBike.bike.macAddress, connected.macAddress)

        // the connected bike moves to my devices
        val myList = fragment.requireView().findViewById<RecyclerView>(R.id.my_devices)
        val mine = await(5) { (myList.adapter as DeviceListAdapter).items?.singleOrNull() }
        assertEquals(BleScanDevice(connected.macAddress, connected.displayName, 0, ConnectionState.IdleState), mine)
    }
}
