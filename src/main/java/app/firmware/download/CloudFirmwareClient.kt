/*
 * Fetches firmware metadata from a remote API and downloads firmware binaries from the URL that
 * each upgrade target carries. The download is accepted only if its MD5 hex matches the target's
 * checksum. Metadata lookups pick an API call by bike or device type and fail after an 8 second
 * timeout. The API response is then mapped into FirmwareFileMetadata by one of two mappers.
 * Downloads go through the downloader, retry some errors via RetryOnError, and then have their
 * bytes compared with checkMd5HexString.
 */
package app.firmware.download

import com.galbevel.hpb.api.firmware.FirmwareApi
import com.galbevel.hpb.api.firmware.FirmwareData
import com.galbevel.hpb.api.firmware.FirmwareDownloader
import com.galbevel.hpb.shared.toHexWithoutComma
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.ResumeSmartGatewayDfu
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SmartGatewayCloudAvailable
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SmartGatewayLatest
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.UiMcuL2CloudAvailable
import com.galbevel.hpb.shared.presentation.InvalidCheckSumException
import androidx.core.util.PatternsCompat
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * Keeps no mutable state of its own; each call builds its own Single from the injected API and
 * downloader.
 */
class CloudFirmwareClient(
  private val firmwareApi: FirmwareApi,
  private val firmwareDownloader: FirmwareDownloader
) : CloudFirmware {

  override fun download(detail: UpgradeTargetDetail): Single<ByteArray> {
    // For SmartGatewayLatest, only the first remote device item is used, and the cast throws
    // ClassCastException if that item is not SmartGatewayRemoteDeviceCloudAvailable.
    val cdnUrl =
      when (detail) {
        is SmartGatewayCloudAvailable -> detail.firmwareLocation
        is UiMcuL2CloudAvailable -> detail.firmwareLocation
        is ResumeSmartGatewayDfu -> detail.firmwareLocation
        is SmartGatewayLatest ->
          if (detail.remoteDeviceUpgradeItems.isNotEmpty())
            (detail.remoteDeviceUpgradeItems[0] as SmartGatewayRemoteDeviceCloudAvailable).firmwareLocation
          else
            throw IllegalArgumentException("No remote device upgrade items, skip.")
        else -> throw IllegalArgumentException("Invalid upgrade target.")
      }
    // An unsupported target or an empty item list throws here or above when download is called,
    // not through the returned Single, so callers must catch it around the call itself.
    val checksum = when (detail) {
      is SmartGatewayCloudAvailable -> detail.checksumHex
      is UiMcuL2CloudAvailable -> detail.checksumHex
      is ResumeSmartGatewayDfu -> detail.checksumHex
      is SmartGatewayLatest ->
        if (detail.remoteDeviceUpgradeItems.isNotEmpty())
          (detail.remoteDeviceUpgradeItems[0] as SmartGatewayRemoteDeviceCloudAvailable).checksumHex
        else
          throw IllegalArgumentException("No remote device upgrade items, skip.")
      else -> throw IllegalArgumentException("invalid upgrade target")
    }

    return when (detail) {
      is SmartGatewayCloudAvailable,
      is UiMcuL2CloudAvailable,
      is ResumeSmartGatewayDfu,
      is SmartGatewayLatest -> {
        // only well-formed URLs are downloaded
        if (PatternsCompat.WEB_URL.matcher(cdnUrl).matches()) {
          Timber.d("firmware download url: $cdnUrl")
          // retryWhen wraps only the HTTP call, and the checksum check in map runs after it. A
          // checksum mismatch is therefore not retried and reaches the subscriber as
          // InvalidCheckSumException.
          firmwareDownloader
            .downloadFile(cdnUrl)
            .retryWhen(RetryOnError)
            .map { responseBody ->
              val downloadedContent = responseBody.bytes()
              if (checkMd5HexString(checksum, downloadedContent))
                downloadedContent
              else
                throw InvalidCheckSumException()
            }
        } else {
          // Also thrown when download is called, so a URL that fails the pattern never reaches the
          // downloader.
          throw MalformedURLException()
        }
      }
      else -> Single.error(IllegalArgumentException("Invalid upgrade target: $detail"))
    }
  }

  /**
   * If the API does not answer within 8000 ms the Single fails with a TimeoutException; the two
   * lookups below use the same limit.
   */
  override fun getBikeFirmwareMetadata(bikeInfo: GiantEbikeInfo): Single<FirmwareFileMetadata> {
    val tag = bikeInfo.toString()
    Timber.d("checking $bikeInfo upgrade item.")
    // Smart Gateway bikes are looked up through the DFU endpoint
    return when (bikeInfo.type) {
      // These three gateway types use the DFU lookup. Every other type uses firmwareInfo with the
      // isEvoFamily flag as its third argument.
      GiantEBikeType.SmartGateway10B,
      GiantEBikeType.SmartGateway10S,
      GiantEBikeType.SmartGateway10Y -> firmwareApi.dfuInfo(tag, "DFU")
      else -> firmwareApi.firmwareInfo(
        tag,
        "UI-MCU-L2",
        bikeInfo.isEvoFamily()
      )
    }
      .timeout(8000L, TimeUnit.MILLISECONDS)
      .map(BikeMetadataMapper)
  }

  /**
   * Uses the accessory's toString as the tag and passes its updateTarget as the third argument,
   * always with the UI-MCU-L2 type.
   */
  override fun getBikeAccessoryFirmwareMetadata(type: SmartGatewayRemoteDevice): Single<FirmwareFileMetadata> {
    val tag = type.toString()
    Timber.d("checking remote $type upgrade item.")
    return firmwareApi.firmwareInfo(
      tag,
      "UI-MCU-L2",
      type.updateTarget
    )
      .timeout(8000L, TimeUnit.MILLISECONDS)
      .map(AccessoryMetadataMapper)
  }

  /**
   * Takes the tag and target code straight from the caller instead of deriving them from a model
   * object.
   */
  override fun getSyncDriveFirmwareMetadata(type: String, targetCode: Int): Single<FirmwareFileMetadata> {
    Timber.d("checking drive unit part $type upgrade item.")
    return firmwareApi.firmwareInfo(type, "UI-MCU-L2", targetCode)
      .timeout(8000L, TimeUnit.MILLISECONDS)
      .map(AccessoryMetadataMapper)
  }

  /**
   * Copies six fields from the response body. A response with null data throws
   * NullPointerException, which RxJava's map turns into an error of the Single.
   */
  object BikeMetadataMapper : Function<FirmwareData, FirmwareFileMetadata> {
    override fun apply(firmwareData: FirmwareData): FirmwareFileMetadata {
      val metadata = FirmwareFileMetadata(
        firmwareData.data!!.version,
        firmwareData.data!!.protocol,
        firmwareData.data!!.updateTarget,
        firmwareData.data!!.checksum,
        firmwareData.data!!.deviceType,
        firmwareData.data!!.filename
      )
      Timber.d("firmware api response:" + firmwareData.data + ", metadata: " + metadata)
      return metadata
    }
  }

  /**
   * Maps the same six fields as BikeMetadataMapper and serves both the accessory and the drive
   * unit lookups.
   */
  object AccessoryMetadataMapper : Function<FirmwareData, FirmwareFileMetadata> {
    override fun apply(firmwareData: FirmwareData): FirmwareFileMetadata {
      val metadata = FirmwareFileMetadata(
        firmwareData.data!!.version,
        firmwareData.data!!.protocol,
        firmwareData.data!!.updateTarget,
        firmwareData.data!!.checksum,
        firmwareData.data!!.deviceType,
        firmwareData.data!!.filename
      )
      Timber.d("firmware api response:" + firmwareData.data + ", metadata: " + metadata)
      return metadata
    }
  }

  // Retries a failed download after a delay; host and timeout errors are passed on.
  object RetryOnError : Function<Flowable<Throwable>, Publisher<*>> {
    /**
     * Pairs each download error with an index from 0 to 2. When the paired Flowable emits, the
     * download is subscribed again; when it errors, the retries end with that error.
     */
    override fun apply(errorflowable: Flowable<Throwable>): Publisher<*> {
      return Flowable.zip(
              errorflowable,
              Flowable.range(0, 3),
              RetryDelay
            ).flatMap { it }
    }

    object RetryDelay : BiFunction<Throwable, Int, Flowable<Long>> {
      override fun apply(error: Throwable, i: Int): Flowable<Long> {
        Timber.d("Encounter error firmware package, retry 3 times.")
        Timber.e(error)
        // Index 2 is the third failure, so at most two retries happen: failure 0 waits 3 s,
        // failure 1 waits 3 s, failure 2 is passed on. Unknown host and socket timeout errors stop
        // at once, without any delay.
        if (i >= 2) return Flowable.error(error)
        return when (error) {
          is UnknownHostException -> Flowable.error(
            error
          )
          is SocketTimeoutException -> Flowable.error(error)
          else -> Flowable.timer(3000L, TimeUnit.MILLISECONDS)
        }
      }
    }
  }

  /**
   * Hashes the whole byte array with MD5 and formats the digest with toHexWithoutComma.
   */
  override fun checkMd5HexString(checksumFromApi: String, data: ByteArray): Boolean {
    val md5HexString = MessageDigest.getInstance("MD5").digest(data)
      .toHexWithoutComma()
      .lowercase(Locale.ENGLISH)
    Timber.d("md5HexString: $md5HexString, checksumFromApi: $checksumFromApi")
    // Both sides are lowercased with an English locale, so "AB12" from the API matches "ab12" from
    // the digest. Any other difference, including extra whitespace, makes the check fail.
    return checksumFromApi.lowercase(Locale.ENGLISH) == md5HexString
  }
}
