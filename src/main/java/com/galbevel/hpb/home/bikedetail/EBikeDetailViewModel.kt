/*
 * Collects an e-bike's detail data over BLE and publishes it as a view state through LiveData.
 * checkDetailExpectedCommand gets the command list and expected response count from the use case,
 * then getBikeDetail sends the commands and concatenates those responses with an optional second
 * batch of additional responses. Every response is routed by its first byte in
 * parseBikeDetailResponse, which fills a two-level SparseArray of blocks and keys, pairing
 * multi-packet responses through per-type lists. After the blocks are collected, an optional
 * sensor fetch and a repository lookup add more fields, and a copy of the map is posted as
 * success.
 */
package com.galbevel.hpb.home.bikedetail

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver

import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.home.SyncDriveUseCase
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.toHexWithColons

import app.api.ebike.copySlice
import app.api.ebike.toUnsignedInt

import app.navigation.SchedulerProvider

import com.galbevel.hpb.shared.domain.BikeInformationRepository
import com.galbevel.hpb.shared.domain.PreferenceStore

import com.galbevel.hpb.shared.model.MyEbikeInformation

import com.galbevel.hpb.shared.Resource

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.Pair

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable

import ebike.detail.support.EbikeDetailViewState

import logging.Logger

class EBikeDetailViewModel constructor(
    private val scheduler: SchedulerProvider,
    private val preferenceStore: PreferenceStore,
    private val dataTransmission: GiantBleDataTransmission,
    private val eBikeDetailCommandUseCase: EBikeDetailCommandUseCase,
    private val bikeInformationRepository: BikeInformationRepository,
    private val measure: Measure,
    private val syncDriveUseCase: SyncDriveUseCase,
) : ViewModel(), LifecycleObserver {
    
    /**
     * Shared by every subscription here and also handed to the use case's observables, so clearing
     * the ViewModel disposes all of them.
     */
    private val disposables = CompositeDisposable()
    
    /**
     * Receives loading, success or error; it is posted from the worker thread, so postValue is
     * used rather than setValue.
     */
    private val state: MutableLiveData<Resource<EbikeDetailViewState>> = MutableLiveData()
    
    /**
     * Holds slices of response type 50; two are joined and decoded into block 0 key 3.
     */
    private val ergoResponses = mutableListOf<ByteArray>()
    
    private val extraResponses = mutableListOf<ByteArray>()
    
    /**
     * Holds slices of response type 9; the pair is parsed as drive information for block 6.
     */
    private val driveResponses = mutableListOf<ByteArray>()
    
    /**
     * Holds slices of response type 209 for block 3; the next two lists do the same for types 210
     * (block 4) and 211 (block 5).
     */
    private val remote1Responses = mutableListOf<ByteArray>()
    
    private val remote2Responses = mutableListOf<ByteArray>()
    
    private val displayResponses = mutableListOf<ByteArray>()
    
    /**
     * Owns the block map that responses are collected into; each success posts a copy of it.
     */
    private val detailMapper: EbikeDetailViewState
    
    /**
     * Creates ten empty blocks keyed 0 to 9; SparseArray keeps keys sorted, so putting 9 before 7
     * and 8 changes nothing.
     */
    init {
        // ERGO™ Bike Information, BATTERY Information, COMPATIBLE Information
        val informationBlockEbike = SparseArray<SparseArray<String>>().apply {
            put(0, SparseArray())
            put(1, SparseArray())
            put(2, SparseArray())
            put(3, SparseArray())
            put(4, SparseArray())
            put(5, SparseArray())
            put(6, SparseArray())
            put(9, SparseArray())
            put(7, SparseArray())
            put(8, SparseArray())
        }
        
        detailMapper = EbikeDetailViewState(informationBlockEbike)
    }
    
    /**
     * Errors from the use case are only logged, so no loading or error state is posted for this
     * step.
     */
    fun checkDetailExpectedCommand(
        info: GiantEbikeInfo,
    ) {
        val disposable = eBikeDetailCommandUseCase.checkAwaitCommands(info)
            .subscribeOn(scheduler.singleThread2())
            .subscribe({ data ->
                getBikeDetail(info, data)
            }, {
                Logger.exception(it)
            })
        
        disposables.add(disposable)
    }
    
    /**
     * Writes one response into its block and key; an empty array, such as the one a second-stage
     * timeout produces, is ignored.
     */
    fun parseBikeDetailResponse(
        bikeInformation: GiantEbikeInfo,
        sparseArray: SparseArray<SparseArray<String>>,
        response: ByteArray,
    ) {
        // Get EBike name & version
        if (response.isEmpty()) {
            return
        }
        
        // These three identity fields are rewritten on every non-empty response, into block 2 keys
        // 9 to 11 for a smart gateway and block 1 keys 6 to 8 otherwise.
        if (bikeInformation.isSmartGateway) {
            sparseArray[2].put(9, bikeInformation.shortName)
            sparseArray[2].put(11, bikeInformation.firmwareVersion.toString())
            sparseArray[2].put(10, "${bikeInformation.hardwareDate}${bikeInformation.hardwareSerialNumber}")
        } else {
            sparseArray[1].put(6, bikeInformation.shortName)
            sparseArray[1].put(8, bikeInformation.firmwareVersion.toString())
            sparseArray[1].put(7, "${bikeInformation.hardwareDate}${bikeInformation.hardwareSerialNumber}")
        }
        
        // The first byte, read through toUnsignedInt, picks the branch; an unmatched value is only
        // logged.
        when (response.first().toUnsignedInt()) {
            10 -> {
                val batteryLevel = dataTransmission.parseBatteryInformation(response)
                
                
                // For non-metric users the km value is converted, then floored to a whole number
                // through BigDecimal; if kmToMiles returned 31.07, the stored text is "31".
                val rangeEstimate = if(preferenceStore.isMetric) batteryLevel else  BigDecimal(measure.kmToMiles(batteryLevel.toDouble()).toString()).setScale(0, RoundingMode.FLOOR).toInt()
                
                sparseArray[0].put(5, "$rangeEstimate")
            }
            
            9 -> {
                // The second-to-last byte gives the slice length; for a 20-byte response that is
                // index 18.
                val packetLength = response[response.lastIndex - 1].toUnsignedInt()
                
                val driveArray = response.copySlice(packetLength)
                driveResponses.add(driveArray)
                
                // The check is for exactly two, so a third packet in the same run is stored but
                // never parsed; this is why the lists are cleared before each run.
                if (driveResponses.size == 2) {
                    val driveInfo =
                        dataTransmission.parseSyncDrive(driveResponses[0] + driveResponses[1])
                    
                    // The rcid is appended only for drive units listed in ergoDriveTypes whose
                    // model name is not "1RA"; unit 0x06 with name "X" and rcid 3 gives "X(3)".
                    val modelName = if (ergoDriveTypes.contains(driveInfo.unit) &&
                        driveInfo.firmwareModelName != "1RA"
                    ) {
                        "${driveInfo.firmwareModelName}(${driveInfo.rcid})"
                    } else {
                        driveInfo.firmwareModelName
                    }

                    
                    sparseArray[6].put(18, modelName)
                    // Units 0x09 and 0x0E show only the firmware date; the others show the date
                    // followed by the serial number.
                    sparseArray[6].put(19, if(driveInfo.unit == 0x09 || driveInfo.unit == 0x0E){driveInfo.firmwareDate}else {"${driveInfo.firmwareDate}${driveInfo.firmwareSerialNumber}"} )
                    sparseArray[6].put(20, driveInfo.hardwareModelName)
                }
            }
            
            18 -> {
                val workMetricInfo = dataTransmission.parseOdoMeter(response)
                
                // Total mileage takes the same metric check and floor conversion as the range
                // above, into block 0 key 4.
                val distance = if(preferenceStore.isMetric) workMetricInfo.totalMileage else BigDecimal(measure.kmToMiles(workMetricInfo.totalMileage.toDouble()).toString()).setScale(0, RoundingMode.FLOOR).toInt()
                sparseArray[0].put(4, "$distance")
            }
            
            50 -> {
                val packetLength = response[response.lastIndex - 1].toUnsignedInt()
                
                val ergoArray = response.copySlice(packetLength)
                ergoResponses.add(ergoArray)
                
                if (ergoResponses.size == 2) {
                    val number = dataTransmission.decodeAsciiString(
                        ergoResponses[0] + ergoResponses[1]
                    )
                    sparseArray[0].put(3, number)
                }
            }
            
            55 -> {
                // Block 8 gets keys 26 to 30 from types 55, 56 and 57; the success handler drops
                // the block unless all five are present.
                val cadence = dataTransmission.parseSubBatteryLevel(response)
                sparseArray[8].put(28, "${cadence.level}")
                sparseArray[8].put(29, "${cadence.life}")
            }
            
            56 -> {
                val remoteSensor = dataTransmission.parseSubBatteryFirmware(response)
                sparseArray[8].put(27, remoteSensor.hardwareVersion)
                sparseArray[8].put(26, remoteSensor.softwareVersion)
            }
            
            57 -> {
                val kSensitivityLevel = dataTransmission.parseSubBatteryCycle(response)
                sparseArray[8].put(30, "${kSensitivityLevel.cycle}")
            }
            
            13 -> {
                val voltage = dataTransmission.parseBatteryFirmware(response)
                sparseArray[7].put(21, voltage.softwareVersion)
                sparseArray[7].put(22, voltage.hardwareVersion)
            }
            
            14 -> {
                val batteryCycle = dataTransmission.parseBatteryCycle(response)
                sparseArray[7].put(25, batteryCycle.cycle.toString())
            }
            
            19 -> {
                
                val subBatteryFirmware = dataTransmission.parseBatteryLevel(response)
                sparseArray[7].put(23, subBatteryFirmware.level.toString())
                sparseArray[7].put(24, subBatteryFirmware.life.toString())
            }
            
            221 -> {
                val ergo = dataTransmission.parseRemoteRing(response)
                // Block 4 key 31 is set when either side reports a connection; nothing is written
                // when neither does.
                if (ergo.isLeftConnected || ergo.isRightConnected) {
                    // for Ergo3 Bluetooth connection
                    sparseArray[4].put(31, "Ergo 3")
                }
            }
            
            209 -> {
                val packetLength = response[response.lastIndex - 1].toUnsignedInt()
                
                val remote1Array = response.copySlice(packetLength)
                remote1Responses.add(remote1Array)
                
                if (remote1Responses.size == 2) {
                    val remote1Device =
                        dataTransmission.parseSmartGatewayRemote(remote1Responses[0] + remote1Responses[1])
                    Logger.debug("remote 1 device: $remote1Device")
                    sparseArray[3].put(12, remote1Device.productName)
                    sparseArray[3].put(14, remote1Device.version.toString())
                    sparseArray[3].put(13, remote1Device.hardwareVersion.toString())
                }
            }
            
            210 -> {
                val packetLength = response[response.lastIndex - 1].toUnsignedInt()
                
                val remote2Array = response.copySlice(packetLength)
                remote2Responses.add(remote2Array)
                
                if (remote2Responses.size == 2) {
                    val remote2Device =
                        dataTransmission.parseSmartGatewayRemote(remote2Responses[0] + remote2Responses[1])
                    Logger.debug("remote 2 device: $remote2Device")
                    sparseArray[4].put(12, remote2Device.productName)
                    sparseArray[4].put(14, remote2Device.version.toString())
                    sparseArray[4].put(13, remote2Device.hardwareVersion.toString())
                }
            }
            
            211 -> {
                val packetLength = response[response.lastIndex - 1].toUnsignedInt()
                
                val displayArray = response.copySlice(packetLength)
                displayResponses.add(displayArray)
                
                if (displayResponses.size == 2) {
                    val displayDevice =
                        dataTransmission.parseSmartGatewayRemote(displayResponses[0] + displayResponses[1])
                    Logger.debug("remote display: $displayDevice")
                    sparseArray[5].put(15, displayDevice.productName)
                    sparseArray[5].put(17, displayDevice.version.toString())
                    sparseArray[5].put(16, displayDevice.hardwareVersion.toString())
                }
            }
            
            else -> Logger.error("Unexpected bytes when collecting bike detail data.")
        }
   
    }
    
    /**
     * The first argument holds the fixed commands and the second the number of responses expected
     * from them.
     */
    fun getBikeDetail(info: GiantEbikeInfo, commandsAndExpectedTake: Pair<List<ByteArray>, Int>) {

        val list = mutableListOf<EbikeDetailViewState>()
        Observable.concat(
            sendFixedCommandObservable(commandsAndExpectedTake.first)
                .take(commandsAndExpectedTake.second.toLong())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .retryWhen { errors ->
                    // Retries once after a timeout, waiting longer on each attempt
                    val retryCount = AtomicInteger()
                    errors.flatMap { error ->
                        if (retryCount.incrementAndGet() != 2 && error is TimeoutException) {
                            // Partial packets from the timed-out attempt are dropped so they are
                            // not paired with packets from the retry; extraResponses is not
                            // cleared here.
                            ergoResponses.clear()
                            driveResponses.clear()
                            remote1Responses.clear()
                            remote2Responses.clear()
                            displayResponses.clear()
                            Logger.debug("retry by ${retryCount.get() * 200} MILLISECONDS")
                            Observable.timer(
                                retryCount.get() * 200L,
                                TimeUnit.MILLISECONDS
                            ).doOnNext { sendFixedCommandObservable(commandsAndExpectedTake.first) }
                        } else {
                            Observable.error<Long>(error)
                        }
                    }
                },
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                .flatMap {
                    if (info.isSmartGateway) {
                        // For a smart gateway the extra request is made only when some command has
                        // 210 as its third byte; otherwise this stage is empty.
                        if (commandsAndExpectedTake.first.any { it[2].toUnsignedInt() == 210 }) {
                            eBikeDetailCommandUseCase.additionalDetailObservable(disposables) {
                                eBikeDetailCommandUseCase.sendSingleCommand().subscribeOn(scheduler.singleThread2()).subscribe()
                            }
                        } else {
                            Observable.empty<ByteArray>()
                        }
                    } else {
                        eBikeDetailCommandUseCase.additionalDetailObservable(disposables) {
                            eBikeDetailCommandUseCase.sendAdditionalCommands().subscribeOn(scheduler.singleThread2()).subscribe()
                        }
                    }
                }
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .onErrorReturn { error ->
                    if (error is TimeoutException) {
                        ByteArray(0)
                    } else {
                        throw error
                    }
                }
        ).doOnSubscribe {
            // Clearing before each run keeps old packets out of the two-packet checks; without it
            // a list already holding two would never reach exactly two again.
            ergoResponses.clear()
            extraResponses.clear()
            driveResponses.clear()
            remote1Responses.clear()
            remote2Responses.clear()
            displayResponses.clear()
            // Block 8 is replaced with an empty one on every run, since the success handler may
            // have removed it last time.
            detailMapper.getInformationBlockEbike().put(8, SparseArray())
            if (list.isNotEmpty()) {
                detailMapper.getInformationBlockEbike().clear()
            }
            state.postValue(Resource.loading())
        }.doOnNext { data ->
            Logger.debug("detail command response: ${data.toHexWithColons()}")
        }.collectInto(detailMapper.getInformationBlockEbike()) { sparseArray, notification ->
            parseBikeDetailResponse(info, sparseArray, notification)
        }.flatMap { sparseArray ->
            if (sparseArray[6][18] == "CAN") {
                syncDriveUseCase.fetchBbss().take(1L).singleOrError().map { sensor ->
                    sparseArray[9].put(34, sensor.type)
                    sparseArray[9].put(35, sensor.firmwareDate)
                    sparseArray
                }
            } else {
                Single.just(sparseArray)
            }
        }.flatMap { sparseArray ->
            bikeInformationRepository.getBikeInformation(preferenceStore.userSub, sparseArray[0][3])
                .onErrorReturn {
                    MyEbikeInformation(
                        sparseArray[0][3],
                        preferenceStore.currentConnectedMacAddress,
                        preferenceStore.userSub,
                        displayName = sparseArray[0][3]
                    )
                }
                .map { bike ->
                    // A blank name or one equal to the frame number counts as unset
                    val displayName = bike.displayName
                        .takeIf { !it.isBlank() && it != bike.frameNumber }
                        ?: bike.itemGroupName ?: bike.frameNumber
                    sparseArray[0].put(0, displayName)
                    sparseArray[0].put(1, bike.itemGroupName ?: "")
                    sparseArray[0].put(2, bike.modelYear?.toString() ?: "")
                    sparseArray
                }
        }.subscribeOn(scheduler.singleThread2()).subscribe(
            // 收到解析後更新 UI
            { array ->
                Logger.debug("detail view state: $array")
                // Block 8 is full at five keys, 26 to 30; with only types 55 and 56 answered it
                // holds four and is removed.
                if (array[8].size() < 5) {
                    array.remove(8)
                }
                // A copy is posted so that later runs, which mutate the collected map, do not
                // change a state already published.
                state.postValue(Resource.success(detailMapper.copy(array)))
            },
            {
                Logger.exception(it)
                // Only the exception's simple class name is passed to the error state.
                state.postValue(Resource.error(it.javaClass.simpleName))
            }
        ).let { disposables.add(it) }
    }
    
    /**
     * Exposes the mutable LiveData itself, so callers can also post to it.
     */
    fun getBikeDetailState(): MutableLiveData<Resource<EbikeDetailViewState>> = state
    
    /**
     * The use case receives the shared disposables and a callback that subscribes each given token
     * on the same single-thread scheduler as the rest of the chain.
     */
    fun sendFixedCommandObservable(commands: List<ByteArray>): Observable<ByteArray> =
        eBikeDetailCommandUseCase.fixedDetailObservable(commands, disposables) { token ->
            token.subscribeOn(scheduler.singleThread2()).subscribe()
        }
    
    override fun onCleared() {
        super.onCleared()
        // Disposing ends every running chain, including command sends started through the use case
        // callbacks.
        disposables.dispose()
    }
    
    companion object {
        /**
         * Drive unit codes for which the model name gets the rcid suffix.
         */
        val ergoDriveTypes = arrayOf(0x04, 0x06, 0x1F, 0x20)
    }
}
