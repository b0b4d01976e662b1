/*
 * Decides whether a bike's drive firmware needs an upgrade by fetching cloud metadata through the
 * delegated CloudFirmware and comparing its version with the bike's mcuVersion. invoke requires
 * giantEbikeInfo and maps the metadata through buildUpgradeTarget into either
 * UiMcuL2CloudAvailable or TorlaNixMCULatest. An EmptyFirmwareMetadataResponse becomes
 * TorlaNixMCULatest.
 */
package com.galbevel.hpb.upgrade

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.presentation.EmptyFirmwareMetadataResponse
import app.common.ServerConfig
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import io.reactivex.Single
import logging.Logger

class TorlaNixUpgradeUseCase(
    private val cloudFirmware: CloudFirmware,
) : CloudFirmware by cloudFirmware {

    /**
     * A null giantEbikeInfo fails without any API call. Any error other than
     * EmptyFirmwareMetadataResponse, including a version that buildUpgradeTarget cannot parse
     * inside map, is thrown again by recoverWithLatest, so the Single still fails.
     */
    operator fun invoke(input: UpgradeTargetDetail): Single<UpgradeTargetDetail> =
        input.giantEbikeInfo?.let { bikeInfo ->
            getBikeFirmwareMetadata(bikeInfo)
                .map { metadata ->
                    buildUpgradeTarget(
                        target = input,
                        metadata = metadata,
                        macAddress = input.macAddress
                    )
                }
                .onErrorReturn { error ->
                    recoverWithLatest(
                        input = input, error = error
                    )
                }
        } ?: Single.error(IllegalArgumentException("e-bike info is null"))

    /**
     * Example: version "X_105" splits into ["X", "105"], giving 105. An mcuVersion of 104 yields
     * UiMcuL2CloudAvailable with fileVersion 105, while 105 or higher yields TorlaNixMCULatest. A
     * version without "_" throws IndexOutOfBoundsException, and non-digits after it throw
     * NumberFormatException.
     */
    fun buildUpgradeTarget(
        target: UpgradeTargetDetail,
        metadata: FirmwareFileMetadata,
        macAddress: String
    ): UpgradeTargetDetail {
        // The numeric cloud version follows the first "_" in the version string.
        val metadataVersion = metadata.version.split("_")[1].toLong()
        return target.mcuVersion.let { mcuVersion ->
            Logger.d("target mcuVersion is $mcuVersion, cloudVersion is $metadataVersion")
            if (mcuVersion < metadataVersion) {
                // The location is the production file location joined with the metadata file name,
                // which download later requires to match a web URL pattern; !! throws
                // NullPointerException if giantEbikeInfo is null, which invoke checks before
                // reaching here.
                UpgradeTargetDetail.UiMcuL2CloudAvailable(
                    giantEbikeInfo = target.giantEbikeInfo!!,
                    mcuVersion = target.mcuVersion,
                    bleVersion = target.bleVersion,
                    macAddress = macAddress,
                    firmwareLocation = ServerConfig.getFileLocation("production") + metadata.fileName,
                    checksumHex = metadata.checksum,
                    fileVersion = metadataVersion
                )

            } else {
                UpgradeTargetDetail.TorlaNixMCULatest(
                    giantEbikeInfo = target.giantEbikeInfo!!,
                    mcuVersion = target.mcuVersion,
                    bleVersion = target.bleVersion,
                    macAddress = macAddress
                )
            }
        }
    }

    // Missing cloud metadata means the current firmware is treated as the latest.
    private fun recoverWithLatest(input: UpgradeTargetDetail, error: Throwable): UpgradeTargetDetail =
        when (error) {
            is EmptyFirmwareMetadataResponse -> {
                UpgradeTargetDetail.TorlaNixMCULatest(
                    giantEbikeInfo = input.giantEbikeInfo!!,
                    bleVersion = input.bleVersion,
                    mcuVersion = input.mcuVersion,
                    macAddress = input.macAddress
                )
            }

            else -> throw error
        }
}
