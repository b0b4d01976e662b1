/*
 * Decodes a 44-byte ride summary record into heart rate, slope, calorie, cadence, time, speed,
 * power, altitude and distance fields, reading them in a fixed order from a byte queue. The reads
 * add up to exactly 44 bytes, so changing any width shifts every field after it.
 */
package tw.com.prinevia.bluetoothcore.shared.model

import java.util.LinkedList
import java.util.Queue

import tw.com.prinevia.bluetoothcore.poll
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort
import tw.com.prinevia.bluetoothcore.toUnsigned

class NeosSyncRideSummary(
    rawData: ByteArray
) {
    var maxHeartRate: Int
    var avgHeartRate: Int
    var maxAscentPercent: Short
    var maxDescentPercent: Short
    var avgAscentPercent: Short
    var avgDescentPercent: Short
    var calories: Short
    var maxCadence: Int
    var avgCadence: Int
    var tripTimeSec: Int
    var maxSpeed: Short
    var avgSpeed: Short
    var maxPower: Short
    var avgPower: Short
    var maxAlti: Short
    var altiGain: Int
    var altiLoss: Int
    var tripDistance: Int

    init {
        if (rawData.size != 44) {
            throw IllegalArgumentException("NeosSyncRideSummary的RawData長度必須剛好為44Byte，請確認資料來源是否正確")
        }

        val summaryQueue:Queue<Byte> = LinkedList()
        rawData.toCollection(summaryQueue)

        // skip the leading 4 bytes
        summaryQueue.poll()
        summaryQueue.poll(3)

        // Single bytes go through toUnsigned and are stored as Int, while 2- and 4-byte groups go
        // through toShort and toInt.
        this.maxHeartRate = summaryQueue.poll().toUnsigned()
        this.avgHeartRate = summaryQueue.poll().toUnsigned()

        this.maxAscentPercent = summaryQueue.poll(2).toShort()
        this.maxDescentPercent = summaryQueue.poll(2).toShort()
        this.avgAscentPercent = summaryQueue.poll(2).toShort()
        this.avgDescentPercent = summaryQueue.poll(2).toShort()

        this.calories = summaryQueue.poll(2).toShort()

        this.maxCadence = summaryQueue.poll().toUnsigned()
        // After the cadence bytes, the trip time is built from 4 bytes: seconds 30, minutes 15 and
        // a 2-byte hour count of 2 give 30 + 900 + 7200 = 8130 seconds.
        this.avgCadence = summaryQueue.poll().toUnsigned()

        // seconds, minutes and hours
        this.tripTimeSec = summaryQueue.poll().toUnsigned() + summaryQueue.poll().toUnsigned() * 60 + (summaryQueue.poll(2).toShort()) * 3600

        this.maxSpeed = summaryQueue.poll(2).toShort()
        this.avgSpeed = summaryQueue.poll(2).toShort()

        this.maxPower = summaryQueue.poll(2).toShort()
        this.avgPower = summaryQueue.poll(2).toShort()

        this.maxAlti = summaryQueue.poll(2).toShort()
        this.altiGain = summaryQueue.poll(4).toInt()
        this.altiLoss = summaryQueue.poll(4).toInt()

        this.tripDistance = summaryQueue.poll(4).toInt()
    }
}
