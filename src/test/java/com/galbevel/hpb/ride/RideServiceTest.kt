package com.galbevel.hpb.ride

import android.app.Application
import android.location.LocationManager
import androidx.room.Room
import app.core.BleLogFile
import app.ride.RideDataMapper
import app.ride.ThresholdChecker
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.home.HomeStandInRig
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.usecase.TorlaNixSupportDisplaySyncUseCase
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J13: the ride service, started with the stand-in bike connected, records the bike's workout as ride data cache rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RideServiceTest.App::class)
class RideServiceTest {
    /** Hands the service its fields, as the app's component does through AppInitializer. */
    class App : Application(), HasAndroidInjector {
        var inject: (Any) -> Unit = {}
        override fun androidInjector() = AndroidInjector<Any> { inject(it) }
    }

    @Test
    fun startedServiceRecordsTheBikeWorkout() {
        val app = RuntimeEnvironment.getApplication() as App
        val rig = HomeStandInRig()
        rig.preferences.putString("gid", "rider-1")
        val db = Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build()
        // No Play services in the test (the manifest lacks their version tag): no last fix.
        val location = object : FusedLocationProviderClient(app) {
            override fun getLastLocation() = Tasks.forException<android.location.Location>(IllegalStateException("no fix"))
        }
        rig.connect()
        app.inject = { (it as RideService).apply {
            locationManager = app.getSystemService(LocationManager::class.java)
            fusedLocationClient = location
            statefulConnection = rig.connection
            preferenceStore = rig.preferences
            dataTransmission = rig.transmission
            rideDataCacheDAO = db.rideDisplayFieldDao
            rideDataCacheRepository = db.rideDisplayFieldDao
            buildRideDataCacheUseCase = RideDataMapper(rig.preferences, rig.connection)
            measure = Measure(rig.preferences)
            validRideUseCase = ThresholdChecker()
            torlaNixSupportDisplaySyncUseCase = TorlaNixSupportDisplaySyncUseCase(rig.preferences)
            analytics = FirebaseAnalytics.getInstance(app)
            workoutDataStream = EbikeWorkoutDataStream(rig.connection, rig.transmission, rig.scheduler)
            fileLog = BleLogFile(app)
        } }
        val service = Robolectric.buildService(RideService::class.java).create()
        rig.awaitUntil {
            db.rideDisplayFieldDao.getRideDataCache("rider-1", 0L).blockingGet().any { it.connection && it.speed > 0f && it.cadence != null && it.tripDistance != null }
        }
        service.destroy()
        rig.close()
        db.close()
    }
}
