package app.core

import analytics.AnalyticsEvent

/** The BLE log: where the connection records its events (the developer option's BLE log file). */
interface BleConnection {

    fun log(event: AnalyticsEvent)
}
