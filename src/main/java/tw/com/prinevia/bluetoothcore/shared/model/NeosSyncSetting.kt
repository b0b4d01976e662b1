/*
 * Holds user and bike settings with defaults: weight 60, both wheel sizes 2112 and every other
 * number 0, while the ride-time, odometer and calorie totals start as empty byte arrays.
 */
package tw.com.prinevia.bluetoothcore.shared.model

class NeosSyncSetting() {
    var sex: Int = 0
    var weight: Int = 60
    var temperatureUnit: Int = 0
    var altitudeUnit: Int = 0
    var weightUnit: Int = 0
    var distanceUnit: Int = 0
    var timeFormat: Int = 0
    var bike1WheelSize: Short = 2112
    var bike2WheelSize: Short = 2112
    var lowerHeartRate: Int = 0
    var upperHeartRate: Int = 0

    var bike1_TotalRideTime: ByteArray = byteArrayOf()
    var bike1_ODO: ByteArray = byteArrayOf()
    var bike2_TotalRideTime: ByteArray = byteArrayOf()
    var bike2_ODO: ByteArray = byteArrayOf()
    var totalCal: ByteArray = byteArrayOf()
}
