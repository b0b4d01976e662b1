package app.core

import analytics.AnalyticsEvent
import android.content.Context
import app.debug.DebugFlags
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Appends each BLE event, with its time, to `ble_log.txt` in the app's files while the developer option is on. */
class BleLogFile(context: Context) : BleConnection {

    private val file = File(context.filesDir, "ble_log.txt")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Synchronized
    override fun log(event: AnalyticsEvent) {
        if (!DebugFlags.isBleLogFileEnabled()) return
        file.appendText("${timeFormat.format(Date())} $event\n")
    }
}
