package com.galbevel.hpb.home.evvibex

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.bike.repository.BikeInformationRepositoryImpl
import app.core.BleLogFile
import app.storage.RideFileRenamer
import com.amazonaws.mobile.client.AWSMobileClient
import app.di.FlutterApiProvider
import app.evvibex.UnitSupportCheck
import app.firmware.download.UpgradeTargetResolver
import app.navigation.DefaultSchedulerProvider
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.Rx2BleOperation
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.galbevel.torlanix.flutter.EvviBexFlutterApi
import com.galbevel.torlanix.flutter.EvviBexHostApi
import com.google.firebase.analytics.FirebaseAnalytics
import device.messaging.EvviBexModeParams
import device.messaging.EvviBexParams
import device.messaging.EvviBexPreset
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J10: the motor tuning screen's Dart side reads the bike's tuning, writes a new one and keeps presets through
 * the EvviBexHostApi that FlutterApiProvider registers on engine_motor_tuning; the provider sends
 * the commands over the app's connection to the stand-in bike.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterMotorTuningTest {
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private val preferences = RideMemoryPreferences()
    private val db = Room.inMemoryDatabaseBuilder(context, DataBase::class.java).allowMainThreadQueries().build()
    private val client = StandInBike.client(context)
    private val log = BleLogFile(context)
    private val bikes = BikeInformationRepositoryImpl(preferences, unused(), db.eBikeDao)
    private val connection = ReactiveStatefulConnection(
        context, preferences, TestSchedulers(Schedulers.io()), transmission, UpgradeTargetResolver(), EbikeCapabilityResolver(),
        bikes, FirebaseAnalytics.getInstance(context),
        Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
    )
    private val syncDrive = SyncDriveUseCase(connection, transmission, client, preferences, DefaultSchedulerProvider(), UnitSupportCheck(), unused())

    @After
    fun tearDown() {
        connection.close()
        db.close()
        StandInBike.bike.assistLevels = listOf(2, 1, 1, 2, 3)
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no answer within 10 s")
    }

    @Test
    fun dartReadsTheBikesTuningAndWritesANewOne() {
        FlutterApiProvider.initServices(context, AWSMobileClient.getInstance(), preferences, unused(), DefaultSchedulerProvider(), RideFileRenamer())
        FlutterApiProvider.createEvviBexHostApi(FlutterApiProvider.createEvviBexFlutterApi(), syncDrive, connection, DefaultSchedulerProvider())
        val dart = FlutterEngineCache.getInstance().get("engine_motor_tuning")!!.dartExecutor.dartSide
        val asked = mutableListOf<Any?>()
        BasicMessageChannel(dart, "dev.flutter.pigeon.EvviBexFlutterApi.isAdvance", EvviBexFlutterApi.getCodec())
            .setMessageHandler { message, reply -> asked += message; reply.reply(false) }
        fun call(method: String, args: Any?): Any {
            var answer: Any? = null
            BasicMessageChannel(dart, "dev.flutter.pigeon.EvviBexHostApi.$method", EvviBexHostApi.getCodec()).send(args) { answer = it }
            return await { answer }
        }

        // a bike the rider has connected before
        bikes.save(MyEbikeInformation(StandInBike.bike.frameNumber, StandInBike.bike.macAddress, preferences.userSub, displayName = "Trail"))
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        val bike = await { connection.getConnectedBike() }
        syncDrive.readSyncDrive(Unit).blockingFirst()
        val drive = await { syncDrive.syncDriveLiveData.value?.data }

        val read = (call("getDeviceParams", null) as Map<*, *>)["result"] as EvviBexParams
        // Dart chose basic tuning for this firmware and drive unit; the levels are the bike's [2C] ones
        assertEquals(listOf(listOf(bike.firmwareVersion.toString(), drive.unitLabel)), asked)
        assertEquals(drive.unitLabel, read.duNumber)
        assertEquals(listOf(3, 2, 1, 1, 2), listOf(read.eco, read.tour, read.active, read.sport, read.power).map { it.support })

        val wanted = read.copy(eco = EvviBexModeParams(1, 0, 0), power = EvviBexModeParams(5, 0, 0))
        assertEquals(mapOf("result" to true), call("setDeviceParams", listOf(wanted)))
        assertEquals(listOf(5, 1, 1, 2, 1), StandInBike.bike.assistLevels)
        assertEquals(mapOf("result" to wanted), call("getDeviceParams", null))

        // presets are kept in the app's storage; one saved again under its id replaces the first
        val preset = EvviBexPreset("p1", "Hill", wanted)
        assertEquals(mapOf("result" to true), call("savePreset", listOf(preset)))
        assertEquals(mapOf("result" to true), call("savePreset", listOf(preset.copy(name = "Steep hill"))))
        assertEquals(mapOf("result" to listOf(preset.copy(name = "Steep hill"))), call("loadPresets", null))
    }
}
