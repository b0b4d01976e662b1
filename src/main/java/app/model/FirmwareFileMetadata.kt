/*
 * Carries the descriptive fields of one firmware file; only targetCode may be null, all others are
 * required.
 */
package app.model

data class FirmwareFileMetadata(
    val version: String,
    val protocol: String,
    val targetCode: Int?,
    val checksum: String,
    val upgradeType: String,
    val fileName: String,
){
    /**
     * Lists every field in declaration order, nulls included.
     */
    override fun toString(): String {
        return "FirmwareFileMetadata(version=$version, protocol=$protocol, targetCode=$targetCode, checksum=$checksum, upgradeType=$upgradeType, fileName=$fileName)"
    }

}
