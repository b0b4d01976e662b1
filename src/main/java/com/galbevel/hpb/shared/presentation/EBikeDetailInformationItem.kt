/*
 * Assigns each row of an e-bike detail screen a unique Int id from 0 to 31 with no gaps. The ids
 * are grouped by component: overview, the unit named here as TORLANIX, smart gateway, remote,
 * display, drive unit, battery, sub battery and remote ring.
 */
package com.galbevel.hpb.shared.presentation

object EBikeDetailInformationItem {
    /**
     * const values are inlined into the code that uses them at compile time, so changing a number
     * means every user must be rebuilt. A new item needs a number that is not already taken.
     */
    const val OVERVIEW_ITEM_NAME = 0

    const val OVERVIEW_ITEM_MODEL = 1
    const val OVERVIEW_ITEM_MODEL_YEAR = 2
    const val OVERVIEW_ITEM_FRAME_NUMBER = 3
    const val OVERVIEW_ITEM_TOTAL_MILEAGE = 4
    const val OVERVIEW_ITEM_DISTANCE_SINCE_LAST_SERVICE = 5

    /**
     * The TORLANIX, smart gateway, remote and display groups each take three consecutive ids:
     * device type, then hardware version, then software version.
     */
    const val TORLANIX_ITEM_DEVICE_TYPE = 6
    const val TORLANIX_HARDWARE_VERSION = 7
    const val TORLANIX_SOFTWARE_VERSION = 8

    const val SMART_GATEWAY_ITEM_DEVICE_TYPE = 9
    const val SMART_GATEWAY_HARDWARE_VERSION = 10
    const val SMART_GATEWAY_SOFTWARE_VERSION = 11

    const val REMOTE_ITEM_TYPE = 12
    const val REMOTE_HARDWARE_VERSION = 13
    const val REMOTE_SOFTWARE_VERSION = 14

    const val DISPLAY_ITEM_TYPE = 15
    const val DISPLAY_HARDWARE_VERSION = 16
    const val DISPLAY_SOFTWARE_VERSION = 17

    // drive
    const val DRIVE_UNIT_SOFTWARE_MODEL_NAME = 18
    const val DRIVE_UNIT_SOFTWARE_VERSION = 19
    const val DRIVE_UNIT_HARDWARE_VERSION = 20

    // battery
    const val BATTERY_SOFTWARE_VERSION = 21
    const val BATTERY_HARDWARE_VERSION = 22
    /**
     * The sub battery fields mirror the battery fields in the same order, each offset by five (for
     * example 23 + 5 = 28).
     */
    const val BATTERY_CAPACITY = 23
    const val BATTERY_HEALTH = 24
    const val BATTERY_CHARGE_CYCLES = 25

    // sub battery
    const val SUB_BATTERY_SOFTWARE_VERSION = 26
    const val SUB_BATTERY_HARDWARE_VERSION = 27
    const val SUB_BATTERY_CAPACITY = 28
    const val SUB_BATTERY_HEALTH = 29
    const val SUB_BATTERY_CHARGE_CYCLES = 30

    // remote
    const val REMOTE_RING = 31
}
