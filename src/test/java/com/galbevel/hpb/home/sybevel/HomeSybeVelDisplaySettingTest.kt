package com.galbevel.hpb.home.sybevel

import android.app.Application
import android.os.Looper
import androidx.room.EmptyResultSetException
import app.core.BleLogFile
import app.firmware.download.UpgradeTargetResolver
import app.model.ConnectionState
import app.navigation.DefaultSchedulerProvider
import app.ride.EbikeCapabilityResolver
import bike.StandInBike
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.Rx2BleOperation
import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.TestSchedulers
import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.model.MyEbikeInformation
import com.galbevel.hpb.shared.model.SybeVelDisplayField
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.RideControlState

/** The display settings screen's view model against the stand-in bike: the chosen fields sent, read back, and the defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSybeVelDisplaySettingTest {
    private object SavedBike : BikeInformationRepository {
        var bike: MyEbikeInformation? = null
        override fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation> = Single.error(UnsupportedOperationException())
        override fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation> = Single.fromCallable { bike ?: throw EmptyResultSetException("no bike") }
        override fun save(ebikeInfo: MyEbikeInformation): Long { bike = ebikeInfo; return 1L }
        override fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>> = Single.just(emptyList())
        override fun deleteBikeInformation(userSub: String, macAddress: String) = io.reactivex.Completable.complete()
    }

    private val context = RuntimeEnvironment.getApplication()
    private val transmission = GiantBleDataTransmission(TorlaNixAES())
    private val factoryFields = StandInBike.bike.displayFields.copyOf()
    private lateinit var connection: ReactiveStatefulConnection
    private lateinit var viewModel: SybeVelSettingViewModel
    private val states = mutableListOf<RideControlState?>()

    @Before
    fun setUp() {
        val client = StandInBike.client(context)
        val log = BleLogFile(context)
        connection = ReactiveStatefulConnection(
            context, RideMemoryPreferences(), TestSchedulers(Schedulers.io()), transmission, UpgradeTargetResolver(),
            EbikeCapabilityResolver(), SavedBike, FirebaseAnalytics.getInstance(context),
            Rx2BleOperation(client, transmission, BleScanUseCase(client), log), log
        )
        connection.getConnectionState().observeForever { states.add(it.data) }
        connection.setConnecting(true)
        connection.addDisposable(connection.establishConnection(StandInBike.bike.macAddress, false, 1, 3))
        awaitUntil { states.any { it is RideControlState.Connected } }
        viewModel = SybeVelSettingViewModel(DefaultSchedulerProvider(), transmission, connection)
    }

    @After
    fun tearDown() {
        connection.close()
        StandInBike.bike.displayFields = factoryFields
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached in 10 s: $states ${if (::viewModel.isInitialized) viewModel.getStateLiveData().value?.data else null}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun chosenFieldsAreSentToTheDisplayAndReadBack() {
        // the second field changed to speed, cadence and max power; the others stay the defaults
        val chosen = viewModel.getDefaultSettings().toMutableList().apply { set(1, SybeVelDisplayField(6, 9, 14)) }

        viewModel.sendSybeVelDisplaySetting(chosen)
        awaitUntil { viewModel.getStateLiveData().value?.data?.isSettingSuccessful == true }
        assertArrayEquals(byteArrayOf(18, 27, 28, 18, 20, 33, 18, 19, 32, 18, 20, 27), StandInBike.bike.displayFields)

        viewModel.getCurrentSybeVelSetting()
        awaitUntil { viewModel.getStateLiveData().value?.data?.currentSetting != null }
        assertEquals(ConnectionState.Success, viewModel.getStateLiveData().value!!.status)
        assertEquals(chosen, viewModel.getStateLiveData().value!!.data!!.currentSetting)
    }

    @Test
    fun noChoiceSendsTheFixedDefaultLayout() {
        StandInBike.bike.displayFields = ByteArray(12) { 1 }

        viewModel.sendSybeVelDisplaySetting(null)
        awaitUntil { viewModel.getStateLiveData().value?.data?.isSettingSuccessful == true }

        assertArrayEquals(byteArrayOf(18, 27, 28, 18, 16, 17, 18, 19, 32, 18, 20, 27), StandInBike.bike.displayFields)
    }
}
