/*
 * Carries one e-bike's details and acts as a BleDevice through macAddress and displayName, while
 * the optional catalogue fields default to null.
 */
package com.galbevel.hpb.shared.model

data class MyEbikeInformation(
    val frameNumber: String,
    override val macAddress: String,
    val sub: String,
    val itemId: String? = null,
    val itemGroupName: String? = null,
    val modelYear: Int? = null,
    val imageURL: String? = null,
    val serverName: String? = null,
    val country: String? = null,
    override val displayName: String
): BleDevice
