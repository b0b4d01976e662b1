package com.galbevel.hpb.upgrade

import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.presentation.EmptyFirmwareMetadataResponse
import app.common.ServerConfig
import g6.CloudFirmwareSource
import app.model.FirmwareFileMetadata
import io.reactivex.rxjava3.core.Single
import logging.Logger

class TorlaNixUpgradeUseCase(
    private val cloudFirmware: CloudFirmwareSource,
) : CloudFirmwareSource by cloudFirmware {

    operator fun invoke(input: UpgradeTargetDetail): Single<UpgradeTargetDetail> =
        input.ebikeInfo?.let { bikeInfo ->
            getBikeFirmwareMetadata(bikeInfo)
                .w { metadata ->
                    buildUpgradeTarget(
                        target = input,
                        metadata = metadata,
                        macAddress = input.macAddress
                    )
                }
                .E { error ->
                    recoverWithLatest(
                        input = input, error = error
                    )
                }
        } ?: Single.o(IllegalArgumentException("e-bike info is null"))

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
                UpgradeTargetDetail.UiMcuL2CloudAvailable(
                    ebikeInfo = target.ebikeInfo!!,
                    mcuVersion = target.mcuVersion,
                    bleVersion = target.bleVersion,
                    macAddress = macAddress,
                    firmwareLocation = ServerConfig.getFileLocation("production") + metadata.fileName,
                    checksumHex = metadata.checksum,
                    availableVersion = metadataVersion
                )

            } else {
                UpgradeTargetDetail.TorlaNixMCULatest(
                    ebikeInfo = target.ebikeInfo!!,
                    mcuVersion = target.mcuVersion,
                    bleVersion = target.bleVersion,
                    macAddress = macAddress
                )
            }
        }
    }

    // Missing cloud metadata means the current firmware is treated as the latest.
    private fun recoverWithLatest(input: UpgradeTargetDetail, error: Throwable) =
        when (error) {
            is EmptyFirmwareMetadataResponse -> {
                UpgradeTargetDetail.TorlaNixMCULatest(
                    ebikeInfo = input.ebikeInfo!!,
                    bleVersion = input.bleVersion,
                    mcuVersion = input.mcuVersion,
                    macAddress = input.macAddress
                )
            }

            else -> throw error
        }
}
