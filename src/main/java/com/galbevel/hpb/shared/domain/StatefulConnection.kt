package com.galbevel.hpb.shared.domain

import androidx.lifecycle.LiveData
import com.galbevel.hpb.shared.model.BikeMileageUsage
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import com.galbevel.hpb.shared.presentation.Event
import com.galbevel.hpb.shared.presentation.TorlaNixConnectionState
import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.subjects.PublishSubject
import p.k.a.f0
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface StatefulConnection {
	
	var macAddress: String
	/**
	 * Connection, odometer stream and TD 23 start and stop each hold a separate Disposable, so
	 * each can be disposed on its own.
	 */
	var connectionDisposable: Disposable
	var odoStreamDisposable: Disposable
	var startTd23Disposable: Disposable
	var stopTd23Disposable: Disposable
	var connection: Observable<RxBleConnection>
	
	fun connectedDeviceType(): GiantEbikeInfo
	
	val isConnectedWithBike: Boolean
	
	val torlaNixUsageSubject: PublishSubject<BikeMileageUsage>
	
	/**
	 * Stream for TD 23
	 * */
	val td23PartOneSubject: PublishSubject<ByteArray>
	/**
	 * Paired with td23PartOneSubject; TD 23 data is delivered across these two subjects.
	 */
	val td23PartTwoSubject: PublishSubject<ByteArray>
	
	val disconnectTriggerSubject: PublishSubject<Boolean>
	
	fun connectFromCache()
	
	fun sendBytes(data: ByteArray): Observable<ByteArray>
	
	/**
	 * Use this when one reply is expected; sendCommandThenWaitNotifications keeps listening for
	 * several.
	 */
	fun sendCommandThenWaitSingleNotification(command: ByteArray): Observable<ByteArray>
	
	fun sendCommandThenWaitNotifications(command: ByteArray): Observable<ByteArray>
	
	fun close()
	
	fun addDisposable(disposable: Disposable)
	
	fun initialConnectionState()
	
	val _torlaNixConnectionState: LiveData<Event<TorlaNixConnectionState>>
	
	val isTd23Emit: LiveData<Event<Boolean>>
	
	/**
	 * ## This will return an Observable of <BikeMileageUsage>
	 * */
	fun rideOdoIntervalStream(): Observable<BikeMileageUsage>
	
	fun actionAfterConnectionError(
		error: Throwable,
		shouldSilentlyFail: Boolean
	)
	
	/**
	 * The macAddress parameter is a GiantEbikeInfo, not a String; isFirstConnection defaults to
	 * false.
	 */
	fun actionAfterTorlaNixVersionPassed(
		version: f0,
		macAddress: GiantEbikeInfo,
		isFirstConnection: Boolean = false
	)
	
	/**
	 * ## Stop Ride Action
	 * */
	fun stopRideAndReturnNormalMode(callback: (() -> Unit)? = null)
	
	/**
	 * ## Establish connection function
	 *
	 * @param forceReconnect trigger for connection
	 * */
	fun establishConnection(
		macAddress: String,
		forceReconnect: Boolean = false,
		skipGetVersion: Boolean = false
	): Disposable
	
	fun startOdoStream()
	
	fun startTd23Stream()
	/**
	 * Stopping has its own Disposable, stopTd23Disposable, separate from startTd23Disposable.
	 */
	fun stopTd23Stream()
	fun td23StreamObservable(): Observable<ByteArray>
	fun setupNotification(): Observable<ByteArray>
}
