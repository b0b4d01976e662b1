/*
 * Groups six values describing one file; only targetCode may be null.
 */
package com.galbevel.hpb.shared.model

data class FirmwareFileMetadata (
    val version: String,
    val protocol: String,
    val targetCode: Int?,
    val checksum: String,
    val upgradeType: String,
    val fileName: String
)
