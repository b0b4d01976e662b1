/*
 * Checks BikeInformationRepositoryImpl with a Room database held in memory and a Retrofit API. The
 * API is built on a placeholder host, and HostRewriteInterceptor is given the local stub's address
 * through a system property. The first test seeds the stub, fetches a bike by frame number and
 * MAC, saves it, and reads it back for each user. The second test covers a frame number the stub
 * does not know and a server that has stopped. The property is cleared in tearDown so it does not
 * leak into other tests.
 */
package com.galbevel.hpb.data

import android.content.Context
import androidx.room.Room
import app.bike.repository.BikeInformationRepositoryImpl
import app.common.HostRewriteInterceptor
import com.galbevel.hpb.DataBase
import com.galbevel.hpb.api.bikeInfomation.BikeInformationApi
import com.galbevel.hpb.ride.RideMemoryPreferences
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.cloudstub.CloudStubServer
import java.io.IOException

/**
 * The home screen's bike information: looked up in the cloud by frame number, kept per user in
 * Room, found again by MAC address (the repository the object graph builds).
 */
@RunWith(RobolectricTestRunner::class)
class DataBikeInformationLookupTest {
    private lateinit var db: DataBase
    private lateinit var repository: BikeInformationRepositoryImpl

    @Before
    fun setUp() {
        CloudStubServer.start()
        System.setProperty(HostRewriteInterceptor.LOCAL_BASE_URL, CloudStubServer.baseUrl())
        val api = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://middleware.vendor.example")
            .client(OkHttpClient.Builder().addInterceptor(HostRewriteInterceptor()).build())
            .build()
            .create(BikeInformationApi::class.java)
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication() as Context, DataBase::class.java)
            .allowMainThreadQueries().build()
        // The fetched bike is stamped with this user sub, which is why its sub reads rider-1.
        repository = BikeInformationRepositoryImpl(RideMemoryPreferences().apply { userSub = "rider-1" }, api, db.eBikeDao)
    }

    @After
    fun tearDown() {
        db.close()
        CloudStubServer.stop()
        System.clearProperty(HostRewriteInterceptor.LOCAL_BASE_URL)
    }

    @Test
    fun lookupByFrameNumberThenKeptForTheUser() {
        CloudStubServer.putBikeInformation("G5AB1234", "item-7", "Trail E+", 2023, "https://img/e.png", "DE")
        val bike = repository.fetchBikeInformation("G5AB1234", "E4:B1:CE:00:00:01").blockingGet()
        assertEquals("rider-1", bike.sub)
        assertEquals("Trail E+", bike.itemGroupName)
        assertEquals(2023, bike.modelYear)
        // The display name comes back as the frame number passed in.
        assertEquals("G5AB1234", bike.displayName)

        repository.save(bike)
        assertEquals(bike, repository.getBikeInformationByMac("rider-1", "E4:B1:CE:00:00:01").blockingGet())
        assertEquals(listOf(bike), repository.getMyEbikes("rider-1").blockingGet())
        // Rows are kept per sub, so another user gets an empty list, not an error.
        assertEquals(emptyList<Any>(), repository.getMyEbikes("rider-2").blockingGet())
    }

    @Test
    fun unknownFrameNumberAndNoNetwork() {
        // test().await() waits for the Single to end so that its error can be checked. An unknown
        // frame number surfaces as the HTTP 404 itself.
        repository.fetchBikeInformation("NOPE", "E4:B1:CE:00:00:02").test().await()
            .assertError { it is HttpException && it.code() == 404 }
        // With the server stopped, the same call that succeeded above fails as an IOException
        // rather than an HttpException.
        CloudStubServer.stop()
        repository.fetchBikeInformation("G5AB1234", "E4:B1:CE:00:00:01").test().await()
            .assertError { it is IOException }
    }
}
