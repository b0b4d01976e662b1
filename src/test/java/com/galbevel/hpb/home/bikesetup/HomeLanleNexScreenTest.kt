package com.galbevel.hpb.home.bikesetup

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.evvibex.UnitSupportCheck
import app.lanlenex.SetupCommandSender
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.presentation.EventState
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bike setup hub, opened by the home card's action, over the stand-in bike: the bike's name and the cards its parts allow, then on to the system check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeLanleNexScreenTest {
    private val rig = HomeStandInRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun hubShowsTheSavedNameAndTheSmartGatewayCardsThenOpensTheSystemCheck() {
        rig.connect()
        // the rider renamed the bike the connection saved
        rig.bikes.bikes.replaceAll { it.copy(displayName = "My bike") }
        val scheduler = TestSchedulers(Schedulers.io())
        val viewModel = LanleNexViewModel(scheduler, rig.transmission, SetupCommandSender(scheduler, rig.connection, rig.transmission),
            UnitSupportCheck(), TorlaNixSupportDisplaySyncUseCase(rig.preferences))
        val host = rig.mainHost(LanleNexFragment(rig.bikes, rig.preferences, rig.factory(viewModel), rig.scheduler))
        host.navController.navigate(R.id.navigateToSetup)
        rig.awaitUntil { viewModel.eventStream.value?.status == EventState.SUCCESS }
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()

        assertEquals("My bike", view.findViewById<TextView>(R.id.tv_bike_name).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cd_sg_remote_settings).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cd_sybevel_display_settings).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.cd_torlanix_display_settings).visibility)
        view.findViewById<View>(R.id.cd_system_check).performClick()
        assertEquals(R.id.system_check, host.navController.currentDestination!!.id)
    }
}
