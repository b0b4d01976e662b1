/*
 * Drives BikeDisplayNotificationForwardingService directly with hand-built StatusBarNotifications
 * and checks which DisplayForwardType each one is sorted into. setUp gives the device telephony
 * and a default SMS package, creates and connects the service, and collects everything emitted on
 * the static notificationSubject into forwarded. The ride switch and forwarding tickets are static
 * on the service, so tearDown clears the tickets before disconnecting and the next test starts
 * without them.
 */
package com.galbevel.hpb.ride

import android.app.Notification
import android.content.pm.PackageManager
import android.os.Process
import android.service.notification.StatusBarNotification
import com.galbevel.hpb.shared.domain.DisplayForwardType
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTelephony

@RunWith(RobolectricTestRunner::class)
class RideNotificationForwardingTest {
    private val forwarded = mutableListOf<DisplayForwardType>()
    private lateinit var service: BikeDisplayNotificationForwardingService

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // Makes com.example.sms the default SMS app, so posts from that package come out as SMS.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        service = Robolectric.buildService(BikeDisplayNotificationForwardingService::class.java).create().get()
        service.onListenerConnected()
        BikeDisplayNotificationForwardingService.notificationSubject.subscribe { forwarded += it }
    }

    @After
    fun tearDown() {
        BikeDisplayNotificationForwardingService.clearForwardingTickets()
        service.onListenerDisconnected()
    }

    /**
     * Builds a notification whose only set field is its category, with id 1, this process's uid
     * and user handle, and post time 0.
     */
    private fun post(pkg: String, category: String? = null) {
        val notification = Notification().apply { this.category = category }
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, notification,
            Process.myUserHandle(), null, 0L))
    }

    @Test
    fun notificationsAreSortedByAppAndCategoryDuringARide() {
        // Five results are expected, in posting order: the first two packages as Email, the
        // call-category post as VOIPCall, and the message-category post as MESSAGE. The
        // social-category post and the game package's message post produce nothing, and the
        // default SMS package comes out as SMS.
        BikeDisplayNotificationForwardingService.setForwardDuringRide(true)
        post("com.google.android.gm")
        post("com.microsoft.office.outlook")
        post("com.whatsapp", Notification.CATEGORY_CALL)
        post("org.telegram.messenger", Notification.CATEGORY_MESSAGE)
        post("com.whatsapp", Notification.CATEGORY_SOCIAL)
        post("com.example.sms")
        post("com.example.game", Notification.CATEGORY_MESSAGE)
        assertEquals(listOf(DisplayForwardType.Email, DisplayForwardType.Email, DisplayForwardType.VOIPCall,
            DisplayForwardType.MESSAGE, DisplayForwardType.SMS), forwarded)
    }

    @Test
    fun nothingIsForwardedOutsideARide() {
        // With the ride switch off, even the mail and SMS packages emit nothing.
        BikeDisplayNotificationForwardingService.setForwardDuringRide(false)
        post("com.google.android.gm")
        post("com.example.sms")
        assertEquals(emptyList<DisplayForwardType>(), forwarded)
    }

    @Test
    fun startForwardingHandsEachSortedNotificationToTheBikeOnlyWhileRiding() {
        val sent = mutableListOf<DisplayForwardType>()
        // The trampoline scheduler runs the handler inside post itself, so sent is complete as
        // soon as post returns. The handler returns null.
        BikeDisplayNotificationForwardingService.setForwardDuringRide(false)
            .startForwarding(Schedulers.trampoline()) { sent += it; null }
        post("com.google.android.gm")
        BikeDisplayNotificationForwardingService.setForwardDuringRide(true)
            .startForwarding(Schedulers.trampoline()) { sent += it; null }
        post("com.example.sms")
        BikeDisplayNotificationForwardingService.clearForwardingTickets()
        post("com.google.android.gm")
        // Only the SMS posted while riding arrives, once, even though startForwarding was called
        // twice. Nothing arrives after the tickets are cleared.
        assertEquals(listOf(DisplayForwardType.SMS), sent)
    }
}
