package com.galbevel.hpb.shared.domain

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import app.model.BleScanDevice
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import state.RideControlState

/**
 * The connection to the bike as the app's callers use it; ReactiveStatefulConnection holds it.
 * It also observes the lifecycle of the screens that hold it, for the BLE log.
 */
interface StatefulConnection : LifecycleEventObserver {

	/**
	 * Gates automatic reconnection after a retryable failure.
	 */
	fun setConnecting(connecting: Boolean)

	fun getConnectedBike(): GiantEbikeInfo?

	/**
	 * ## Establish connection function
	 *
	 * @param shouldSilentlyFail a failed attempt leaves the previous state in place
	 * @param connectionTimeout seconds the link may take
	 * @param retryTimes reconnect rounds after a retryable failure; 0 for none
	 * */
	fun establishConnection(
		macAddress: String,
		shouldSilentlyFail: Boolean = false,
		connectionTimeout: Long = 30,
		retryTimes: Int = 3
	): Disposable

	fun setBatteryLevel(batteryLevel: Int)

	fun addDisposable(disposable: Disposable)

	/** The bike's notifications. */
	fun read(logWriteResponse: Boolean = false): Observable<ByteArray>

	/** Writes one frame and emits it once written. */
	fun write(bytes: ByteArray): Observable<ByteArray>

	fun getConnectionState(): MutableLiveData<Resource<RideControlState>>

	fun isConnected(): Boolean

	fun resetState()

	fun writeNoResponse(bytes: ByteArray): Observable<ByteArray>

	fun scanDevices(isScreenOn: Boolean): Observable<BleScanDevice>

	/** The address of the bike the app connects to. */
	fun getBikeName(): String?

	fun setBikeName(key: String?)

	fun close()

	/**
	 * Use this when several replies are expected; writeWithResponse gives the first only.
	 */
	fun writeBytes(bytes: ByteArray): Observable<ByteArray>

	fun writeWithResponse(bytes: ByteArray): Observable<ByteArray>

	/**
	 * Scans for the last bike after a lost link and connects again, retrying until maxRetries.
	 * Durations are in seconds.
	 */
	fun reEstablishConnection(
		scanTimeoutDuration: Long = 30,
		targetConnectionBackOffDelay: Long = 30,
		maxRetries: Int = 3,
		targetConnectionDelay: Long = 5
	)

	fun setLoading()

	fun syncTimeWithSmartGatewayDisplayPeriodically()
}
