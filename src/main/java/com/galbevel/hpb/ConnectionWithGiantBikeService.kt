/*
 * Keeps the bike connection alive as an Android service and promotes it to a foreground service
 * with a notification once a bike connects. onCreate runs app initialization, creates the binder
 * that onBind hands to clients, and registers the notification channel. onConnected builds the
 * notification and calls startForeground. onUnbind drops the foreground state and its
 * notification. In mock BLE mode, the notification's disconnect button sends an intent back to
 * this service, and onStartCommand forwards it to MockupBleHost's device state stream.
 */
package com.galbevel.hpb

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.hasBluetoothPermissions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.debug.DebugFlags
import app.debug.MockupBleHost
import startup.AppInitializer
import logging.Logger

class ConnectionWithGiantBikeService : Service() {
    companion object {
        /**
         * Serves as both the button label and the intent action that onStartCommand matches.
         */
        private const val ACTION_DEVICE_DISCONNECT = "DeviceShutdown"
    }
    /**
     * Assigned in onCreate; onBind before that would throw UninitializedPropertyAccessException.
     */
    lateinit var connectionBinder: ReactiveServiceConnectionBinder

    fun createChannel() {
        // Channels exist only from API 26; the id "ble_connection" must match the one used in
        // buildNotification.
        if (SDK_INT >= VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ble_connection",
                "TorlaNix connection",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Connection with your GIANT E-Bike"
            }
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(deviceName: String?): Notification {
        val intent = Intent(this, MainActivity::class.java)
        // From API 34, the options let this pending intent start MainActivity from the background.
        val contentIntent = if (SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PendingIntent.getActivity(
                this,
                7,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ActivityOptions.makeBasic()
                    .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    .toBundle()
            )
        } else {
            PendingIntent.getActivity(
                this, 7,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // Title appends the name or nothing; when the name is null, the text falls back to "GIANT
        // E-Bike".
        val builder = NotificationCompat.Builder(this, "ble_connection")
            .setContentTitle("GIANT E-Bike ${deviceName ?: ""}")
            .setContentIntent(contentIntent)
            .setContentText(
                getString(
                    com.galbevel.hpb.api.R.string.notification_connected_content, deviceName ?: "GIANT E-Bike"
                )
            )
            .setSmallIcon(R.mipmap.ic_launcher)
        // Only in mock BLE mode does the notification get a button whose intent returns to
        // onStartCommand.
        if (DebugFlags.isMockupBleEnabled()) {
            // Action that sends the disconnect request back to this service
            builder.addAction(
                R.mipmap.ic_launcher_background,
                ACTION_DEVICE_DISCONNECT,
                PendingIntent.getService(
                    this, 7,
                    Intent(this, ConnectionWithGiantBikeService::class.java).setAction(ACTION_DEVICE_DISCONNECT),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ),
            )
        }
        if (SDK_INT >= VERSION_CODES.O) builder.setChannelId("ble_connection")
        return builder.build()
    }

    @SuppressLint("ForegroundServiceType")
    fun startForegroundNotification(deviceName: String?) {
        // On API 31+, missing Bluetooth permissions make the service stop itself instead of going
        // foreground.
        if (SDK_INT >= VERSION_CODES.S && !this.hasBluetoothPermissions()) {
            stopSelf()
            return
        }

        try {
            if (SDK_INT >= VERSION_CODES.Q) {
                Logger.log("startForeground above Q")
                // API 30+ declares the connected-device type; API 29 passes 0.
                val type = when {
                    SDK_INT >= VERSION_CODES.R -> {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    }

                    else -> 0
                }
                // Fixed id 777, so each later call replaces the same notification.
                startForeground(777, buildNotification(deviceName), type)
            } else {
                Logger.log("startForeground below Q")
                @Suppress("Deprecation")
                startForeground(777, buildNotification(deviceName))
            }
        } catch (ex: Exception) {
            // All failures are swallowed; only ForegroundServiceStartNotAllowedException on API
            // 31+ is reported to Crashlytics.
            if (SDK_INT >= VERSION_CODES.S) {
                if (ex is ForegroundServiceStartNotAllowedException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }
    }

    /** Once the bike is connected, the service holds the connection in the foreground, naming the bike. */
    fun onConnected(deviceName: String) = startForegroundNotification(deviceName)

    override fun onBind(intent: Intent): IBinder {
        Logger.log("connection service onBind.")
        return this.connectionBinder
    }

    override fun onCreate() {
        // Runs before super.onCreate, so initialization finishes before the binder is created.
        AppInitializer.initialize(this)
        super.onCreate()
        this.connectionBinder = ReactiveServiceConnectionBinder(this)
        this.createChannel()
        Logger.log("connection service created.")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.log("Hi, BLEService onUnBind.")
        if (SDK_INT >= VERSION_CODES.N) {
            // Removes the notification when clients unbind; the service itself is not stopped
            // here.
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            @Suppress("DEPRECATION")
            stopForeground(true)
        }
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A disconnect tap in mock mode pushes Unit onto the mock host's device state stream.
        if (DebugFlags.isMockupBleEnabled() && (intent?.action == ACTION_DEVICE_DISCONNECT)) {
            MockupBleHost.streams.deviceStateStream.onNext(Unit)
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
