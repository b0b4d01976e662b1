/*
 * Drives a bike computer over Bluetooth with the command helpers inherited from
 * GiantComputersManger, and getInstance hands out one shared instance until close clears it. Ride
 * logs are read in two steps: readRideSummary lists the stored rides, and readRideDetail takes one
 * of those summaries and pulls its log page by page through readRideDetailPage. readSetting and
 * writeSetting use the same multi-frame settings layout, so raw byte arrays read from the device
 * can be written back unchanged. passthruPushData sends live ride values the other way. The
 * request-reply methods close their commands and remove them from awaitingResponseCommands after
 * sending.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.content.Context
import android.util.Log

import java.util.GregorianCalendar

import tw.com.prinevia.bluetoothcore.add
import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.toBitArray
import tw.com.prinevia.bluetoothcore.toByte
import tw.com.prinevia.bluetoothcore.toBytes
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort
import tw.com.prinevia.bluetoothcore.toUnsigned
import tw.com.prinevia.bluetoothcore.shared.model.NeosSyncRideDetail
import tw.com.prinevia.bluetoothcore.shared.model.NeosSyncSetting
import tw.com.prinevia.bluetoothcore.shared.model.NeosSyncSummary

class NeosSyncManger : GiantComputersManger {
    private var LogTAG: String = "NeosSyncManger"

    constructor(mContext: Context) : super(mContext)


    companion object {
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): NeosSyncManger {
            if (sharedInstance == null)
                sharedInstance = NeosSyncManger(context)
            return sharedInstance!!
        }

        private var sharedInstance: NeosSyncManger? = null
    }

    /**
     * Clearing sharedInstance after the base close means the next getInstance builds a new manager
     * instead of returning this closed one.
     */
    override fun close() {
        super.close()
        sharedInstance = null
    }


    /**
     * Fetches one page of a ride log by sending 0x80 0x21, the ride number and the page number. It
     * returns 2049 bytes, which are 2048 data bytes plus a flag of 1 or 0. It returns null when no
     * attempt joins exactly 2052 payload bytes or when an exception is thrown.
     */
    private fun readRideDetailPage(rideNumber: Byte, pageNumber: Short): ArrayList<Byte>? {
        try {
            var result: ArrayList<Byte>? = null
            Log.e(LogTAG, "Start Ride Detail Page${pageNumber.toInt()}")
            var isFinish = false
            // A page is asked for at most three times, so a lost link or a short page ends the read.
            var attempts = 0
            while (!isFinish && attempts++ < 3) {
                val dataArray = ArrayList<Byte>().apply {
                    add(0x80)
                    add(0x21)
                    add(rideNumber)
                    addAll(pageNumber.toBytes())
                }
                // The first predicate accepts frames whose second byte is 0x21. The second
                // predicate tests whether the first byte, through toUnsigned, is 0x80 or above.
                val command = createMultipleResponsesCommand(dataArray.toByteArray(), { f: ByteArray ->
                    if (f.size >= 2) {
                        f[1] == 0x21.toByte()
                    } else {
                        false
                    }
                }, { g: ByteArray ->
                    if (g.size >= 1) {
                        g[0].toUnsigned() >= 0x80.toByte().toUnsigned()
                    } else {
                        false
                    }
                })

                // responses[0] carries no page data. Only frames 1 onward are joined, each without
                // its first byte, so a reply of a single frame counts as a failed attempt.
                if(command.send() && command.responses.size > 1) {
                    // Each attempt starts a new list, so bytes from an earlier short reply are
                    // never mixed into a later one.
                    result = ArrayList()
                    for (i in 1..(command.responses.size - 1)) {
                        command.responses[i].copyOfRange(1, command.responses[i].size).toCollection(result)
                    }

                    // Only an exact total of 2052 joined bytes counts as a full page. A shorter or
                    // longer total leaves isFinish false, so the loop tries again.
                    if (result.size == 2052) {
                        isFinish = true
                    }
                    // Trimming to 2048 and then appending the flag gives the 2049 bytes that
                    // readRideDetail requires.
                    while(result.size > 2048) {
                        result.removeAt(result.lastIndex)
                    }
                    // The flag comes from byte 4 of the header frame: 0x80 or above, compared
                    // through toUnsigned, appends 0x01, and anything lower appends 0x00.
                    if (isFinish) {
                        // Trailing byte marks whether this page is the last one
                        if (command.responses[0][4].toUnsigned() >= 0x80.toByte()
                                .toUnsigned()
                        ) {
                            result.add(0x01)
                        } else {
                            result.add(0x00)
                        }
                    }
                } else {
                    Log.e(LogTAG, "readRideDetailPage Command Fail!")
                }
                // The command is closed and removed on every attempt, whether it succeeded or not,
                // so retries do not pile up in awaitingResponseCommands.
                command.close()
                awaitingResponseCommands?.remove(command)
            }
            if (isFinish)
                return result
            else
                return null
        } catch (ex: Exception) {
            Log.e(LogTAG, "readRideDetailPage Some Error")
            return null
        }
    }

    /**
     * Packs live ride values into four frames tagged 0x00 to 0x03 and sends them as one command on
     * mPassthru_Characteristics. The result of send is not checked. Unused positions are filled
     * with 0xff.
     */
    public fun passthruPushData(
        speed: Short,
        cadence: Short,
        heartRate: Short,
        totalRideTime: Int,
        totalRideDistance: Int,
        avgSpeed: Short,
        maxSpeed: Short,
        avgCadence: Short,
        maxCadence: Short,
        avgHeartRate: Short,
        maxHeartRate: Short,
        calorie: Short,
        rideTime: Long,
        stopTime: Int,
        altitude: Int
    ) {
        val passthruPushDataArray: ArrayList<ByteArray> = ArrayList<ByteArray>()
        val data_1 = ArrayList<Byte>().apply {
            add(0x00)
            // Because the test is >= 0, a current speed of zero is sent as a value, and only a
            // negative speed becomes 0xff 0xff. Speeds above 999 are clamped to 999.
            if (speed >= 0)
                addAll(if (speed > 999) 999.toShort().toBytes() else speed.toBytes())
            else {
                add(0xff)
                add(0xff)
            }

            // A cadence or heart rate of zero or less becomes 0xff. Values above 240 are capped at
            // 240 so they fit in one byte.
            if (cadence > 0)
                add(if (cadence > 240) 240.toShort().toByte() else cadence.toByte())
            else
                add(0xff)

            if (heartRate > 0)
                add(if (heartRate > 240) 240.toShort().toByte() else heartRate.toByte())
            else
                add(0xff)

            add(0xff)
            add(0xff)
            // Time is split into seconds, minutes and hours. For example, 3725 s gives 3725 % 3600
            // = 125, so 5 seconds and 2 minutes, and 3725 / 60 / 60 = 1 hour, sent as a Short.
            val tmpTotalRideTime = totalRideTime % 3600
            add(tmpTotalRideTime % 60)
            add(tmpTotalRideTime / 60)
            addAll(((totalRideTime / 60) / 60).toShort().toBytes())
            addAll((if (totalRideDistance <= 999000) (totalRideDistance * 1000) else 999000).toBytes())
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
        }
        passthruPushDataArray.add(data_1.toByteArray())

        val data_2 = ArrayList<Byte>().apply {
            add(0x01)
            // Averages and maxima use > 0, so unlike the current speed, a zero value here is sent
            // as the 0xff filler.
            if (avgSpeed > 0)
                addAll(if (avgSpeed > 999) 999.toShort().toBytes() else avgSpeed.toBytes())
            else {
                add(0xff)
                add(0xff)
            }

            if (maxSpeed > 0)
                addAll(if (maxSpeed > 999) 999.toShort().toBytes() else maxSpeed.toBytes())
            else {
                add(0xff)
                add(0xff)
            }

            if (avgCadence > 0)
                add(if (avgCadence > 240) 240.toShort().toByte() else avgCadence.toByte())
            else
                add(0xff)

            if (maxCadence > 0)
                add(if (maxCadence > 240) 240.toShort().toByte() else maxCadence.toByte())
            else
                add(0xff)

            if (avgHeartRate > 0)
                add(if (avgHeartRate > 240) 240.toShort().toByte() else avgHeartRate.toByte())
            else
                add(0xff)

            if (maxHeartRate > 0)
                add(if (maxHeartRate > 240) 240.toShort().toByte() else maxHeartRate.toByte())
            else
                add(0xff)

            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
        }
        passthruPushDataArray.add(data_2.toByteArray())

        // Frame 0x02 is sixteen 0xff filler bytes followed by the calorie count, capped at 9999.
        val data_3 = ArrayList<Byte>().apply {
            add(0x02)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            add(0xff)
            addAll(if (calorie <= 9999) calorie.toBytes() else 9999.toShort().toBytes())
        }
        passthruPushDataArray.add(data_3.toByteArray())

        val data_4 = ArrayList<Byte>().apply {
            add(0x03)
            addAll((1000 * rideTime).toBytes())
            // Stop time uses the same seconds and minutes split as total ride time. Its hour count
            // is capped at 199, and altitude is capped at 99999 before it is written as an Int.
            val tmpStopTime = stopTime % 3600
            add(tmpStopTime % 60)
            add(tmpStopTime / 60)
            val stopTimeHour = (stopTime / 60) / 60
            addAll((if (stopTimeHour > 199) 199 else stopTimeHour).toShort().toBytes())
            addAll((if (altitude <= 99999) altitude else 99999).toBytes())
        }
        passthruPushDataArray.add(data_4.toByteArray())

        createCommand(
            passthruPushDataArray,
            mPassthru_Characteristics
        ).send()
    }

    /**
     * Reads pages 0, 1, 2 and onward of summary.rideNumber until a page carries flag 1. A null
     * page or a page of the wrong size abandons the whole read and returns null, so a partial log
     * is never returned.
     */
    fun readRideDetail(summary: NeosSyncSummary): NeosSyncRideDetail? {
        val finalList = ArrayList<ByteArray>()
        var count = 0
        var isFinish = false
        while (!isFinish) {
            val pageResponse = readRideDetailPage(summary.rideNumber, count.toShort())
            count++
            if (pageResponse == null)
                break

            if (pageResponse.size != 2049) {
                break
            }
            // The flag is removed before the page is stored, so each stored page holds only the
            // 2048 data bytes.
            val status = pageResponse.last()
            pageResponse.removeAt(pageResponse.lastIndex)
            finalList.add(pageResponse.toByteArray())

            // Only flag 1 ends the loop, and flag 0 fetches the next page. No page limit is set,
            // so the device's flag alone decides when reading stops.
            if (status.toInt() == 1) {
                isFinish = true
            }
        }
        if (isFinish) {
            return NeosSyncRideDetail(finalList, summary)
        } else {
            return null
        }
    }

    /**
     * Lists stored rides with request 0x80 0x20. A failed send, an exception, or a reply with no
     * frames after responses[0] all give null, never an empty list.
     */
    fun readRideSummary(): List<NeosSyncSummary>? {
        try {
            var summaries: ArrayList<NeosSyncSummary>? = null
            val command = createMultipleResponsesCommand(byteArrayOf(0x80.toByte(), 0x20), { f: ByteArray ->
                if (f.size >= 2) {
                    f[1] == 0x20.toByte()
                } else {
                    false
                }
            }, { g: ByteArray ->
                if (g.size >= 1) {
                    g[0].toUnsigned() >= 0x80.toByte().toUnsigned()
                } else {
                    false
                }
            })
            if (command.send() && command.responses.size > 1) {
                summaries = ArrayList()
                // Each frame after responses[0] describes one ride. Byte 1 is the ride number,
                // bytes 3 to 9 are the start time, bytes 10 to 13 are the total seconds and bytes
                // 14 to 17 are the distance.
                for (i in 1..(command.responses.size - 1)) {
                    val summary = NeosSyncSummary()
                    val bytes = command.responses[i]
                    summary.rideNumber = bytes[1]
                    // The start-time bytes are seconds, minutes, hours, day, month and then a
                    // two-byte year. The month is lowered by one because GregorianCalendar counts
                    // months from 0, so a month byte of 3 becomes index 2, which is March.
                    summary.rideStartDate = GregorianCalendar(
                        byteArrayOf(bytes[8], bytes[9]).toShort().toInt(), bytes[7] - 1, bytes[6].toInt(), bytes[5].toInt(), bytes[4].toInt(), bytes[3].toInt()
                    )
                    summary.totalRideTimeSec = byteArrayOf(bytes[10], bytes[11], bytes[12], bytes[13]).toInt()
                    summary.totalRideDistance = byteArrayOf(bytes[14], bytes[15], bytes[16], bytes[17]).toInt()
                    summaries.add(summary)
                }
            }
            command.close()
            awaitingResponseCommands?.remove(command)
            return summaries
        } catch (ex: Exception) {
            Log.e(LogTAG, "readRideSummary Some Error")
            return null
        }
    }

    /**
     * Reads units, bike totals and the user profile by sending 0x80 0x30 and then 0x80 0x36. It
     * returns null if a send fails or an exception is thrown. One such exception occurs when the
     * bike reply has fewer than three frames, so responses[2] is out of range.
     */
    fun readSetting(): NeosSyncSetting? {
        try {
            var neosSyncSetting: NeosSyncSetting? = null
            // Bike frames must start with 0x00 0x30, and the second predicate tests for a first
            // byte of 0x82. writeSetting tags its last bike frame with that same 0x82.
            val readBikeInfoCmd = createMultipleResponsesCommand(byteArrayOf(0x80.toByte(), 0x30), { f: ByteArray ->
                if (f.size >= 2) {
                    f[0] == 0.toByte() && f[1] == 0x30.toByte()
                } else {
                    false
                }
            }, { g: ByteArray ->
                if (g.size >= 1) {
                    g[0] == 0x82.toByte()
                } else {
                    false
                }
            })

            val readUserInfoCmd = createCommand(byteArrayOf(0x80.toByte(), 0x36), { f: ByteArray ->
                if (f.size >= 2) {
                    f[0] == 0x80.toByte() && f[1] == 0x36.toByte()
                } else {
                    false
                }
            })
            // Because && stops at the first failure, the user-info request is never sent when the
            // bike-info request fails.
            val isSuccess = readBikeInfoCmd.send() && readUserInfoCmd.send()
            readBikeInfoCmd.close()
            readUserInfoCmd.close()
            awaitingResponseCommands?.remove(readUserInfoCmd)
            awaitingResponseCommands?.remove(readBikeInfoCmd)
            if (isSuccess) {
                neosSyncSetting = NeosSyncSetting()
                val bike_1 = readBikeInfoCmd.responses[1]
                val bike_2 = readBikeInfoCmd.responses[2]
                val user = readUserInfoCmd.response
                // Bits 0 to 3 of byte 1 hold the weight, distance, temperature and altitude units.
                // writeSetting packs them back in the same order.
                val unitArray = bike_1[1].toBitArray()
                neosSyncSetting.weightUnit = if (unitArray[0]) 1 else 0
                neosSyncSetting.distanceUnit = if (unitArray[1]) 1 else 0
                neosSyncSetting.temperatureUnit = if (unitArray[2]) 1 else 0
                neosSyncSetting.altitudeUnit = if (unitArray[3]) 1 else 0

                // Ride times, calories and odometers are kept as raw byte arrays so that
                // writeSetting can return them byte for byte. Bytes 2 to 4 of this frame are
                // skipped here, and writeSetting writes them as zero.
                neosSyncSetting.bike1_TotalRideTime = byteArrayOf(bike_1[5], bike_1[6], bike_1[7], bike_1[8])
                neosSyncSetting.bike2_TotalRideTime = byteArrayOf(bike_1[9], bike_1[10], bike_1[11], bike_1[12])
                neosSyncSetting.bike1WheelSize = byteArrayOf(bike_1[13], bike_1[14]).toShort()
                neosSyncSetting.bike2WheelSize = byteArrayOf(bike_1[15], bike_1[16]).toShort()
                // Total calories span both frames: three bytes come from the end of the first data
                // frame and one from the start of the second.
                neosSyncSetting.totalCal = byteArrayOf(bike_1[17], bike_1[18], bike_1[19], bike_2[1])

                neosSyncSetting.bike1_ODO = byteArrayOf(bike_2[2], bike_2[3], bike_2[4], bike_2[5], bike_2[6], bike_2[7], bike_2[8], bike_2[9])
                neosSyncSetting.bike2_ODO = byteArrayOf(bike_2[10], bike_2[11], bike_2[12], bike_2[13], bike_2[14], bike_2[15], bike_2[16], bike_2[17])
                // If the user reply is null, the user fields keep NeosSyncSetting's defaults while
                // the bike fields are still filled.
                if (user != null) {
                    neosSyncSetting.sex = if (user[2] == 0x00.toByte()) 0 else 1
                    neosSyncSetting.weight = user[3].toInt()
                    neosSyncSetting.lowerHeartRate = user[4].toInt()
                    neosSyncSetting.upperHeartRate = user[5].toInt()
                }
            }
            return neosSyncSetting
        } catch (ex: Exception) {
            Log.e(LogTAG, "readSetting Some Error")
            return null
        }
    }

    /**
     * Sends 0x80 0x38 followed by the altitude bytes and returns the result of send. Replies must
     * start with 0x80 0x38, and any exception gives false.
     */
    fun setAltitude(altitude: Short): Boolean {
        try {
            val command = createCommand(ArrayList<Byte>().apply {
                add(0x80)
                add(0x38)
                addAll(altitude.toBytes())
            }.toByteArray(), { f: ByteArray ->
                if (f.size >= 2) {
                    f[0] == 0x80.toByte() && f[1] == 0x38.toByte()
                } else {
                    false
                }
            })

            val isSuccess = command.send()
            command.close()
            awaitingResponseCommands?.remove(command)
            return isSuccess
        } catch (ex: Exception) {
            Log.e(LogTAG, "setAltitude Some Error")
            return false
        }
    }

    /**
     * Writes the user profile, then sends 0x80 0x31, then sends the bike frames after 0x80 0x32.
     * Because && stops at the first failed step, later steps are skipped, and earlier steps that
     * already succeeded are not undone.
     */
    fun writeSetting(setting: NeosSyncSetting): Boolean {
        try {
            val writeUserInfoCommand = createCommand(ArrayList<Byte>().apply {
                add(0x80)
                add(0x35)
                // Only a sex of 0 is sent as 0, and any other value is sent as 1. Weight and the
                // heart-rate limits are narrowed with toByte, which keeps only their low 8 bits.
                add(if (setting.sex == 0) 0x00 else 0x01)
                add(setting.weight.toByte())
                add(setting.lowerHeartRate.toByte())
                add(setting.upperHeartRate.toByte())
            }.toByteArray(), { f: ByteArray ->
                if (f.size >= 2) {
                    f[0] == 0x80.toByte() && f[1] == 0x35.toByte()
                } else {
                    false
                }
            })

            val preWriteBikeInfoCommand = createCommand(byteArrayOf(0x80.toByte(), 0x31), { f: ByteArray ->
                if (f.size >= 2) {
                    f[0] == 0x80.toByte() && f[1] == 0x31.toByte()
                } else {
                    false
                }
            })

            // This layout mirrors what readSetting parses. Frame 0x01 holds the unit bits, three
            // zero bytes, both ride times, both wheel sizes and the first three calorie bytes.
            // Frame 0x82 holds the last calorie byte and both odometers. The raw arrays are
            // appended whole, so ride times must be 4 bytes and odometers 8 bytes, or every later
            // field shifts. A totalCal shorter than 4 bytes throws, which makes the method return
            // false.
            val writeBikeInfoCommand = createCommand(ArrayList<ByteArray>().apply {
                add(ArrayList<Byte>().apply {
                    add(0x80)
                    add(0x32)
                }.toByteArray())
                add(ArrayList<Byte>().apply {
                    add(0x01)
                    add(booleanArrayOf(
                        setting.weightUnit == 1,
                        setting.distanceUnit == 1,
                        setting.temperatureUnit == 1,
                        setting.altitudeUnit == 1,
                        false,
                        false,
                        false,
                        false
                    ).toByte())
                    add(0x00)
                    add(0x00)
                    add(0x00)
                    addAll(setting.bike1_TotalRideTime)
                    addAll(setting.bike2_TotalRideTime)
                    addAll(setting.bike1WheelSize.toBytes())
                    addAll(setting.bike2WheelSize.toBytes())
                    addAll(byteArrayOf(setting.totalCal[0], setting.totalCal[1], setting.totalCal[2]))
                }.toByteArray())
                add(ArrayList<Byte>().apply {
                    add(0x82)
                    add(setting.totalCal[3])
                    addAll(setting.bike1_ODO)
                    addAll(setting.bike2_ODO)
                }.toByteArray())
            }, { f: ByteArray ->
                if (f.size >= 2) {
                    f[0] == 0x80.toByte() && f[1] == 0x32.toByte()
                } else {
                    false
                }
            })

            val isSuccess = writeUserInfoCommand.send() && preWriteBikeInfoCommand.send() && writeBikeInfoCommand.send()
            writeUserInfoCommand.close()
            preWriteBikeInfoCommand.close()
            writeBikeInfoCommand.close()
            awaitingResponseCommands?.remove(writeUserInfoCommand)
            awaitingResponseCommands?.remove(preWriteBikeInfoCommand)
            awaitingResponseCommands?.remove(writeBikeInfoCommand)
            return isSuccess
        } catch (ex: Exception) {
            Log.e(LogTAG, "writeSetting Some Error")
            return false
        }
    }
}
