/*
 * Shared contract that lets the scanned and inactive device models be handled together through an
 * address and a display name.
 */
package com.galbevel.hpb.shared.model

interface BleDevice {
    val macAddress: String
    val displayName: String
}
