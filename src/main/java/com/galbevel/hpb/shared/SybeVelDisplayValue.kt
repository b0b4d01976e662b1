/*
 * Holds fixed sample text for each display field, split into metric and imperial variants,
 * together with integer ids for the fields and for the display slots.
 * transformDisplaySettingByteFromSGToAppValue turns a setting byte read from the device into one
 * of those field ids. Only sixteen fields have a byte, so ids such as CALORIES, HEART_RATE, TORQUE
 * and ERROR_CODE never come from that conversion.
 */
package com.galbevel.hpb.shared

object SybeVelDisplayValue {
    //region Time
    const val CLOCK = 0
    /**
     * Fixed text, not read from any clock; hour-minute, seconds and suffix come as separate
     * strings.
     */
    const val CLOCK_HH_MM = "12"
    const val CLOCK_SS = "50"
    const val CLOCK_MAIN = "PM"

    //endregion
    //region Distance
    const val DISTANCE_METRIC_MAIN = "KM"
    const val DISTANCE_METRIC_SUB = "km"
    const val DISTANCE_IMPERIAL_MAIN = "MI"
    const val DISTANCE_IMPERIAL_SUB = "mi"


    //endregion
    //region Speed

    const val AVG_SPEED = 7
    /**
     * Whole and fractional parts are separate strings, joined as 11 + .5 = 11.5; each imperial
     * pair is its metric pair times about 0.621, e.g. 11.5 km/h gives 7.1 mph.
     */
    const val AVG_SPEED_VALUE_METRIC = "11"
    const val AVG_SPEED_VALUE_IMPERIAL = "7"
    const val AVG_SPEED_EXTENDED_VALUE_METRIC = ".5"
    const val AVG_SPEED_EXTENDED_VALUE_IMPERIAL = ".1"

    const val MAX_SPEED = 8
    const val MAX_SPEED_METRIC = "40"
    const val MAX_SPEED_IMPERIAL = "24"
    const val MAX_SPEED_EXTENDED_VALUE_METRIC = ".0"
    const val MAX_SPEED_EXTENDED_VALUE_IMPERIAL = ".8"

    const val SPEED = 6
    const val SPEED_VALUE_METRIC = "24"
    const val SPEED_VALUE_IMPERIAL = "15"
    const val SPEED_VALUE_DECIMAL_METRIC = ".8"
    const val SPEED_VALUE_DECIMAL_IMPERIAL = ".4"


    //endregion
    //region Cadence
    const val AVG_CADENCE_VALUE = "30"
    const val MAX_CADENCE_VALUE = "60"
    const val CADENCE_VALUE = "50"
    const val CADENCE = 9
    const val AVG_CADENCE = 10
    const val MAX_CADENCE = 11

    //endregion
    //region Power
    const val AVG_POWER = 13
    const val AVG_POWER_VALUE = "100"
    const val MAX_POWER_VALUE = "150"
    const val POWER_VALUE = "120"
    const val POWER = 12
    const val MAX_POWER = 14
    //endregion
    //region Battery
    const val BATTERY_TOTAL_VALUE = "87"
    const val BATTERY_TOTAL = 15

    //endregion
    //region Trip Data
    const val TRIP_DISTANCE = 5
    /**
     * 32.5 km converts to about 20.2 mi, and the 66 and 99 km values below convert to 41 and 62
     * mi.
     */
    const val TRIP_DISTANCE_VALUE_METRIC = "32"
    const val TRIP_DISTANCE_VALUE_IMPERIAL = "20"
    const val TRIP_DISTANCE_EXTENDED_VALUE_METRIC = ".5"
    const val TRIP_DISTANCE_EXTENDED_VALUE_IMPERIAL = ".2"

    const val TRIP_TIME = 4
    const val TRIP_TIME_VALUE = "01:"
    const val TRIP_TIME_EXTENDED_VALUE = "18"


    //endregion
    const val RPM = "RPM"
    const val W = "W"
    const val ELEVATION = 2
    const val METER = "m"
    const val FEET = "ft"
    const val CALORIES = 1
    const val REMAINING_RANGE = 18
    const val REMAINING_RANGE_VALUE_METRIC = "66"
    const val REMAINING_RANGE_VALUE_IMPERIAL = "41"
    const val MINUTE_MAIN = "hours/mins"
    const val MINUTE_SUB = "min"
    const val ODO = 19
    const val ODO_VALUE_METRIC = "99"
    const val ODO_VALUE_IMPERIAL = "62"
    const val REMAIN_SERVICE_INTERVAL = 20
    const val HEART_RATE = 22
    const val IMPERIAL = "mph"
    const val METRIC = "km / hr"
    const val PERCENT = "%"
    const val WATT = "WATT"
    const val ERROR_CODE = 25

    const val TORQUE = 23

    /**
     * Slot ids share numbers with field ids: DISPLAY_MAIN equals CLOCK (0), DISPLAY_LEFT equals
     * CALORIES (1) and DISPLAY_RIGHT equals ELEVATION (2), so a bare integer means a slot or a
     * field only by context.
     */
    const val DISPLAY_MAIN = 0
    const val DISPLAY_LEFT = 1
    const val DISPLAY_RIGHT = 2
    const val PHONE_BATTERY = 3

    // Maps a display setting byte reported by the Ride Dash to the app's display value
    fun transformDisplaySettingByteFromSGToAppValue(byte: Byte): Int {
        // Masking with 0xFF reads the signed byte as 0 to 255, so a byte of -1 is matched as 0xFF
        // rather than as a negative number.
        return when (byte.toInt() and 0xFF) {
            0x01 -> {
                CLOCK
            }
            // Case order does not matter; e.g. a byte 0x13 yields AVG_SPEED, 7, and 0x20 yields
            // MAX_SPEED, 8.
            0x10 -> {
                TRIP_TIME
            }
            0x11 -> {
                TRIP_DISTANCE
            }
            0x13 -> {
                AVG_SPEED
            }
            0x20 -> {
                MAX_SPEED
            }
            0x12 -> {
                SPEED
            }
            0x14 -> {
                CADENCE
            }
            0x15 -> {
                AVG_CADENCE
            }
            0x22 -> {
                MAX_CADENCE
            }
            0x16 -> {
                POWER
            }
            0x17 -> {
                AVG_POWER
            }
            0x21 -> {
                MAX_POWER
            }
            0x18 -> {
                BATTERY_TOTAL
            }
            0x1B -> {
                REMAINING_RANGE
            }
            0x1C -> {
                ODO
            }
            0x03 -> {
                ELEVATION
            }
            else -> {
                // Any other byte, including 0x00 and 0xFF, throws rather than returning a default,
                // so the exception reaches the caller.
                throw IllegalArgumentException("Unknown Ride Dash display type")
            }

        }
    }
}
