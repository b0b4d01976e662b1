/*
 * Works out which Smart Gateway firmware upgrades are due, for the bike unit and for the
 * accessories attached to it, by comparing installed versions with cloud firmware metadata. invoke
 * is the main path. It fetches bike metadata and resolves it through resolveUpgradeTarget.
 * Meanwhile getRemoteDevices writes one command per accessory over the stateful connection,
 * gathers the decrypted replies, rebuilds each accessory's bytes and resolves each one against its
 * own cloud metadata. The two results are zipped, and the accessories needing an upgrade are
 * attached to the bike result. The CloudFirmware methods are forwarded unchanged to the injected
 * cloudFirmware.
 */
package com.galbevel.hpb.upgrade

import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.SmartGatewayRemoteDevice
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.toHexWithColons
import app.common.ServerConfig
import app.api.ebike.toUnsignedInt
import app.navigation.SchedulerProvider
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.model.ConnectedRemoteDevice
import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import java.util.concurrent.TimeUnit

class SmartGatewayUpgradeUseCase(
    private val transmission: GiantBleDataTransmission,
    private val statefulConnection: StatefulConnection,
    private val cloudFirmware: CloudFirmware,
    private val scheduler: SchedulerProvider
) : CloudFirmware {

    /**
     * Turns a bike target into an upgrade decision. Only a strictly lower installed MCU version
     * counts as outdated, so equal versions yield SmartGatewayLatest.
     */
    fun resolveUpgradeTarget(
        target: UpgradeTargetDetail,
        metadata: FirmwareFileMetadata
    ): UpgradeTargetDetail {
        // Any protocol other than exactly "DFU" throws. When called from invoke or resumeDfu, this
        // arrives as an error of their Single.
        if (metadata.protocol != "DFU") {
            throw Exception("Unknown protocol")
        }
        // The cloud version is the second "_"-separated field read as a Long, so "X_120_A" gives
        // 120. A version without "_" throws IndexOutOfBoundsException, and a non-numeric field
        // throws NumberFormatException.
        val cloudVersion =
            metadata.version.split("_")[1].toLong()
        Logger.log("target.mcuVersion: ${target.mcuVersion}, cloudVersion: $cloudVersion. need upgrade: ${target.mcuVersion < cloudVersion}")
        return if (target.mcuVersion < cloudVersion) {
            // The production file location and the file name are joined directly, with no
            // separator added here.
            val filePath = ServerConfig.getFileLocation("production") + metadata.fileName
            // A resumed DFU keeps its resume form, with a device name and no fileVersion. Every
            // other outdated target becomes SmartGatewayCloudAvailable, where giantEbikeInfo!!
            // throws if the info is null.
            when (target) {
                is UpgradeTargetDetail.ResumeDfu ->
                    UpgradeTargetDetail.ResumeSmartGatewayDfu(
                        giantEbikeInfo = target.giantEbikeInfo,
                        mcuVersion = target.mcuVersion,
                        bleVersion = target.bleVersion,
                        macAddress = target.macAddress,
                        deviceName = target.deviceName,
                        firmwareLocation = filePath,
                        checksumHex = metadata.checksum
                    )
                else ->
                    UpgradeTargetDetail.SmartGatewayCloudAvailable(
                        giantEbikeInfo = target.giantEbikeInfo!!,
                        mcuVersion = target.mcuVersion,
                        bleVersion = target.bleVersion,
                        macAddress = target.macAddress,
                        firmwareLocation = filePath,
                        checksumHex = metadata.checksum,
                        fileVersion = cloudVersion
                    )
            }
        } else {
            // Every up-to-date target becomes SmartGatewayLatest, including a ResumeDfu whose
            // version is not lower.
            UpgradeTargetDetail.SmartGatewayLatest(
                giantEbikeInfo = target.giantEbikeInfo!!,
                mcuVersion = target.mcuVersion,
                bleVersion = target.bleVersion,
                macAddress = target.macAddress
            )
        }
    }

    /**
     * Applies the same version rule as resolveUpgradeTarget, but to one accessory:
     * remoteDevice.version is compared with the parsed cloud version, and no protocol check is
     * made.
     */
    fun resolveRemoteDeviceTarget(
        firmwareFileMetadata: FirmwareFileMetadata,
        remoteDevice: SmartGatewayRemoteDevice,
        macAddress: String
    ): UpgradeTargetDetail {
        val cloudVersion =
            firmwareFileMetadata.version.split("_")[1].toLong()
        Logger.log("$remoteDevice remote device version is ${remoteDevice.version}, cloud version is $cloudVersion")
        return if (remoteDevice.version < cloudVersion) {
            val filePath =
                ServerConfig.getFileLocation("production") + firmwareFileMetadata.fileName
            UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable(
                macAddress = macAddress,
                remoteDevice = remoteDevice,
                firmwareLocation = filePath,
                checksumHex = firmwareFileMetadata.checksum,
                fileVersion = cloudVersion
            )
        } else {
            // Latest entries are built here, but invoke and mergeRemoteDeviceTargets keep only
            // CloudAvailable entries, so these are dropped later.
            UpgradeTargetDetail.SmartGatewayRemoteDeviceLatest(
                macAddress = macAddress,
                info = remoteDevice
            )
        }
    }

    fun getRemoteDevices(
        connectedRemote: ConnectedRemoteDevice,
        macAddress: String
    ): Single<List<UpgradeTargetDetail>> {
        // Zipping a 200 ms timer on io2 with the command list delays packet collection by 200 ms.
        // take(1).singleOrError then turns that single emission into a Single.
        val remoteCommands = Observable.timer(
            200,
            TimeUnit.MILLISECONDS,
            scheduler.io2()
        )
        val remoteCommandCodes = Observable.just(commandsFor(connectedRemote))
        return Observable.zip(
            remoteCommands, remoteCommandCodes
        ) { _, commands ->
            commands
        }
            .take(1)
            .singleOrError()
            .flatMap { commands ->
                Logger.log("SG remote commands are: $commands")
                // Writes the commands and waits for two decrypted reply packets per command.
                collectRemoteDevicePackets(commands)
            }
            .map { rawDataList ->
                val rawBytesSeparated = mutableMapOf<Int, MutableList<ByteArray>>()
                // Packets are grouped by their first byte, which collectRemoteDevicePackets has
                // already limited to the sent command codes. The map keeps first-arrival order, so
                // the groups, and the resulting device list, follow the order in which replies
                // came in.
                rawDataList.forEach { bytes: ByteArray ->
                    val type = bytes[0].toUnsignedInt()
                    val list = rawBytesSeparated.getOrPut(type, { mutableListOf() })
                    list.add(bytes)
                }

                rawBytesSeparated.map { entry ->
                    val bytesToCombine = entry.value
                    val size = bytesToCombine.count()
                    // Each group is read as its first two packets. A group with an odd count is
                    // rejected, which fails the whole Single.
                    val b1 = bytesToCombine[0].toHexWithColons()
                    val b2 = bytesToCombine[1].toHexWithColons()
                    Logger.log("grouping bytes: $entry, size: $size 1: ${b1} 2: ${b2}")
                    if (bytesToCombine.size % 2 != 0)
                        throw IllegalArgumentException("remote command error")

                    // Each packet contributes bytes starting at index 2, with byte 16 giving the
                    // count. If byte 16 is 10, indices 2 to 11 are copied.
                    val b1Name =
                        bytesToCombine[0].copyOfRange(
                            2,
                            2 + bytesToCombine[0][16].toUnsignedInt()
                        )
                    val b2Name =
                        bytesToCombine[1].copyOfRange(
                            2,
                            2 + bytesToCombine[1][16].toUnsignedInt()
                        )
                    // The first packet's slice comes before the second's, and each joined array is
                    // parsed into one SmartGatewayRemoteDevice.
                    val remoteRawBytes = b1Name + b2Name

                    Logger.log("remoteRawBytes: ${remoteRawBytes.toHexWithColons()}")
                    remoteRawBytes
                }.map { remoteDeviceRawBytes ->
                    transmission.parseSmartGatewayRemote(remoteDeviceRawBytes)
                }
            }
            .flatMap { remoteList ->
                checkEachRemoteUpgrade(remoteList, macAddress)
            }
    }

    /**
     * Bike and accessory lookups run as two Singles combined with zip, so an error in either fails
     * the result. A null giantEbikeInfo skips the cloud lookup and passes input1 through
     * unchanged.
     */
    fun invoke(
        input1: UpgradeTargetDetail,
        input2: ConnectedRemoteDevice
    ): Single<UpgradeTargetDetail> {
        val bikeTargetResult =
            input1.giantEbikeInfo?.let {
                getBikeFirmwareMetadata(it)
                    .map { metadata ->
                        resolveUpgradeTarget(input1, metadata)
                    }
            } ?: Single.just(input1)
        // A resumed DFU skips accessory discovery entirely, so no commands are written.
        val remoteDevicesResult = if (input1 is UpgradeTargetDetail.ResumeDfu) {
            Single.just(emptyList())
        } else {
            getRemoteDevices(input2, input1.macAddress)

        }

        return Single.zip(
            bikeTargetResult,
            remoteDevicesResult
        ) { bikeTargetDetail, remoteDevices ->
            Logger.log("bike upgrade detail: $bikeTargetDetail, Connected remote device upgrade target: $remoteDevices")
            // Merges the same way as mergeRemoteDeviceTargets. Only accessories needing an upgrade
            // are attached, and any other target type, such as a passed-through input1 of another
            // kind, fails with IllegalArgumentException.
            when (bikeTargetDetail) {
                is UpgradeTargetDetail.SmartGatewayCloudAvailable -> bikeTargetDetail.copy(
                    remoteDeviceUpgradeItems = remoteDevices.filterIsInstance<UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable>()
                )
                is UpgradeTargetDetail.SmartGatewayLatest -> bikeTargetDetail.copy(
                    remoteDeviceUpgradeItems = remoteDevices.filterIsInstance<UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable>()
                )
                is UpgradeTargetDetail.ResumeSmartGatewayDfu -> bikeTargetDetail
                is UpgradeTargetDetail.ResumeDfu -> bikeTargetDetail
                else -> throw IllegalArgumentException("Unknown SmartGateway upgrade target")
            }
        }
    }

    /**
     * Works like invoke but never queries accessories. The remote list is always empty, so a
     * CloudAvailable or Latest result gets an empty remoteDeviceUpgradeItems.
     */
    fun resumeDfu(input1: UpgradeTargetDetail): Single<UpgradeTargetDetail> {
        val bikeTargetResult =
            input1.giantEbikeInfo?.let {
                getBikeFirmwareMetadata(it)
                    .map { meta ->
                        resolveUpgradeTarget(input1, meta)
                    }
            } ?: Single.just(input1)
        val isResume = input1 is UpgradeTargetDetail.ResumeDfu
        val remoteDevicesResult =
            Single.just<List<UpgradeTargetDetail>>(emptyList())

        return Single.zip(
            bikeTargetResult,
            remoteDevicesResult
        ) { bikeTargetDetail, remoteDevices ->
            Logger.log("`2bike upgrade detail: $bikeTargetDetail, Connected remote device upgrade target: $remoteDevices")
            mergeRemoteDeviceTargets(bikeTargetDetail, remoteDevices)
        }
    }

    /**
     * Builds codes in a fixed order (0xD1, 0xD3, 0xD2) for each flag that is set. With hasDisplay
     * and hasRemote1 the result is [0xD3, 0xD2]; with no flags it is an empty list.
     */
    fun commandsFor(connectedRemoteDevice: ConnectedRemoteDevice): List<Int> {
        val commands: MutableList<Int> = mutableListOf()
        if (connectedRemoteDevice.hasSubBattery) {
            commands.add(0xD1)
        }
        if (connectedRemoteDevice.hasDisplay) {
            commands.add(0xD3)
        }
        if (connectedRemoteDevice.hasRemote1) {
            commands.add(0xD2)
        }
        return commands
    }

    /**
     * Only SmartGatewayRemoteDeviceCloudAvailable items pass the filter, so accessories already on
     * the latest version are not listed.
     */
    fun mergeRemoteDeviceTargets(
        bikeTarget: UpgradeTargetDetail,
        devices: List<UpgradeTargetDetail>
    ): UpgradeTargetDetail {
        val remoteDeviceUpgradeItems =
            devices.filterIsInstance<UpgradeTargetDetail.SmartGatewayRemoteDeviceCloudAvailable>()
        // the copies carrying the remote items are returned; resume targets are returned as passed in
        val merged = when (bikeTarget) {
            is UpgradeTargetDetail.SmartGatewayCloudAvailable ->
                bikeTarget.copy(remoteDeviceUpgradeItems = remoteDeviceUpgradeItems)
            is UpgradeTargetDetail.SmartGatewayLatest ->
                bikeTarget.copy(remoteDeviceUpgradeItems = remoteDeviceUpgradeItems)
            is UpgradeTargetDetail.ResumeSmartGatewayDfu -> bikeTarget
            is UpgradeTargetDetail.ResumeDfu -> bikeTarget
            else -> throw IllegalArgumentException("Unknown SmartGateway upgrade target")
        }
        return merged
    }

    /**
     * These overrides forward straight to the injected cloudFirmware, so this class can be used
     * wherever a CloudFirmware is expected.
     */
    override fun download(detail: UpgradeTargetDetail): Single<ByteArray> =
        cloudFirmware.download(detail)

    override fun checkMd5HexString(checksumFromApi: String, data: ByteArray): Boolean =
        cloudFirmware.checkMd5HexString(checksumFromApi, data)

    override fun getBikeFirmwareMetadata(bikeInfo: GiantEbikeInfo): Single<FirmwareFileMetadata> =
        cloudFirmware.getBikeFirmwareMetadata(bikeInfo)

    override fun getBikeAccessoryFirmwareMetadata(type: SmartGatewayRemoteDevice): Single<FirmwareFileMetadata> =
        cloudFirmware.getBikeAccessoryFirmwareMetadata(type)

    override fun getSyncDriveFirmwareMetadata(type: String, targetCode: Int): Single<FirmwareFileMetadata> =
        cloudFirmware.getSyncDriveFirmwareMetadata(type, targetCode)

    /**
     * Sending and receiving are separate flows. The writes are started here by their own subscribe
     * call, apart from the returned Single, which carries only the filtered replies.
     */
    fun collectRemoteDevicePackets(commands: List<Int>): Single<List<ByteArray>> {
        Logger.log("commands: $commands, size: ${commands.size}")
        // With no commands, nothing is read or written and an empty list is returned, which
        // getRemoteDevices turns into no accessories.
        if (commands.isEmpty()) return Single.just(emptyList())
        val remoteDataStream = statefulConnection.read(true)

        // send command every 200 millis
        val interval = Observable.fromIterable(commands)
        // Zipping the commands with a 200 ms interval spaces out the writes. Command i goes out at
        // about (i+1)×200 ms, so three commands are sent at 200, 400 and 600 ms.
        val timer = Observable.interval(200, TimeUnit.MILLISECONDS, scheduler.io2())
            .take(commands.size.toLong())
        // The write subscription is not kept, and its errors are only logged. A failed write
        // therefore does not fail the returned Single.
        Observable.zip(interval, timer) { int: Int, _: Long -> int }
            .flatMap { command: Int ->
                statefulConnection.write(
                    transmission.buildCommand(
                        command
                    )
                )
            }
            .take(commands.size.toLong())
            .subscribe({ }, { error -> Logger.log("remote command write failed: $error") })

        return remoteDataStream
            .doOnNext { packet ->
                Logger.log("remotePacket before filter: ${transmission.decryptReply(packet).toHexWithColons()}")
            }
            .filter { packet ->
                val unwrapped = transmission.decryptReply(packet)
                // A packet is kept only if its first decrypted byte equals one of the sent codes,
                // so other traffic on the connection is skipped.
                val codeInPacket = unwrapped[0].toUnsignedInt()
                commands.contains(codeInPacket)
            }
            .doOnNext { packet ->
                Logger.log("remotePacket: ${transmission.decryptReply(packet).toHexWithColons()}")
            }
            .map {
                // Packets leave this stream decrypted, so getRemoteDevices reads plain bytes.
                // buffer then completes once 2×N matching packets arrive, so three commands wait
                // for six.
                transmission.decryptReply(it)
            }
            .buffer(commands.size * 2) // two packets per command; later packets are dropped
            .take(1)
            .singleOrError()
    }

    /**
     * Looks up each accessory's metadata one at a time via concatMap, so the result list keeps the
     * input order. Any failing lookup fails the whole list.
     */
    fun checkEachRemoteUpgrade(
        remoteDevices: List<SmartGatewayRemoteDevice>,
        macAddress: String
    ): Single<List<UpgradeTargetDetail>> {
        return Observable.fromIterable(remoteDevices)
            .concatMap { remoteDevice ->
                getBikeAccessoryFirmwareMetadata(remoteDevice)
                    .toObservable()
                    .timeout(Observable.timer(10000, TimeUnit.MILLISECONDS)) {
                        // The first item must arrive before the 10 s timer fires, or the stream
                        // errors with TimeoutException. The per-item indicator never fires, so
                        // later items are not timed.
                        Observable.never<Any>()
                    }
                    .map {
                        resolveRemoteDeviceTarget(
                            it,
                            remoteDevice,
                            macAddress
                        )
                    }
            }
            .toList()
    }
}
