/*
 * Declares the operations on the bike link. Scanning, writes and notifications answer as RxJava
 * streams, while connect returns a DisplayItem directly.
 */
package app.core

import app.model.BleScanDevice
import app.model.DisplayItem
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

/** The BLE link to the bike: scan, connect, write frames and read notifications. */
interface BleManager {

    fun scan(isScreenOn: Boolean): Observable<BleScanDevice>

    /**
     * disconnectTrigger is a Boolean source supplied by the caller, passed along with the
     * connection time limit.
     */
    fun connect(
        macAddress: String,
        disconnectTrigger: ObservableSource<Boolean>,
        connectionTimeout: Long,
    ): DisplayItem

    fun connectToBike(): Observable<Boolean>

    fun isConnected(): Boolean

    fun getDeviceInfo(): DisplayItem?

    fun setupNotification(): Observable<ByteArray>

    fun write(bytes: ByteArray): Observable<ByteArray>

    fun writeWithResponse(bytes: ByteArray): Observable<ByteArray>

    fun writeWithMultipleResponse(bytes: ByteArray): Observable<ByteArray>

    /**
     * A Single gives one RSSI value per call rather than a stream.
     */
    fun readRemoteRssi(): Single<Int>

    fun cleanUp()
}
