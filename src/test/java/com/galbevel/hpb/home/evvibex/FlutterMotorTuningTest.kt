package com.galbevel.hpb.home.evvibex

import android.os.Looper
import android.view.View
import bike.StandInBike
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainAppRig
import com.galbevel.torlanix.flutter.EvviBexHostApi
import device.messaging.EvviBexModeParams
import device.messaging.EvviBexParams
import device.messaging.EvviBexPreset
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J10: the bike setup hub's motor tuning card opens the tuning screen, whose Dart side writes new
 * assist levels to the connected stand-in bike and keeps a preset, through the host API that the
 * graph registers on engine_motor_tuning.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterMotorTuningTest {
    private val rig = MainAppRig()

    @After
    fun tearDown() {
        rig.close()
        StandInBike.bike.assistLevels = listOf(2, 1, 1, 2, 3)
    }

    @Test
    fun tuningCardOpensTheScreenWhoseDartSideRetunesTheBike() {
        rig.start()
        rig.connect()
        rig.host.navController.navigate(R.id.navigateToSetup)
        shadowOf(Looper.getMainLooper()).idle()
        val hub = rig.host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // the card answers once the hub has read the bike's drive unit
        rig.awaitUntil { hub.findViewById<View>(R.id.cd_motor_tuning).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tuning, rig.host.navController.currentDestination!!.id)

        val dart = FlutterEngineCache.getInstance().get("engine_motor_tuning")!!.dartExecutor.dartSide
        fun call(method: String, args: Any?): Any {
            var answer: Any? = null
            BasicMessageChannel(dart, "dev.flutter.pigeon.EvviBexHostApi.$method", EvviBexHostApi.getCodec()).send(args) { answer = it }
            rig.awaitUntil { answer != null }
            return answer!!
        }
        val basic = EvviBexModeParams(1, 0, 0)
        val wanted = EvviBexParams(false, "2SA", basic, basic, basic.copy(support = 2), basic.copy(support = 3), basic.copy(support = 5))
        assertEquals(mapOf("result" to true), call("setDeviceParams", listOf(wanted)))
        assertEquals(listOf(5, 3, 2, 1, 1), StandInBike.bike.assistLevels)
        val preset = EvviBexPreset("p1", "Hill", wanted)
        assertEquals(mapOf("result" to true), call("savePreset", listOf(preset)))
        assertEquals(mapOf("result" to listOf(preset)), call("loadPresets", null))
    }
}
