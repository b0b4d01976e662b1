package com.galbevel.hpb.upgrade

import androidx.appcompat.app.AlertDialog
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.hpb.api.R as ApiR
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.cloudstub.CloudStubServer

/**
 * J11 as the program joins itself: with newer smart gateway firmware on the cloud (the local
 * CloudStubServer), connecting the stand-in bike makes MainActivity compare the gateway, its
 * display and remote ([D4], [D2], [D3]) with the cloud's and offer the update; Update opens the
 * upgrade summary. (The download and the hand-over to DFU: HomeBikeUpgradeTest.)
 */
@RunWith(RobolectricTestRunner::class)
class BikeUpgradeOfferTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun newerGatewayFirmwareIsOfferedAndUpdateOpensTheSummary() {
        rig.start()
        CloudStubServer.putFirmware("Smart Gateway 10Y", "DFU", null, "sg_20230101000", "gateway", "sg.zip", ByteArray(3000))
        // the gateway's display and remote are up to date
        CloudStubServer.putFirmware("New Evo", "UI-MCU-L2", 10, "evo_20000101000", "display", "evo.bin", ByteArray(1))
        CloudStubServer.putFirmware("Remote 2in1", "UI-MCU-L2", 15, "remote_20000101000", "remote", "remote.bin", ByteArray(1))
        rig.connect()

        // the bike's gateway firmware (20210705012) is older than the cloud's
        val update = rig.activity.getString(ApiR.string.global_update)
        fun offer() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == update }
        rig.awaitUntil { offer() != null }
        offer()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        rig.awaitUntil { rig.host.navController.currentDestination?.id == R.id.upgrade_summary }
    }
}
