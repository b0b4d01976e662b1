package com.galbevel.hpb.home.bikedetail

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.ConnectionState
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.model.Measure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bike detail screen, opened by the setup hub's action, over its view model and the stand-in smart gateway: it shows what the bike reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBikeDetailTest {
    private val rig = HomeStandInRig()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.apply { subBatteryLevel = 0; subBatteryHealth = 0; subBatteryCycles = 0; subBatteryFirmware = ByteArray(7) }
    }

    @Test
    fun detailShowsTheBikesParts() {
        StandInBike.bike.apply {
            subBatteryLevel = 64; subBatteryHealth = 91; subBatteryCycles = 17; subBatteryFirmware = byteArrayOf(1, 3, 22, 5, 9, 0x10, 0x00)
        }
        rig.connect()
        val viewModel = EBikeDetailViewModel(rig.scheduler, rig.preferences, rig.transmission,
            EBikeDetailCommandUseCase(rig.scheduler, rig.connection, rig.transmission), rig.bikes, Measure(rig.preferences), rig.syncDrive)
        val host = rig.mainHost(EbikeDetailFragment(rig.factory(viewModel)))
        host.navController.navigate(R.id.navigateToBikeDetail)
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        rig.awaitUntil { viewModel.getBikeDetailState().value?.status == ConnectionState.Success }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.scroll_view).visibility)

        fun texts(id: Int) = view.findViewById<ViewGroup>(id).let { block ->
            assertEquals(View.VISIBLE, block.visibility)
            texts(block)
        }
        // overview: frame number (two [32] packets), odometer [12] and the [0A] range (85 % at 1.2 km a percent)
        assertTrue(texts(R.id.overview).containsAll(listOf("G5AB1234", "1234", "102")))
        // the drive unit's two [09] packets; the parts the [D4] query names: remote two [D2] with both rings [DD], the display [D3]
        assertTrue(texts(R.id.drive_unit).contains("2SA"))
        assertTrue(texts(R.id.remote_two).contains("TorlaNix Dash & Ergo 3"))
        assertTrue(texts(R.id.display).contains("SybeVel Evo"))
        assertEquals(View.GONE, view.findViewById<View>(R.id.remote_one).visibility)
        // battery cycles [0E]; sub battery level and health [37], firmware [38], cycles [39]
        assertTrue(texts(R.id.battery).contains("42"))
        assertTrue(texts(R.id.sub_battery).containsAll(listOf("64%", "91%", "17", "3GA", "20225916")))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
