/*
 * Looks up firmware metadata from the cloud firmware API for a drive unit, a bike or a bike's
 * remote accessory, and downloads firmware images whose MD5 must match the checksum in that
 * metadata. Each lookup limits the API call to 8000 ms and copies the response's data field into a
 * FirmwareFileMetadata. If that field is null, the lookup fails with
 * EmptyFirmwareMetadataResponse. download reads the URL and checksum from the UpgradeTargetDetail
 * subtype and requires the URL to match PatternsCompat.WEB_URL. It then fetches the bytes through
 * FirmwareDownloader and checks them with checkMd5HexString, logging an analytics event for a pass
 * or a fail. As a CloudFirmware, the class can be delegated to by other use cases such as
 * TorlaNixUpgradeUseCase.
 */
package com.galbevel.hpb.upgrade

import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.api.firmware.FirmwareInfo
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.presentation.EmptyFirmwareMetadataResponse
import com.galbevel.hpb.shared.presentation.InvalidCheckSumException
import com.galbevel.hpb.shared.toHexWithoutComma
import com.google.firebase.analytics.FirebaseAnalytics
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import androidx.core.util.PatternsCompat
import logging.Logger
import java.net.MalformedURLException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.TimeUnit

class DownloadFirmwareUseCase(
    private val firmwareApi: FirmwareApi,
    private val firmwareDownloader: FirmwareDownloader,
    private val analytics: FirebaseAnalytics
) : CloudFirmware {

    /**
     * Requests metadata with protocol "UI-MCU-L2", passing the caller's targetCode as the target;
     * unlike the two lookups below, it adds no subscribeOn of its own.
     */
    override fun getSyncDriveFirmwareMetadata(
        type: String,
        targetCode: Int
    ): Single<FirmwareFileMetadata> = firmwareApi
        .firmwareInfo(
            type = type,
            protocol = "UI-MCU-L2",
            target = targetCode
        )
        .timeout(8000L, TimeUnit.MILLISECONDS)
        .map {
            // Throwing inside map turns a null data field into an error of the returned Single
            // rather than an exception on the caller's thread.
            val baseInfo: FirmwareInfo = it.data
                ?: throw EmptyFirmwareMetadataResponse()
            // FirmwareFileMetadata takes its arguments by position, so version, protocol, update
            // target, checksum, device type and file name must stay in this order.
            val metadata =
                FirmwareFileMetadata(
                    baseInfo.version,
                    baseInfo.protocol,
                    baseInfo.updateTarget,
                    baseInfo.checksum,
                    baseInfo.deviceType,
                    baseInfo.filename
                )

            Logger.d("firmware api response:${it.data}, metadata: $metadata")
            metadata
        }

    override fun getBikeFirmwareMetadata(bikeInfo: GiantEbikeInfo): Single<FirmwareFileMetadata> =
        with(bikeInfo.toString()) {
            Logger.d("checking $bikeInfo upgrade item.")
            getFirmwareApiResult(bikeInfo, this)
                .timeout(8000L, TimeUnit.MILLISECONDS)
                .map {
                    // On this path, TorlaNixUpgradeUseCase recovers from
                    // EmptyFirmwareMetadataResponse by reporting the current firmware as the
                    // latest.
                    val baseInfo: FirmwareInfo = it.data
                        ?: throw EmptyFirmwareMetadataResponse()
                    val metadata =
                        FirmwareFileMetadata(
                            baseInfo.version,
                            baseInfo.protocol,
                            baseInfo.updateTarget,
                            baseInfo.checksum,
                            baseInfo.deviceType,
                            baseInfo.filename
                        )

                    Logger.d("firmware api response:${it.data}, metadata: $metadata")
                    metadata
                }
        }.subscribeOn(Schedulers.io())

    /**
     * Chooses the endpoint by bike kind. Smart-gateway bikes query dfuInfo with protocol "DFU" and
     * no target. Other bikes query firmwareInfo with protocol "UI-MCU-L2" and the result of
     * isEvoFamily() as the target.
     */
    private fun getFirmwareApiResult(
        bikeInfo: GiantEbikeInfo,
        driveUnit: String
    ) = if (bikeInfo.isSmartGateway) {
        firmwareApi
            .dfuInfo(
                type = driveUnit,
                protocol = "DFU",
            )
    } else {
        firmwareApi
            .firmwareInfo(
                type = driveUnit,
                protocol = "UI-MCU-L2",
                target = bikeInfo.isEvoFamily()
            )
    }

    /**
     * Same lookup for a remote device: its toString() text is the type and its updateTarget is the
     * target, with the same 8000 ms limit and the io scheduler.
     */
    override fun getBikeAccessoryFirmwareMetadata(type: SmartGatewayRemoteDevice): Single<FirmwareFileMetadata> =
        with(type.toString()) {
            Logger.d("checking remote $type upgrade item.")
            firmwareApi
                .firmwareInfo(
                    type = this,
                    protocol = "UI-MCU-L2",
                    target = type.updateTarget
                )
                .timeout(8000L, TimeUnit.MILLISECONDS)
                .map {
                    val baseInfo: FirmwareInfo = it.data
                        ?: throw EmptyFirmwareMetadataResponse()
                    val metadata =
                        FirmwareFileMetadata(
                            baseInfo.version,
                            baseInfo.protocol,
                            baseInfo.updateTarget,
                            baseInfo.checksum,
                            baseInfo.deviceType,
                            baseInfo.filename
                        )

                    Logger.d("firmware api response:${it.data}, metadata: $metadata")
                    metadata
                }
        }.subscribeOn(Schedulers.io())

    /**
     * Works in three passes over detail: one picks the URL, one picks the checksum and one builds
     * the download. SyncDriveUpgradeAvailable and SmartGatewayLatest use only the first item of
     * their lists. Errors found while picking the URL or checksum, and a URL that fails the
     * pattern, are thrown directly from this call before any Single exists, so callers see them
     * outside the Single's error path.
     */
    @Suppress("ComplexMethod")
    override fun download(
        detail: UpgradeTargetDetail
    ): Single<ByteArray> {
        // This val has no initializer; every branch of the following when assigns it exactly once,
        // so Kotlin treats it as definitely assigned.
        val isSyncDriveUpgrade: Boolean
        val downloadUrl = when(detail) {
            is UpgradeTargetDetail.UiMcuL2CloudAvailable -> {
                isSyncDriveUpgrade = false
                detail.firmwareLocation
            }
            is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> {
                isSyncDriveUpgrade = true
                // The empty list is rejected before indexing, so the caller gets an
                // IllegalArgumentException naming the missing items instead of an
                // IndexOutOfBoundsException.
                if (detail.upgradeItems.isEmpty()) throw IllegalArgumentException("No motor device upgrade items")
                detail.upgradeItems[0].firmwareLocation
            }
            is UpgradeTargetDetail.SmartGatewayCloudAvailable -> {
                isSyncDriveUpgrade = false
                detail.firmwareLocation
            }
            is UpgradeTargetDetail.SmartGatewayLatest -> {
                isSyncDriveUpgrade = false
                if (detail.remoteDeviceUpgradeItems.isEmpty()) throw IllegalArgumentException("No remote device upgrade items")
                detail.remoteDeviceUpgradeItems[0].firmwareLocation
            }
            is UpgradeTargetDetail.ResumeSmartGatewayDfu -> {
                isSyncDriveUpgrade = false
                detail.firmwareLocation
            }
            else -> {
                isSyncDriveUpgrade = false
                throw IllegalArgumentException("Invalid upgrade target: $detail")
            }
        }

        // The checksum follows the same choice as the URL, so both come from the same item; for
        // SmartGatewayLatest, for example, both are read from remoteDeviceUpgradeItems[0].
        val checksumMd5 = when(detail) {
            is UpgradeTargetDetail.UiMcuL2CloudAvailable -> {
                detail.checksumHex
            }
            is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> {
                if (detail.upgradeItems.isEmpty()) throw IllegalArgumentException("No motor device upgrade items")
                detail.upgradeItems[0].checksumHex
            }
            is UpgradeTargetDetail.SmartGatewayCloudAvailable -> {
                detail.checksumHex
            }
            is UpgradeTargetDetail.SmartGatewayLatest -> {
                if (detail.remoteDeviceUpgradeItems.isEmpty()) throw IllegalArgumentException("No remote device upgrade items")
                detail.remoteDeviceUpgradeItems[0].checksumHex
            }
            is UpgradeTargetDetail.ResumeSmartGatewayDfu -> {
                detail.checksumHex
            }
            else -> {
                throw IllegalArgumentException("Invalid upgrade target: $detail")
            }
        }

        return when (detail) {
            is UpgradeTargetDetail.UiMcuL2CloudAvailable,
            is UpgradeTargetDetail.ResumeSmartGatewayDfu,
            is UpgradeTargetDetail.SmartGatewayCloudAvailable,
            is UpgradeTargetDetail.SmartGatewayLatest -> {
                // matches() requires the whole string to fit the web URL pattern; anything else is
                // thrown as MalformedURLException before any request is made.
                if (PatternsCompat.WEB_URL.matcher(downloadUrl).matches()) {
                    Logger.d("firmware download url: $downloadUrl")
                    val md5HexString = checksumMd5
                    firmwareDownloader
                        .downloadFile(downloadUrl)
                        .map { body ->
                            val firmwareByte = body.bytes()
                            // The bytes are checked before they are emitted, so a mismatch fails
                            // the Single with InvalidCheckSumException and no unverified image
                            // reaches the subscriber.
                            if (!checkMd5HexString(md5HexString, firmwareByte)) {
                                analytics.logEvent("bike_update_firmware_file_md5_check_fail", null)
                                throw InvalidCheckSumException()
                            } else {
                                analytics.logEvent("bike_update_firmware_file_md5_check_pass", null)
                                firmwareByte
                            }
                        }
                } else {
                    throw MalformedURLException()
                }
            }
            else -> {
                // Only SyncDriveUpgradeAvailable sets isSyncDriveUpgrade to true, so that is the
                // subtype handled here, with the same URL check, download and MD5 check as above.
                if (isSyncDriveUpgrade) {
                    if (PatternsCompat.WEB_URL.matcher(downloadUrl).matches()) {
                        Logger.d("firmware download url: $downloadUrl")
                        val md5HexString = checksumMd5
                        firmwareDownloader
                            .downloadFile(downloadUrl)
                            .map { body ->
                                val firmwareByte = body.bytes()
                                if (!checkMd5HexString(md5HexString, firmwareByte)) {
                                    analytics.logEvent("bike_update_firmware_file_md5_check_fail", null)
                                    throw InvalidCheckSumException()
                                } else {
                                    analytics.logEvent("bike_update_firmware_file_md5_check_pass", null)
                                    firmwareByte
                                }
                            }
                    } else {
                        throw MalformedURLException()
                    }
                } else {
                    Single.error(IllegalArgumentException("Invalid upgrade target: $detail"))
                }
            }
        }
    }

    /**
     * MessageDigest.getInstance throws NoSuchAlgorithmException when no MD5 provider is available;
     * the annotation declares this for Java callers.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun checkMd5HexString(checksumFromApi: String, data: ByteArray): Boolean {
        val messageDigest = MessageDigest.getInstance("MD5")

        val digest = messageDigest.digest(data)
        // Both sides are lowercased with Locale.ENGLISH, so hex letter case is ignored (an API
        // value "AB12" matches a computed "ab12"), and the device locale cannot change the
        // lowercasing.
        val md5HexString = digest.toHexWithoutComma().lowercase(Locale.ENGLISH)
        Logger.d("md5HexString: $md5HexString, checksumFromApi: $checksumFromApi")
        return checksumFromApi.lowercase(Locale.ENGLISH) == md5HexString
    }

}
