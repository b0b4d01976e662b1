/*
 * Listens to posted notifications and, only while the shared ride flag is set, sorts each one into
 * a DisplayForwardType and pushes it onto a shared PublishSubject. The companion object Forwarder
 * holds that state: the subject, the ride flag and a CompositeDisposable. Callers outside the
 * service turn forwarding on with setForwardDuringRide(true), subscribe through startForwarding,
 * and later dispose with clearForwardingTickets. When the listener connects, the service resolves
 * the default SMS package and registers a phone-state receiver that shares the same subject and
 * flag; the receiver is unregistered on disconnect.
 */
package com.galbevel.hpb.ride

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.galbevel.hpb.shared.domain.DisplayForwardType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import app.binding.CallStateReceiver

class BikeDisplayNotificationForwardingService : NotificationListenerService() {
    /**
     * Null until onListenerConnected runs, and also on devices without telephony or when the
     * lookup fails. While it is null, no notification is classified as SMS.
     */
    private var defaultSmsPackage: String? = null
    /**
     * Kept so that the same instance can be unregistered in onListenerDisconnected.
     */
    private var phoneCallReceiver: CallStateReceiver? = null

    init {
        // Each new service instance resets the shared flag to false, so forwarding stays off until
        // setForwardDuringRide(true) is called after the service is created.
        Forwarder.forwardDuringRideFlag.set(false)
    }

    private fun resolveDefaultSmsPackage(): String? {
        // Any throwable from the lookup is logged and treated as having no SMS app.
        return try {
            val pm: PackageManager = packageManager
            // Devices without the telephony feature have no SMS app to match, so null is returned
            // without asking Telephony.
            if (hasTelephony(pm)) getDefaultSmsPackage(this) else null
        } catch (e: Throwable) {
            Logger.logException(e)
            null
        }
    }

    private fun getDefaultSmsPackage(context: Context): String? {
        return Telephony.Sms.getDefaultSmsPackage(context)
    }

    private fun hasTelephony(pm: PackageManager): Boolean {
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    /**
     * Identify which event has received
     *
     * @param sbn StatusBarNotification
     * @return DisplayForwardType
     */
    private fun classifyNotification(sbn: StatusBarNotification): DisplayForwardType {
        val packageName = sbn.packageName
        val key = sbn.key
        val appPackage = sbn.packageName
        val when2 = sbn.postTime
        val text = sbn.notification.tickerText
        val category = sbn.notification?.category
        Logger.d("key: $key, packageName: $appPackage, time: $when2, tickerText: $text, category: $category")
        // The order settles overlaps: a package that passes the mail test is Email even if it is
        // also in the messaging list. For example, com.example.mail yields Email. A listed
        // messaging package yields VOIPCall for CATEGORY_CALL, MESSAGE for CATEGORY_MESSAGE, and
        // NotConcern for any other or null category.
        return when {
            Forwarder.isMailPackage(packageName) -> {
                DisplayForwardType.Email
            }
            Forwarder.getMessagingPackages().contains(packageName) -> {
                when {
                    sbn.notification.category == Notification.CATEGORY_CALL -> {
                        DisplayForwardType.VOIPCall
                    }
                    sbn.notification.category == Notification.CATEGORY_MESSAGE -> {
                        DisplayForwardType.MESSAGE
                    }
                    else -> {
                        DisplayForwardType.NotConcern
                    }
                }
            }
            // Compared with the package resolved at connect time, so a default SMS app changed
            // later is not matched until the listener reconnects.
            packageName == defaultSmsPackage -> {
                DisplayForwardType.SMS
            }
            else -> DisplayForwardType.NotConcern
        }
    }

    /**
     * 註冊打電話的 BroadcastReceiver
     */
    private fun registerPhoneReceiver() {
        try {
            val phoneStateIntentFilter = IntentFilter("android.intent.action.PHONE_STATE")
            // The receiver gets the same subject and flag, so its events reach the same
            // subscribers as notification events.
            phoneCallReceiver = CallStateReceiver(Forwarder.notificationSubject, Forwarder.forwardDuringRideFlag)
            phoneCallReceiver?.let { receiver ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    registerReceiver(receiver, phoneStateIntentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(receiver, phoneStateIntentFilter)
                }

                Logger.d("PhoneCallReceiver registered")
            } ?: Logger.d("PhoneCallReceiver hasn't been initialized")
        } catch (e: Throwable) {
            Logger.logException(e)
        }
    }

    /**
     * 解註冊打電話的 BroadcastReceiver
     */
    private fun unregisterPhoneReceiver() {
        // Does nothing if registration never created a receiver.
        phoneCallReceiver?.let { unregisterReceiver(it) }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return super.onBind(intent)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        Logger.d("Notification forwarding service is connected.")
        // Resolved before the receiver is registered; SMS matching works only after this step.
        defaultSmsPackage = resolveDefaultSmsPackage()
        registerPhoneReceiver()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        unregisterPhoneReceiver()
        Logger.d("Notification forwarding service is disconnected.")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // The flag is checked for each notification, so clearing it stops new events at once, even
        // while subscriptions from startForwarding stay active.
        if (Forwarder.forwardDuringRideFlag.get()) {
            val type = classifyNotification(sbn)
            // NotConcern results are dropped here; startForwarding filters them again for events
            // pushed by other holders of the subject.
            if (type !is DisplayForwardType.NotConcern) {
                Forwarder.notificationSubject.onNext(type)
            }
        } else {
            Logger.d("Boolean value of isForwardDuringRide set to false, only during ride would forward all type of notifications.")
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
        val packageName = sbn.packageName
        // Only logged; a removal sends nothing to subscribers.
        val title = sbn.notification?.extras?.getString(Notification.EXTRA_TITLE, "")
        val category = sbn.notification?.category
        Logger.e("app Notification onNotificationRemoved package name: $packageName, $title, category: $category")
    }

    companion object Forwarder {
        /**
         * A PublishSubject replays nothing, so subscribers see only events posted after they
         * subscribe.
         */
        val notificationSubject: PublishSubject<DisplayForwardType> = PublishSubject.create<DisplayForwardType>()
        /**
         * Holds every subscription made by startForwarding so that clearForwardingTickets can
         * dispose of them together.
         */
        val forwardingTickets = CompositeDisposable()
        val forwardDuringRideFlag = AtomicBoolean()

        private fun isMailPackage(appPackage: String): Boolean {
            // Matches the exact package, or any package containing mail or outlook in any case.
            // For example, indexOf finds mail in com.example.mail at index 12, which is greater
            // than -1.
            return appPackage == "com.google.android.gm" || appPackage.indexOf("mail", 0, true) > -1 || appPackage.indexOf("outlook", 0, true) > -1
        }

        private fun getMessagingPackages(): Array<String> {
            return arrayOf("com.whatsapp", "com.facebook.orca", "com.skype.raider", "com.snapchat.android", "org.telegram.messenger", "jp.naver.line.android", "com.Slack")
        }

        fun setForwardDuringRide(forwardDuringRide: Boolean): Forwarder {
            // Returns the companion so calls can chain, as in
            // setForwardDuringRide(true).startForwarding(...).
            forwardDuringRideFlag.set(forwardDuringRide)
            return this
        }

        fun startForwarding(scheduler: Scheduler, onForward: ((DisplayForwardType) -> Disposable?)?) {
            try {
                // The flag is read once here. If it is false nothing subscribes, so it must be set
                // before this call. Each call made while it is true adds one more subscription, so
                // every event reaches onForward once per subscription.
                if (forwardDuringRideFlag.get()) {
                    notificationSubject
                            /** 排除意外事件*/
                            .filter { notificationType -> notificationType !is DisplayForwardType.NotConcern }
                            .observeOn(scheduler)
                            .subscribe({ onForward?.invoke(it) }, { Logger.logException(it) })
                            ?.let(forwardingTickets::add)
                } else {
                    Logger.d("Boolean value of isForwardDuringRide set to false, only during ride would forward all type of notifications.")
                }
            } catch (e: Throwable) {
                Logger.logException(e)
                // Errors during setup are logged and reported to Crashlytics; errors inside the
                // stream go only to Logger.logException.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun clearForwardingTickets() {
            // CompositeDisposable.clear disposes every held subscription but leaves the container
            // usable, so startForwarding can add new ones afterwards.
            forwardingTickets.clear()
            Logger.d("forwardingTickets has been cleared.")
        }
    }
}
