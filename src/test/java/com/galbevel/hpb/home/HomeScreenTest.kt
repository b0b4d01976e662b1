package com.galbevel.hpb.home

import android.view.View
import android.widget.TextView
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.ReactiveStatefulConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.cloudstub.CloudStubServer

/**
 * J4: the main screen (the whole graph, App as the application) opens on HomeFragment; with the
 * stand-in bike connected it shows the bike card under the bike information the setup hub fetched
 * from the cloud (the local CloudStubServer) and the bike's battery level.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.batteryLevel = 85
    }

    @Test
    fun homeShowsTheConnectedBikeWithItsBatteryAndCloudInformation() {
        val bike = StandInBike.bike
        bike.batteryLevel = 64 // the 0x13 reply's first byte, the level BleViewModel shows
        val activity = rig.start()
        CloudStubServer.putBikeInformation(bike.frameNumber, "item-7", "Trail E+", 2023, "https://img/e.png", "DE")
        val home = rig.host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val view = home.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.disconnected).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.connected).visibility)

        // What the setup hub does with a paired bike: the cloud's information kept for the user.
        activity.preferenceStore.userSub = rig.aws.userSub // as the sign-in screen keeps it
        val connection = activity.statefulConnection as ReactiveStatefulConnection
        connection.save(connection.fetchBikeInformation(bike.frameNumber, bike.macAddress).blockingGet())
        rig.connect()

        val card = view.findViewById<View>(R.id.connected)
        val name = card.findViewById<TextView>(R.id.tv_card_ebike_name)
        val battery = view.findViewById<TextView>(R.id.tv_battery_value)
        rig.awaitUntil { battery.text.startsWith("64") && name.text.isNotEmpty() }
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.disconnected).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.batteryFrame).visibility)
        assertEquals(bike.frameNumber, name.text.toString())
    }
}
