/*
 * Describes a button bracket sensor as a MotorDevice with device code 6 and label BBSS; its
 * firmware version is parsed from firmwareDate on every read.
 */
package com.galbevel.hpb.shared.model

data class ButtonBracketSensor(val type: String, val firmwareDate: String) : MotorDevice
{
    override val deviceCode: Int
        get() = 6

    // Both bounds are strict, so a version of exactly 20200101000 reports no update whatever the
    // cloud version is.
    override fun needsUpdate(cloudVersion: Long) = firmwareVersion > 20200101000L && firmwareVersion < cloudVersion

    override val typeName: String
        get() = "BBSS"

    override val firmwareVersion: Long
        get() = firmwareDate.toLong()

    override fun toString() = "BBSS"
}
