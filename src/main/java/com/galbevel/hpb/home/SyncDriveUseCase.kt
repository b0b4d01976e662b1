/*
 * Talks to a SyncDrive motor unit over BLE. It reads the unit's status, reads and writes assist
 * tuning, decides which firmware upgrade or rescue path applies, and runs the legacy L2 firmware
 * transfer. Each read writes a command through statefulConnection, has dataTransmission reassemble
 * the reply packets for that command and parse them into a model. readSyncDrive posts its result
 * to syncDriveLiveData, and retrieveTuning later reads that value. Upgrade planning chains
 * resolveRescueState into resolveRescueUpgradeTarget, which either picks a bundled ISP resource
 * for DU9 CAN rescue or compares cloud metadata with each device. The two upgrade runners
 * subscribe on an io scheduler, report progress into LiveData owned by the caller, and keep their
 * Disposable so that a new run disposes the previous one.
 */
package com.galbevel.hpb.home

import androidx.lifecycle.MutableLiveData
import com.galbevel.hpb.shared.model.FirmwareFileMetadata
import com.galbevel.hpb.BleViewModel
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.ReactiveStatefulConnection
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.model.ButtonBracketSensor
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.MotorDevice
import com.galbevel.hpb.shared.model.SyncDrive
import com.galbevel.hpb.shared.model.UpgradeTargetDetail
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SyncDriveCloudAvailable
import com.galbevel.hpb.shared.model.UpgradeTargetDetail.SyncDriveLatest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.polidea.rxandroidble2.RxBleClient
import com.galbevel.hpb.shared.Resource
import common.SyncDriveRescueUpgradeState
import app.common.ServerConfig
import com.galbevel.hpb.shared.domain.CloudFirmware
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.StatefulConnection
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import logging.Logger
import app.navigation.SchedulerProvider
import device.messaging.EvviBexModeParams
import device.messaging.EvviBexParams
import tw.com.prinevia.bluetoothcore.device.manager.GEVFWNewUpdateManager
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.UIMcuUpdateType
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate
import app.evvibex.UnitSupportCheck

/**
 * Implements CloudFirmware by delegating to cloudFirmware. download is also overridden at the end
 * of the class, and it forwards to that same object.
 */
class SyncDriveUseCase(
    private val statefulConnection: StatefulConnection,
    private val dataTransmission: GiantBleDataTransmission,
    private val rxBleClient: RxBleClient,
    private val preferenceStore: PreferenceStore,
    private val scheduler: SchedulerProvider,
    private val evviBexDisableUseCase: UnitSupportCheck,
    private val cloudFirmware: CloudFirmware
) : CloudFirmware by cloudFirmware {

    companion object {
        /**
         * A lookup set of motor codes. It is not a continuous range: 0x11, 0x15 to 0x17, 0x19 to
         * 0x1B and others are absent. 0x1A is in legacyMotorCodes but not here, so neither set
         * contains the other.
         */
        val validMotorCodes = setOf(
            0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07,
            0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E,
            0x0F, 0x10,       0x12, 0x13, 0x14,
            0x18, 0x1C, 0x1D, 0x1E, 0x1F,
            0x20, 0x21, 0x22, 0x23, 0x24, 0x25
        )

        val legacyMotorCodes = setOf(
            0x01, 0x05, 0x08, 0x09, 0x0C, 0x0D, 0x0E, 0x12, 0x13, 0x1A
        )
    }

    // read data proxy
    val syncDriveLiveData = MutableLiveData<Resource<SyncDrive>>()

    /**
     * Written only through publishUpgradeState, always wrapped as Resource.success.
     */
    val upgradeStateLiveData = MutableLiveData<Resource<SyncDriveRescueUpgradeState>>()

    /**
     * Holds every upgrade subscription created by the two runners. The two single-slot fields
     * below track only the latest run of each kind.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * The latest DU9 rescue run. It is disposed at the start of the next rescue call, so at most
     * one rescue stream stays subscribed through this field.
     */
    private var upgradeSubscription: Disposable? = null

    /**
     * The latest non-rescue L2 upgrade run. It is replaced the same way by
     * delegateToLegacyUpgrade.
     */
    private var delegateSubscription: Disposable? = null

    /**
     * Returns the UnitSupportCheck verdict for this SyncDrive unchanged.
     */
    fun isEvviBexDisabled(syncDrive: SyncDrive): Boolean {
        return evviBexDisableUseCase.invoke(syncDrive)
    }

    /**
     * postValue lets this be called from any thread. Values posted in quick succession may reach
     * observers only as the last one.
     */
    fun publishUpgradeState(state: SyncDriveRescueUpgradeState) {
        upgradeStateLiveData.postValue(Resource.success(state))
    }

    /**
     * Also called from readSyncDrive. retrieveTuning depends on a value having landed here first.
     */
    fun postSyncDrive(syncDrive: SyncDrive) {
        syncDriveLiveData.postValue(Resource.success(syncDrive))
    }

    /**
     * Chooses the upgrade path from the unit number and, for unit 9, the CAN controller firmware
     * date. For example, CAN version 20200707 is below 20210703 and gives CanRescueStep1. 20211015
     * gives CanRescueStep2. 20220127 fails both strict comparisons and gives Direct. Unit 9
     * without CAN data gives Idle. The input SyncDrive is returned unchanged in the Pair, so
     * callers can carry both values downstream.
     */
    fun resolveRescueState(syncDrive: SyncDrive): Pair<SyncDrive, SyncDriveRescueUpgradeState> {
        val state: SyncDriveRescueUpgradeState = when (syncDrive.unit) {
            9 -> syncDrive.can?.let {
                val canControllerVersion = it.firmwareVersion
                when {
                    canControllerVersion < 20210703L -> SyncDriveRescueUpgradeState.CanRescueStep1
                    canControllerVersion < 20220127L -> {
                        Logger.d("canControllerVersion < 20220127")
                        SyncDriveRescueUpgradeState.CanRescueStep2
                    }
                    else -> SyncDriveRescueUpgradeState.Direct
                }
            } ?: SyncDriveRescueUpgradeState.Idle
            // These units take the cloud path without looking at the CAN version. Every other unit
            // is Idle.
            14, 24, 26 -> SyncDriveRescueUpgradeState.Direct
            else -> SyncDriveRescueUpgradeState.Idle
        }
        return Pair(syncDrive, state)
    }

    /**
     * Writes command 0xE2 and keeps only the first reassembled reply. The reply is parsed as
     * advance parameters and tagged with the unit label. If no reply arrives within 3000 ms, the
     * stream fails with a TimeoutException.
     */
    private fun retrieveAdvanceTuning(syncDrive: SyncDrive): Observable<EvviBexParams?> {
        return statefulConnection.writeBytes(dataTransmission.buildCommand(0xE2))
            .concatMap { dataTransmission.resolveTdPackets(it, 0xE2) }
            .take(1)
            .map { dataTransmission.parseEvviBex(it).copy(duNumber = syncDrive.unitLabel) }
            .timeout(3000, TimeUnit.MILLISECONDS)
    }

    /**
     * Basic tuning uses the decimal command 44, while the advance path uses 0xE2. It keeps the
     * first reply and has the same 3000 ms timeout.
     */
    private fun retrieveBasicTuning(syncDrive: SyncDrive): Observable<EvviBexParams?> {
        return statefulConnection.writeBytes(dataTransmission.buildCommand44())
            .concatMap { dataTransmission.resolveTdPackets(it, 44) }
            .take(1)
            .map {
                // Nibble keys 0x05 down to 0x01 fill eco, tour, active, sport and power; a
                // missing key passes null. Basic tuning leaves the other two values at 0.
                val parameterMap = dataTransmission.parseSparseLevels(it)
                EvviBexParams(
                    isAdvance = false,
                    duNumber = syncDrive.unitLabel,
                    eco = EvviBexModeParams(parameterMap[0x05], 0, 0),
                    tour = EvviBexModeParams(parameterMap[0x04], 0, 0),
                    active = EvviBexModeParams(parameterMap[0x03], 0, 0),
                    sport = EvviBexModeParams(parameterMap[0x02], 0, 0),
                    power = EvviBexModeParams(parameterMap[0x01], 0, 0)
                )
            }.timeout(3000, TimeUnit.MILLISECONDS)
    }

    /**
     * Sends the support values ordered power, sport, active, tour, eco. This matches nibble keys
     * 0x01 up to 0x05 as read in retrieveBasicTuning. The reply for command 45 is reduced to the
     * isSuccessReply flag.
     */
    private fun basicTuning(params: EvviBexParams): Observable<Boolean?> {
        return statefulConnection.writeBytes(dataTransmission.buildCommand45(listOf(params.power.support, params.sport.support, params.active.support, params.tour.support, params.eco.support), false))
            .concatMap { dataTransmission.resolveTdPackets(it, 45) }
            .take(1)
            .map { dataTransmission.isSuccessReply(it) }
            .timeout(3000, TimeUnit.MILLISECONDS)
    }

    /**
     * isDefault is passed straight to the command builder. writeTuning passes false and
     * applyTuning passes true. The reply is matched on 0xE3, the command after the 0xE2 read.
     */
    private fun advanceTuning(params: EvviBexParams, isDefault: Boolean): Observable<Boolean?> {
        return statefulConnection.writeBytes(dataTransmission.buildEvviBexCommand(params, isDefault))
            .concatMap { dataTransmission.resolveTdPackets(it, 0xE3) }
            .take(1)
            .map { dataTransmission.isSuccessReply(it) }
            .timeout(3000, TimeUnit.MILLISECONDS)
    }

    /**
     * Fetches cloud metadata for one device, keyed by its string form and deviceCode, and turns it
     * into either SyncDriveLatest or SyncDriveCloudAvailable. Only the first item is bounded by
     * the timer; later items have a never-ending timeout. take(1) completes the stream after one
     * result. A timeout here errors the whole check in mapUpgradeDetailByDu, because results there
     * are joined with flatMap and toList.
     */
    private fun mapUpdateDetailByApi(
        deviceToCheck: MotorDevice,
        ebikeInfo: GiantEbikeInfo,
        macAddress: String
    ): Observable<UpgradeTargetDetail> {
        return getSyncDriveFirmwareMetadata(deviceToCheck.toString(), deviceToCheck.deviceCode)
            .toObservable()
            // the metadata has to arrive within 8 seconds
            .timeout(Observable.timer(8000, TimeUnit.MILLISECONDS), { Observable.never<Void>() })
            .map { metadata ->
                buildCloudUpgradeTarget(
                    deviceToCheck,
                    metadata,
                    ebikeInfo,
                    macAddress
                )
            }
            .take(1)
    }

    /**
     * Builds a DU9 CAN rescue target that uses a bundled ISP image chosen by exact CAN firmware
     * version. A version other than the four listed throws IllegalArgumentException from this call
     * itself, before any Observable is returned. A missing CAN block gives resource id 0. Any
     * state other than CanRescueStep1 produces the Step2 target.
     */
    fun resolveRescueTarget(
        giantEbikeInfo: GiantEbikeInfo,
        syncDrive: SyncDrive,
        syncDriveRescueUpgradeState: SyncDriveRescueUpgradeState,
        macAddress: String
    ): Observable<UpgradeTargetDetail> {
        return when (syncDrive.unit) {
            9 -> {
                val firmwareResId = syncDrive.can?.let {
                    when (it.firmwareVersion) {
                        20200219L -> R.raw.dumcusdfisp_20200219
                        20200707L -> R.raw.dumcusdfisp_20200707
                        20201219L -> R.raw.dumcusdfisp_20201219
                        20210703L -> R.raw.dumcusdfisp_20210703
                        else -> throw IllegalArgumentException()
                    }
                } ?: 0
                // Both branches emit one item and complete. Only the target type differs.
                if (syncDriveRescueUpgradeState is SyncDriveRescueUpgradeState.CanRescueStep1) {
                    Observable.just(
                        UpgradeTargetDetail.SyncDriveDU9CANRescueStep1(
                            giantEbikeInfo,
                            giantEbikeInfo.firmwareVersion,
                            macAddress = macAddress,
                            syncDrive = syncDrive,
                            isp = firmwareResId
                        )
                    )
                } else {
                    Observable.just(
                        UpgradeTargetDetail.SyncDriveDU9CANRescueStep2(
                            giantEbikeInfo,
                            giantEbikeInfo.firmwareVersion,
                            macAddress = macAddress,
                            syncDrive = syncDrive,
                            isp = firmwareResId
                        )
                    )
                }
            }
            else -> {
                // No Op
                Observable.never<UpgradeTargetDetail>()
            }
        }
    }

    /**
     * Writes command 9 and joins the first two reassembled replies in arrival order before
     * parsing, because the SyncDrive record spans two responses. There is no timeout: if fewer
     * than two replies come, nothing is emitted. A null parse result makes the !! below throw,
     * which errors the stream.
     */
    fun readSyncDrive(input: Unit): Observable<SyncDrive?> {
        val readSyncDrive = statefulConnection.writeBytes(dataTransmission.buildCommand9())
            .concatMap { dataTransmission.resolveTdPackets(it, 9) }
            .buffer(2)
            .take(1)
            .map { it[0] + it[1] }
            .map { dataTransmission.parseSyncDrive(it) }

        // side channel
        return readSyncDrive.doOnNext { postSyncDrive(it!!) }
    }

    /**
     * There is no take or timeout, so this emits one ButtonBracketSensor for every reply resolved
     * for command 12, for as long as the write stream runs.
     */
    fun fetchBbss(): Observable<ButtonBracketSensor> {
        return statefulConnection.writeBytes(dataTransmission.buildCommand(12))
            .concatMap { dataTransmission.resolveTdPackets(it, 12) }
            .map { dataTransmission.parseButtonBracketSensor(it) }
    }

    /**
     * Builds the cloud upgrade verdict for a unit on the Direct path. Without CAN data it returns
     * a stream that never emits or completes, so callers see no result at all rather than an
     * error.
     */
    private fun mapUpgradeDetailByDu(
        ebikeInfo: GiantEbikeInfo,
        syncDrive: SyncDrive,
        macAddress: String
    ): Observable<UpgradeTargetDetail> {
        return if (syncDrive.can == null) {
            Observable.never()
        } else {
            // units 0x18 and 0x1A are checked without reading the BBSS
            val upgradeVia: Observable<UpgradeTargetDetail> = when (syncDrive.unit) {
                0x18, 0x1A -> {
                    val upgradeTargetDetail = UpgradeTargetDetail.SyncDriveUpgrade(
                        ebikeInfo,
                        ebikeInfo.firmwareVersion,
                        macAddress = macAddress,
                        syncDrive = syncDrive,
                        buttonBracketSensor = null
                    )
                    // can is known to be non-null here because of the check above. Only the CAN
                    // controller is compared with the cloud.
                    mapUpdateDetailByApi(syncDrive.can!!, ebikeInfo, macAddress).map {
                        mergeUpgradeTargets(
                            upgradeTargetDetail,
                            listOf(it),
                            macAddress
                        )
                    }
                }
                else -> {
                    // common flow
                    val upgradeTargetDetail = fetchBbss().map {
                        // buttonBracketSensor is filled from the BBSS read. The device selection
                        // below relies on it being present.
                        UpgradeTargetDetail.SyncDriveUpgrade(
                            ebikeInfo,
                            ebikeInfo.firmwareVersion,
                            macAddress = macAddress,
                            syncDrive = syncDrive,
                            buttonBracketSensor = it
                        )
                    }

                    // Runs once per BBSS emission. Each run checks two devices: 6 selects the BBSS
                    // and 4 selects the CAN controller. flatMap may finish them in either order,
                    // so the list passed on follows completion order, not the 6, 4 order. That
                    // order matters because getUpdateTypeByReflection uses upgradeItems[0].
                    upgradeTargetDetail.flatMapSingle { upgradeTargetDetail ->
                        Observable.fromIterable(listOf(6, 4)).flatMap { target ->
                            val deviceToCheck =
                                if (target == 6) upgradeTargetDetail.buttonBracketSensor!! else upgradeTargetDetail.syncDrive.can!!

                            mapUpdateDetailByApi(deviceToCheck, ebikeInfo, macAddress)
                        }.toList().map {
                            // toList waits until both device checks complete. One missing metadata
                            // reply holds the merge until its 8 s timeout fails the stream.
                            mergeUpgradeTargets(
                                upgradeTargetDetail,
                                it,
                                macAddress
                            )
                        }
                    }
                }
            }

            // Logging only. The item passes through unchanged.
            upgradeVia.doOnNext { Logger.d("check motor upgrade result: $it") }
        }
    }

    /**
     * Dispatches on the state from resolveRescueState. Idle never emits. Direct asks the cloud.
     * Every other state takes the bundled-ISP rescue path. Comparison uses ==, so the states must
     * compare equal to the Idle and Direct constants.
     */
    fun resolveRescueUpgradeTarget(
        ebikeInfo: GiantEbikeInfo,
        syncDrive: SyncDrive,
        syncDriveRescueUpgradeState: SyncDriveRescueUpgradeState,
        macAddress: String
    ): Observable<UpgradeTargetDetail> {
        return when {
            syncDriveRescueUpgradeState == SyncDriveRescueUpgradeState.Idle -> Observable.never()
            syncDriveRescueUpgradeState == SyncDriveRescueUpgradeState.Direct -> mapUpgradeDetailByDu(
                ebikeInfo,
                syncDrive,
                macAddress
            )
            else -> resolveRescueTarget(ebikeInfo, syncDrive, syncDriveRescueUpgradeState, macAddress)
        }
    }

    /**
     * Collapses per-device results into one verdict. Example: [SyncDriveCloudAvailable for the
     * BBSS, SyncDriveLatest for CAN] gives SyncDriveUpgradeAvailable with that one item. An empty
     * list or a list with no cloud item gives SyncDriveLatest. giantEbikeInfo and mcuVersion come
     * from the SyncDriveUpgrade through run, and giantEbikeInfo must be non-null.
     */
    private fun mergeUpgradeTargets(
        upgradeTargetDetail: UpgradeTargetDetail.SyncDriveUpgrade,
        targets: List<UpgradeTargetDetail>,
        macAddress: String
    ): UpgradeTargetDetail {
        Logger.d("determine if there's any motor upgrade items: $targets")
        return if (targets.any { it is SyncDriveCloudAvailable }) {
            upgradeTargetDetail.run {
                UpgradeTargetDetail.SyncDriveUpgradeAvailable(
                    giantEbikeInfo!!,
                    mcuVersion,
                    macAddress = macAddress,
                    syncDrive = upgradeTargetDetail.syncDrive,
                    upgradeItems = targets.filterIsInstance<SyncDriveCloudAvailable>()
                )
            }
        } else {
            upgradeTargetDetail.run {
                SyncDriveLatest(giantEbikeInfo!!, mcuVersion, macAddress = macAddress)
            }
        }
    }

    /**
     * Parses the cloud version from the second underscore-separated segment, keeping only its
     * digits. For example, "DU_v20230115" splits into "DU" and "v20230115", which becomes
     * 20230115L. A version with no underscore throws IndexOutOfBoundsException, and a segment
     * without digits fails in toLong. The download path is the production file location plus the
     * metadata file name. The result stays SyncDriveLatest unless the device's needsUpdate accepts
     * the cloud version.
     */
    fun buildCloudUpgradeTarget(
        device: MotorDevice,
        metadata: FirmwareFileMetadata,
        ebikeInfo: GiantEbikeInfo,
        macAddress: String
    ): UpgradeTargetDetail {
        var upgradeTargetDetail: UpgradeTargetDetail = UpgradeTargetDetail.SyncDriveLatest(ebikeInfo, ebikeInfo.firmwareVersion, macAddress = macAddress)
        val cloudVersion =
            metadata.version.split("_")[1].filter { it.isDigit() }.toLong()
        val filePath = ServerConfig.getFileLocation("production") + metadata.fileName
        val currentVersion = device.firmwareVersion
        val needUpdate = device.needsUpdate(cloudVersion)
        Logger.d("$device version: $currentVersion, cloudVersion: $cloudVersion need upgrade: $needUpdate")
        if (device.needsUpdate(cloudVersion)) {
            upgradeTargetDetail = UpgradeTargetDetail.SyncDriveCloudAvailable(
                macAddress,
                device, filePath, metadata.checksum, cloudVersion
            )
        }

        return upgradeTargetDetail
    }

    /**
     * The write used while editing tuning. The advance path sends isDefault false; the basic path
     * is the same as in applyTuning.
     */
    fun writeTuning(params: EvviBexParams) : Observable<Boolean?> {
        return if (params.isAdvance)
            advanceTuning(params, false)
        else
            basicTuning(params)
    }

    /**
     * Throws synchronously, outside the Observable, when the link is down or when
     * syncDriveLiveData holds no SyncDrive yet. readSyncDrive fills that value with postValue, so
     * right after a read the value may not be set yet.
     */
    fun retrieveTuning(isAdvance: Boolean): Observable<EvviBexParams?> {
        if (!statefulConnection.isConnected()) {
            throw ReactiveStatefulConnection.NotConnectedException()
        }

        return syncDriveLiveData.value?.data?.let {
            (if (isAdvance) retrieveAdvanceTuning(it) else retrieveBasicTuning(it))
                ?: throw IllegalArgumentException()
        } ?: throw IllegalArgumentException()

    }

    /**
     * Unlike writeTuning, the advance branch sends isDefault true.
     */
    fun applyTuning(params: EvviBexParams) : Observable<Boolean?> {
        return if (params.isAdvance) {
            applyAdvanceTuning(params)
        } else {
            applyBasicTuning(params)
        }
    }

    private fun applyBasicTuning(params: EvviBexParams): Observable<Boolean?> {
        return basicTuning(params)
    }

    private fun applyAdvanceTuning(params: EvviBexParams): Observable<Boolean?> {
        return advanceTuning(params, true)
    }

    /**
     * Maps transfer progress 0 to 100 onto 0 to 49. For example, 37 becomes 18 (18.5 truncated),
     * 99 becomes 49, and 100 also becomes 49. This leaves 50 for didMCUpdateFinish. It uses
     * setValue, which LiveData permits only on the main thread.
     */
    private class UpgradeProgressListener(private val upgradeLiveData: MutableLiveData<Resource<Int>>) :
        GEVFWUpdateManageDelegate {
        override fun didUpdate(progress: Int) {
            // the ISP transfer fills the first half of the progress
            val ratio = if (progress == 100) (progress * 0.5f).toInt() - 1 else (progress * 0.5f).toInt()
            upgradeLiveData.value = Resource.success(ratio)
        }

        override fun didMCUpdateFinish() {
            upgradeLiveData.value = Resource.success(50)
        }
    }

    /**
     * Offsets by 50 so the second transfer reports 50 to 99. For example, 100 gives 50 + 49 = 99.
     * Only didMCUpdateFinish reports 100. The 99 check in upgradeSyncDriveDU9RescueLegacyL2
     * depends on this ceiling.
     */
    private class RescueProgressListener(private val upgradeLiveData: MutableLiveData<Resource<Int>>) :
        GEVFWUpdateManageDelegate {
        override fun didUpdate(progress: Int) {
            // the CAN firmware transfer fills the second half of the progress
            val ratio = 50 + if (progress == 100) (progress * 0.5f).toInt() - 1 else (progress * 0.5f).toInt()
            upgradeLiveData.value = Resource.success(ratio)
        }

        override fun didMCUpdateFinish() {
            upgradeLiveData.value = Resource.success(100)
        }
    }

    /**
     * Runs two transfers in sequence on one L2 connection. First the ISP image is sent with type
     * byte 0x05 while progress reports on the first half. Then the CAN firmware is sent with type
     * byte 0x04 after a 500 ms pause while progress reports on the second half. The
     * BluetoothDevice is looked up by the MAC stored as currently connected. A failed connect
     * errors with the L1 failure exception.
     */
    private fun upgradeL2CANRescue(
        target: UpgradeTargetDetail,
        isp: ByteArray,
        firmware: ByteArray,
        legacyL2Delegate: GEVFWNewUpdateManager,
        upgradeLiveData: MutableLiveData<Resource<Int>>
    ): Observable<Boolean?> {
        val ispSize = isp.size
        val canFirmwareSize = firmware.size
        Logger.d("Start to upgrade $target using L2 protocol start in 3 seconds. ISP size:${ispSize}, CAN firmware size: ${canFirmwareSize}")
        // The listener is swapped before the first transfer so that progress lands in 0 to 49.
        legacyL2Delegate.delegate = null
        legacyL2Delegate.delegate = UpgradeProgressListener(upgradeLiveData)

        // Waits 5000 ms before connecting.
        return Observable.timer(5000, TimeUnit.MILLISECONDS).flatMap {
            val device = rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice
            legacyL2Delegate.connectGEV(device)
        }.flatMap { isConnected ->
            val constructor = UIMcuUpdateType::class.java.getDeclaredConstructor(
                String::class.java, Integer.TYPE, Byte::class.javaPrimitiveType
            )
            constructor.isAccessible = true
            val ispUpdateType = constructor.newInstance("SyncDriveISP", (7..255).random(), 0x05.toByte())
            if (isConnected) legacyL2Delegate.startUpdate(ArrayList(isp.toList()), ispUpdateType)
            else
                Observable.error(BleViewModel.UiMcuL1UpgradeFailureException("Can not establish connection."))
        }.doOnNext {
            // Runs for each item the ISP update emits, switching progress to the 50 to 100 band
            // before the CAN transfer starts.
            legacyL2Delegate.delegate = null
            legacyL2Delegate.delegate = RescueProgressListener(upgradeLiveData)
        }.flatMap {
            val constructor = UIMcuUpdateType::class.java.getDeclaredConstructor(
                String::class.java, Integer.TYPE, Byte::class.javaPrimitiveType
            )
            constructor.isAccessible = true
            val canFirmwareUpdateType =
                constructor.newInstance("SyncDriveCAN", (7..255).random(), 0x04.toByte())
            Observable.timer(500, TimeUnit.MILLISECONDS).flatMap {
                legacyL2Delegate.startUpdate(ArrayList(firmware.toList()), canFirmwareUpdateType)
                    .doOnNext {
                        // Drops the GEV link after each CAN transfer emission.
                        legacyL2Delegate.disconnectGEV()
                    }
            }
        }
    }

    /**
     * Starts the DU9 rescue transfer and reports into upgradeProgress. A true result posts 100. A
     * false result on a type 2 target counts as finished only if progress already reads 99, the
     * ceiling RescueProgressListener reaches. Cleanup of the delegate's connection happens only on
     * error or completion.
     */
    fun upgradeSyncDriveDU9RescueLegacyL2(target: UpgradeTargetDetail, isp: ByteArray, firmware: ByteArray, legacyL2Delegate: GEVFWNewUpdateManager, upgradeProgress: MutableLiveData<Resource<Int>>) {
        upgradeSubscription?.dispose()

        val compositeDisposable = upgradeL2CANRescue(target, isp, firmware, legacyL2Delegate, upgradeProgress)
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.d("onNext() called")
                    Logger.d("L2 UI-MCU upgrade process is finished: $it")
                    if (it!!) {
                        // once upgrading completed, we set L2 upgrade progress to 100%
                        upgradeProgress.postValue(Resource.success(100))
                    } else {
                        if (target.type == 2) {
                            // Reading value here is valid because observeOn moved the callbacks to
                            // the main thread.
                            if (upgradeProgress.value?.data == 99) {
                                upgradeProgress.postValue(Resource.success(100))
                                Logger.d("Ignore the error from DU9 CAN controller & BBSS upgrade after packets transmission completed")
                                Logger.d("Post 100 progress event")
                            }
                        }
                    }
                },
                {
                    Logger.d("onError() called")
                    Logger.e(it)
                    // The error callback runs on the main thread, so setValue can be used directly
                    // here.
                    upgradeProgress.value = Resource.error("L2 UI-MCU upgrade flow encounter error.")
                    FirebaseCrashlytics.getInstance().recordException(it)
                    legacyL2Delegate.disconnect()
                    legacyL2Delegate.close()
                    legacyL2Delegate.closeGatt()
                },
                {
                    Logger.d("onComplete() called")
                    Logger.d("L2 UI-MCU upgrade process is completed.")
                    legacyL2Delegate.disconnect()
                    legacyL2Delegate.close()
                    legacyL2Delegate.closeGatt()
                }
            )

        // The local val shadows the field of the same name, so this. is needed to reach the
        // class-level CompositeDisposable.
        this.compositeDisposable.add(compositeDisposable)
        this.upgradeSubscription = compositeDisposable
    }

    /**
     * A single-transfer L2 upgrade. It waits 3000 ms, connects to the stored MAC, and sends the
     * firmware with a type byte taken from the first upgrade item. A failed connect errors with
     * the L2 failure exception.
     */
    private fun upgradeSyncDriveL2(
        target: UpgradeTargetDetail,
        firmware: ByteArray,
        legacyL2Delegate: GEVFWNewUpdateManager
    ): Observable<Boolean?> {
        return Observable.timer(3000, TimeUnit.MILLISECONDS).flatMap {
            val device = rxBleClient.getBleDevice(preferenceStore.currentConnectedMacAddress).bluetoothDevice
            legacyL2Delegate.connectGEV(device)
        }.flatMap { isConnected ->
            if (isConnected) legacyL2Delegate.startUpdate(
                ArrayList(firmware.toList()),
                getUpdateTypeByReflection(target)
            ) else
                Observable.error(BleViewModel.UiMcuL2UpgradeFailureException("Can not establish connection."))
        }
    }

    /**
     * Accepts only SyncDriveUpgradeAvailable and throws IllegalArgumentException for any other
     * target. The type byte is the first upgrade item's deviceCode passed through toByte, which
     * keeps only its low 8 bits.
     */
    private fun getUpdateTypeByReflection(target: UpgradeTargetDetail): UIMcuUpdateType {
        Logger.d("get update type code, $target")
        val constructor = UIMcuUpdateType::class.java.getDeclaredConstructor(
            String::class.java, Integer.TYPE, Byte::class.javaPrimitiveType
        )
        constructor.isAccessible = true
        val updateTypeItem = when (target) {
            is UpgradeTargetDetail.SyncDriveUpgradeAvailable -> {
                val targetDetail = target.upgradeItems[0] as SyncDriveCloudAvailable
                val targetCode = targetDetail.device.deviceCode
                val updateType =
                    constructor.newInstance("SyncDrive motor e-part", (7..255).random(), targetCode.toByte())
                val componentPair = updateType.javaClass
                Logger.d("update type via reflection: $updateType, $componentPair, code: $targetCode")
                updateType
            }
            else -> {
                throw IllegalArgumentException("Unknown target code")
            }
        }
        return updateTypeItem
    }

    /**
     * The non-rescue runner. A true result posts 100. A false result on a type 2 target is only
     * logged and leaves progress as it is, unlike the rescue runner.
     */
    fun delegateToLegacyUpgrade(target: UpgradeTargetDetail, firmware: ByteArray, legacyL2Delegate: GEVFWNewUpdateManager, upgradeProgress: MutableLiveData<Resource<Int>>) {
        delegateSubscription?.dispose()

        val compositeDisposable = upgradeSyncDriveL2(target, firmware, legacyL2Delegate)
            .doOnComplete {
                Logger.d("doOnComplete called target is $target")
            }
            .subscribeOn(scheduler.io2())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d("onNext() called")
                Logger.d("L2 UI-MCU upgrade process is finished: $it")
                if (it!!) {
                    // once upgrading completed, we set L2 upgrade progress to 100%
                    upgradeProgress.postValue(Resource.success(100))
                } else {
                    if (target.type == 2) {
                        Logger.d("Ignore the error from DU9 CAN controller & BBSS upgrade after packets transmission completed")
                    }
                }

            }, {
                Logger.d("onError() called")
                Logger.e(it)
                upgradeProgress.value = Resource.error("L2 UI-MCU upgrade flow encounter error.")
                FirebaseCrashlytics.getInstance().recordException(it)
                legacyL2Delegate.disconnect()
                legacyL2Delegate.close()
                legacyL2Delegate.closeGatt()
            }, {
                Logger.d("onComplete() called")
                Logger.d("L2 UI-MCU upgrade process is completed.")
                Logger.d("close connection")
                legacyL2Delegate.disconnect()
                legacyL2Delegate.close()
                legacyL2Delegate.closeGatt()
            })

        // As in the rescue runner, this. separates the field from the shadowing local.
        this.compositeDisposable.add(compositeDisposable)
        this.delegateSubscription = compositeDisposable
    }


    /**
     * Forwards to the same delegate that backs the CloudFirmware interface delegation.
     */
    override fun download(detail: UpgradeTargetDetail): Single<ByteArray> {
        return cloudFirmware.download(detail)
    }
}
