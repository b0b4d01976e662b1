/*
 * Describes the DU14 CAN controller as a MotorDevice with code 4; it needs an update whenever its
 * parsed firmware date is below the cloud version.
 */
package com.galbevel.hpb.shared.model

data class Du14CanController(private val firmwareDate: String) : MotorDevice
{
    override val deviceCode: Int
        get() = 4

    override fun needsUpdate(cloudVersion: Long) = firmwareVersion < cloudVersion

    override val typeName: String
        get() = "Controller"

    override val firmwareVersion: Long
        get() = firmwareDate.toLong()

    override fun toString() = "CAN controller(DU14)"
}
