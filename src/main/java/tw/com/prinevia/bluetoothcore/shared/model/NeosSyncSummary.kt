/*
 * Holds one ride's number, totals and start date, which defaults to the creation time.
 */
package tw.com.prinevia.bluetoothcore.shared.model

import java.util.Calendar

class NeosSyncSummary {
    var rideNumber: Byte = 0
    var totalRideDistance: Int = 0
    var totalRideTimeSec: Int = 0
    var rideStartDate: Calendar = Calendar.getInstance()
}
