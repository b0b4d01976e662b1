/*
 * Works out which smart gateway firmware upgrades are due for a bike and the remote devices
 * attached to it. The connection's firmware version is compared with cloud metadata to pick a bike
 * target. At the same time, commands written over the stateful connection ask which remote devices
 * are attached, and their decrypted replies are parsed and compared the same way. invoke zips both
 * results, so it emits only after the bike lookup and the remote lookup have both finished.
 */
package app.firmware.download

import tw.com.prinevia.bluetoothcore.toUnsigned
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.ConnectedRemoteDevice
import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.toHex
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Implements CloudFirmware by delegating to cloudFirmware, and the firmware metadata lookups used
 * below are called on this class without a receiver.
 */
internal class SmartGatewayFirmwareUpgrader(
    private val transmission: GiantBleDataTransmission,
    private val statefulConnection: StatefulConnection,
    private val cloudFirmware: CloudFirmware
) : UseCase.ReactiveSingle<UpgradeTargetDetail, UpgradeTargetDetail>, CloudFirmware by cloudFirmware {
    /**
     * Writes each command and collects the decrypted replies whose first unsigned byte equals one
     * of the sent commands.
     */
    fun sendCommands(commands: List<Int>): Single<List<ByteArray>> {
        // Reads the notification stream before the writes are merged in, because mergeWith
        // subscribes to its sources in order, so early replies are not missed.
        val notification = statefulConnection.read()

        // The writes run on the io scheduler and emit nothing after ignoreElements, so only
        // completion or an error reaches the merged stream.
        val writes = Observable.fromIterable(commands)
            .flatMap { command -> statefulConnection.write(transmission.buildCommand(command)) }
            .subscribeOn(Schedulers.io())
            .ignoreElements()

        // Expects two notifications per command. For example, two commands stop the stream after
        // four items; an empty list completes at once with an empty result.
        return notification
            .mergeWith(writes.toObservable())
            .take(commands.size * 2.toLong())
            .filter { bytes ->
                val decryptReply = transmission.decryptReply(bytes)
                val command = decryptReply[0].toUnsigned()
                commands.contains(command)
            }
            .map { bytes -> transmission.decryptReply(bytes) }
            .toList()
    }

    fun buildUpgradeTarget(
        target: UpgradeTargetDetail,
        metadata: FirmwareFileMetadata
    ): UpgradeTargetDetail {
        // Only the "DFU" protocol is handled; any other value throws.
        return when (metadata.protocol) {
            "DFU" -> {
                val version = metadata.version
                // The version string must hold a numeric part after its first underscore, so
                // "x_105" gives 105. A string without an underscore or with a non-numeric part
                // throws.
                val versionLong = version.split("_")[1].toLong()
                // A newer cloud version yields an upgrade target. An equal or lower version yields
                // SmartGatewayLatest.
                return if (target.mcuVersion < versionLong) {
                    val downloadUrl = "https://files.bikevendor.example/public/${metadata.fileName}"
                    // A resumed DFU keeps the MAC address from its input.
                    if (target is UpgradeTargetDetail.ResumeDfu) {
                        val deviceMacAddress = target.macAddress
                        UpgradeTargetDetail.ResumeSmartGatewayDfu(
                            target.giantEbikeInfo,
                            target.mcuVersion,
                            target.bleVersion,
                            deviceMacAddress,
                            target.deviceName,
                            downloadUrl,
                            metadata.checksum
                        )
                    } else {
                        // A fresh upgrade takes the device address from getBikeName and throws
                        // when not connected or when that name is null.
                        val deviceMacAddress = if (statefulConnection.isConnected())
                            statefulConnection.getBikeName()
                                ?: throw IllegalArgumentException("Not connected to bike to fulfill device address")
                        else
                            throw IllegalArgumentException("Not connected to bike to fulfill device address")
                        UpgradeTargetDetail.SmartGatewayCloudAvailable(
                            target.giantEbikeInfo!!,
                            target.mcuVersion,
                            target.bleVersion,
                            deviceMacAddress,
                            downloadUrl,
                            metadata.checksum,
                            versionLong
                        )
                    }
                } else {
                    UpgradeTargetDetail.SmartGatewayLatest(
                        target.giantEbikeInfo!!,
                        target.mcuVersion,
                        target.bleVersion,
                        target.macAddress
                    )
                }
            }

            else -> throw Exception("Unknown protocol")
        }
    }

    fun buildRemoteDeviceUpgrade(
        firmwareFileMetadata: FirmwareFileMetadata,
        remoteDevice: SmartGatewayRemoteDevice,
        macAddress: String
    ): UpgradeTargetDetail {
        // Parses the cloud version the same way as buildUpgradeTarget.
        val versionLong = firmwareFileMetadata.version.split("_")[1].toLong()

        Timber.d(remoteDevice.toString() + " remote device version is " + remoteDevice.version + ", cloud version is " + versionLong)
        // Returns a CloudAvailable target only when the device's version is strictly lower than
        // the cloud version.
        return if (remoteDevice.version < versionLong) {
            val downloadUrl = "https://files.bikevendor.example/public/${firmwareFileMetadata.fileName}"
            UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable(
                macAddress,
                remoteDevice,
                downloadUrl,
                firmwareFileMetadata.checksum,
                versionLong
            )
        } else {
            UpgradeTargetDetail.SmartGatewayRemoteDeviceLatest(macAddress, remoteDevice)
        }
    }

    fun fetchRemoteUpgrades(macAddress: String): Single<List<UpgradeTargetDetail>> {
        //read connected remote device to check if it is valid upgrade
        return statefulConnection.writeBytes(transmission.buildCommand212())
            .filter {
                // Keeps only replies whose decrypted first byte is 212 (0xd4), and the first one
                // is parsed as the connected remote device.
                val received = transmission.decryptReply(it)
                Timber.d("[D4]: " + received.toHex())
                received[0].toUnsigned() == 212
            }
            .take(1)
            .singleOrError()
            .map { transmission.parseConnectedRemoteDevice(it) }
            .flatMapObservable { remoteDevice ->
                Timber.d("ConnectedRemoteDevice: $remoteDevice")
                // Turns the parsed device into the ordered list of commands to send.
                Observable.just(buildCommandList(remoteDevice))
            }
            .take(1)
            .singleOrError()
            .flatMap { commands ->
                Timber.d("SG remote commands are: $commands")
                sendCommands(commands)
            }
            .map {
                // replies are grouped by command byte, each command answering with two parts

                val groupBytes = it
                    .groupBy { bytes -> bytes[0].toUnsigned() }
                    .map { entry ->
                        val byteArrays = entry.value
                        // Groups replies by their first byte. Each group is expected to hold two
                        // frames: bytes from index 2 up to (byte 16 + 2) of each frame are joined.
                        // If byte 16 is 10, each frame gives indices 2 to 11, that is 20 bytes in
                        // all.
                        Timber.d("grouping bytes: $entry, size: ${byteArrays.size} 1: ${byteArrays[0].toHex()} 2: ${byteArrays[1].toHex()}")
                        // An odd count of frames in a group is rejected as a remote command error.
                        if (byteArrays.size % 2 != 0)
                            throw IllegalArgumentException("remote command error")
                        val bytesPart1 = byteArrays[0].copyOfRange(2, byteArrays[0][16].toUnsigned() + 2)
                        val bytesPart2 = byteArrays[1].copyOfRange(2, byteArrays[1][16].toUnsigned() + 2)
                        bytesPart1.plus(bytesPart2).also {
                            Timber.d("remoteRawBytes: $it")
                        }
                    }
                // Each joined payload is parsed into an accessory. Downstream, each accessory's
                // metadata lookup falls back to an empty stream after 2000 ms, so a slow accessory
                // is left out of the list instead of failing it.
                groupBytes.map { raw -> transmission.parseSmartGatewayRemote(raw) }
            }
            .flatMap { accessories ->
                Observable.fromIterable(accessories)
                    .flatMap { accessory ->
                        getBikeAccessoryFirmwareMetadata(accessory)
                            .toObservable()
                            .timeout(Observable.timer(2000, TimeUnit.MILLISECONDS), { _ -> Observable.empty<Void>() })
                            .map { buildRemoteDeviceUpgrade(it, accessory, macAddress) }
                    }
                    .toList()
            }
    }

    /**
     * The bike target is built only when input carries giantEbikeInfo.
     */
    override fun invoke(input: UpgradeTargetDetail): Single<UpgradeTargetDetail> {
        val bikeSingle = input.giantEbikeInfo?.let { getBikeFirmwareMetadata(it).map { it1 ->
            buildUpgradeTarget(
                input,
                it1
            )
        } }

        // A resumed DFU skips the remote-device query and uses an empty list.
        val remoteSingle: Single<List<UpgradeTargetDetail>> = if (input is UpgradeTargetDetail.ResumeDfu){
            Single.just(listOf())
        } else {
            fetchRemoteUpgrades(input.macAddress)
        }

        // Waits for both the bike target and the remote list before combining them.
        return Single.zip(bikeSingle, remoteSingle) { bikeTarget, devices ->
            Timber.d("Connected remote device upgrade target: $devices")
            // Keeps only remote devices with a newer cloud version; those already up to date are
            // dropped.
            val connectedRemoteDeviceUpgrades = buildList {
                devices.forEach { remote ->
                    if (remote is UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable){
                        add(remote)
                    }
                }
            }
            // remove / add smart gateway remote device upgrade target to bike target
            when (bikeTarget) {
                is UpgradeTargetDetail.SmartGatewayCloudAvailable -> {
                    // copy replaces the remote upgrade items and keeps the other fields of the
                    // bike target.
                    bikeTarget.copy(remoteDeviceUpgradeItems = connectedRemoteDeviceUpgrades)
                }
                is UpgradeTargetDetail.SmartGatewayLatest -> {
                    bikeTarget.copy(remoteDeviceUpgradeItems = connectedRemoteDeviceUpgrades)
                }
                is UpgradeTargetDetail.ResumeSmartGatewayDfu,
                is UpgradeTargetDetail.ResumeDfu -> {
                    // Resume targets pass through without remote items.
                    bikeTarget
                }
                else -> {
                    // Any other target kind fails the whole Single.
                    throw IllegalArgumentException("Unknown smart gateway upgrade target")
                }
            }
        }
    }

    /**
     * Builds the command list in a fixed order: 0xd1 when hasRemote1, then 0xd3 when hasDisplay.
     * It is empty when neither is set, and sendCommands then returns no replies.
     */
    fun buildCommandList(connectedRemoteDevice: ConnectedRemoteDevice) =
        buildList<Int> {
            if (connectedRemoteDevice.hasRemote1)
                add(0xd1)
            if (connectedRemoteDevice.hasDisplay)
                add(0xd3)
        }
}
