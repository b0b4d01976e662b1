/*
 * Common contract for firmware-bearing bike parts: code, label, version, update test.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

interface MotorDevice : Serializable
{
    val deviceCode: Int
    fun needsUpdate(cloudVersion: Long): Boolean
    val typeName: String
    val firmwareVersion: Long
}
