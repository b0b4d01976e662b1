/*
 * Implements BleDevice with only an address and a name, carrying no signal strength or connection
 * state.
 */
package com.galbevel.hpb.shared.model

data class BleInActiveDevice(
    override val macAddress: String,
    override val displayName: String
) : BleDevice
