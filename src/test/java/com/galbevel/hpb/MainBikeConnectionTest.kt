package com.galbevel.hpb

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.devicelist.DeviceListAdapter
import app.devices.ForgetDeviceDialog
import app.model.BleScanDevice
import app.model.ConnectionState
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.home.devices.ConnectionManagementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.RideControlState

/**
 * J5 through MainActivity's connection screen (the graph's): opening it scans and lists the
 * stand-in bike as a new device; its Connect button reaches MainActivity, which connects through
 * BleViewModel; the link reaches Connected and the bike moves to my devices.
 */
@RunWith(RobolectricTestRunner::class)
class MainBikeConnectionTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    private fun <T> await(read: () -> T?): T {
        var value: T? = null
        rig.awaitUntil { read().also { value = it } != null }
        return value!!
    }

    @Test
    fun scanListsTheBikeAndItsConnectButtonConnectsIt() {
        val activity = rig.start()
        val host = rig.host
        host.navController.navigate(R.id.navigateToConnection)
        val fragment = await { host.childFragmentManager.fragments.filterIsInstance<ConnectionManagementFragment>().singleOrNull()?.takeIf { it.view != null } }

        // opening the screen scans: the stand-in bike is listed as a new device
        val scanList = fragment.requireView().findViewById<RecyclerView>(R.id.scan_new)
        val scanAdapter = scanList.adapter as DeviceListAdapter
        await { scanAdapter.items?.firstOrNull() }
        // the row as the list binds it (the test window gives the list no height to lay rows out in)
        val row = scanAdapter.createViewHolder(scanList, scanAdapter.getItemViewType(0)).also { scanAdapter.bindViewHolder(it, 0) }.itemView
        assertEquals(StandInBike.bike.name, row.findViewById<TextView>(R.id.tv_device).text.toString())

        row.findViewById<View>(R.id.bt_connection_control).performClick()
        val connected = await { activity.statefulConnection.getConnectionState().value?.data as? RideControlState.Connected }
        assertEquals(StandInBike.bike.macAddress, connected.macAddress)

        // the connected bike moves to my devices
        val myList = fragment.requireView().findViewById<RecyclerView>(R.id.my_devices)
        val mine = await { (myList.adapter as DeviceListAdapter).items?.singleOrNull() }
        assertEquals(BleScanDevice(connected.macAddress, connected.displayName, 0, ConnectionState.IdleState), mine)

        // its more button opens the rename and forget dialog, which closes when the system re-creates the screen
        val myAdapter = myList.adapter as DeviceListAdapter
        myAdapter.createViewHolder(myList, myAdapter.getItemViewType(0)).also { myAdapter.bindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.fragments.any { it is ForgetDeviceDialog })
        rig.recreate()
        val restored = await { rig.host.childFragmentManager.fragments.filterIsInstance<ConnectionManagementFragment>().singleOrNull()?.takeIf { it.view != null } }
        assertTrue(restored.childFragmentManager.fragments.none { it is ForgetDeviceDialog })
    }
}
