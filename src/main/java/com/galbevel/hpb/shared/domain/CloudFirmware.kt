package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import java.io.IOException
import java.security.NoSuchAlgorithmException
import io.reactivex.Single

/**
 * Metadata lookups differ by source: accessory files take a SmartGatewayRemoteDevice, e-bike files
 * a GiantEbikeInfo. checkMd5HexString may throw IOException or NoSuchAlgorithmException instead of
 * returning false.
 */
interface CloudFirmware {
	
	/**
	 * This method will fetch the whole firmware file.
	 * */
	fun download(upgradeTargetDetail: UpgradeTargetDetail): Single<ByteArray>
	
	/**
	 * This will check if download file is corrupted.
	 * */
	@Throws(IOException::class, NoSuchAlgorithmException::class)
	fun checkMd5HexString(checksumFromApi: String, data: ByteArray) : Boolean
	
	/**
	 * Method for handling bike accessory file
	 * */
	fun getBikeAccessoryFirmwareMetadata(bikeConnection: SmartGatewayRemoteDevice ) : Single<FirmwareFileMetadata>
	
	/**
	 * Method for handling Ebike file
	 * */
	fun getBikeFirmwareMetadata( bikeData : GiantEbikeInfo ) : Single<FirmwareFileMetadata>

	/**
	 * Method for handling a drive unit part (CAN controller, bottom bracket sensor) by its type and target code
	 * */
	fun getSyncDriveFirmwareMetadata(type: String, targetCode: Int): Single<FirmwareFileMetadata>
	
}
