/*
 * Manages one BLE link to a bike through RxAndroidBle. connect stores a shared, retrying
 * connection observable. The write, notification, RSSI and handshake operations all flatMap over
 * that stored observable, and they fail with NotConnectedException when none is stored.
 * connectToBike refreshes the GATT cache, discovers services, then runs a command-2 handshake that
 * pairs a write with the first matching decrypted notification. The connection, the device info
 * and a CompositeDisposable for RSSI logging are shared state, and cleanUp resets all three.
 */
package com.galbevel.hpb

import analytics.AnalyticsEvent
import android.bluetooth.BluetoothGattService
import app.core.BleConnection
import app.core.BleManager
import ble.GattUuids
import com.galbevel.hpb.shared.hasSupportedServiceUuid
import com.galbevel.hpb.shared.toConnectionState
import com.galbevel.hpb.shared.toHexWithColons
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.Timeout
import app.debug.DebugFlags
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import app.model.BleScanDevice
import app.model.DeviceInfo
import app.model.DisplayItem
import app.api.ebike.toUnsignedInt

class Rx2BleOperation(
    private val rxBleClient: RxBleClient,
    private val giantBleDataTransmission: GiantBleDataTransmission,
    private val bleScanUseCase: BleScanUseCase,
    private val fileLog: BleConnection
) : BleManager {
    /**
     * Null means connect has not run since the last cleanUp; isConnected reads only this field,
     * not the radio link state.
     */
    private var connection: Observable<RxBleConnection>? = null
    private var deviceInfo: DisplayItem? = null

    private val compositeDisposable = CompositeDisposable()

    /**
     * Returned lazily as an error stream, so callers without a connection get onError on subscribe
     * rather than a null dereference.
     */
    private fun fallbackConnection(): Observable<RxBleConnection> {
        Logger.log("Connection fallback.")
        return Observable.error(
            ReactiveStatefulConnection.NotConnectedException(),
        )
    }

    // BluetoothGatt.refresh() is a hidden API and has to be called via reflection
    private val refreshOperation: RxBleCustomOperation<Void>
        get() = RxBleCustomOperation { gatt, _, _ ->
            try {
                // On success the empty stream completes only after a 500 ms delay, holding the
                // operation queue so the next queued operation starts after that pause.
                val refreshMethod = gatt.javaClass.getMethod("refresh")
                val success = refreshMethod.invoke(gatt) as Boolean
                if (!success) {
                    Observable.error<Void>(RuntimeException("BluetoothGatt.refresh() returned false"))
                } else {
                    Observable.empty<Void>().delay(500, TimeUnit.MILLISECONDS)
                }
            } catch (exception: NoSuchMethodException) {
                Observable.error<Void>(exception)
            } catch (exception: IllegalAccessException) {
                Observable.error<Void>(exception)
            } catch (exception: InvocationTargetException) {
                Observable.error<Void>(exception)
            }
        }

    private val customDiscoverServicesOperation: RxBleCustomOperation<List<BluetoothGattService>>
        get() = RxBleCustomOperation { gatt, rxBleGattCallback, _ ->
            if (!gatt.discoverServices()) {
                Observable.error<List<BluetoothGattService>>(RuntimeException("BluetoothGatt.discoverServices() returned false"))
            } else {
                // take(1) completes after the first discovery callback; without it the custom
                // operation would never finish and later queued operations would wait forever.
                rxBleGattCallback
                    .onServicesDiscovered
                    .take(1)
                    .map { it.bluetoothGattServices }
            }
        }

    private val sendTd0x02Command: Observable<Boolean>
        get() {
            // Keeps only packets whose payload, after dropping the first two bytes and decrypting
            // with key slot 1, starts with 0x02; if none arrives within 500 ms the stream errors.
            val notification =
                setupNotification()
                    .filter { packets ->
                        giantBleDataTransmission
                            .decryptNotify(1, packets.copyOfRange(2, packets.size))
                            .first()
                            .toUnsignedInt() == 2
                    }.take(1)
                    .timeout(500, TimeUnit.MILLISECONDS)

            val write = write(giantBleDataTransmission.buildCommand2())

            // zip emits once, pairing the single accepted notification with the write result,
            // because the notification side is limited by take(1).
            return Observable.zip(notification, write) { notifyFromTorlaNix, bytesWritten ->
                if (DebugFlags.isBleLogFileEnabled()) {
                    fileLog.log(AnalyticsEvent.fromWrittenBytes(bytesWritten))
                    // The RSSI read is subscribed separately so logging does not delay the
                    // handshake result; its disposable is tracked so cleanUp can cancel it.
                    val disposable =
                        readRemoteRssi()
                            .subscribe(
                                { rssi ->
                                    val avgData =
                                        AnalyticsEvent.fromNotification(notifyFromTorlaNix, rssi)
                                    fileLog.log(avgData)
                                },
                                {
                                    Logger.logError(it)
                                },
                            )
                    compositeDisposable.add(disposable)
                }
                val isConnectionAccepted = giantBleDataTransmission.isConnectedReply02(notifyFromTorlaNix)
                Logger.log("[02] sent ${bytesWritten.toHexWithColons()}. TorlaNix connection is accepted: $isConnectionAccepted")
                isConnectionAccepted
            }
        }

    /**
     * Reads fall back to an error stream when no connection is stored; writes store the value
     * directly.
     */
    private var _connection: Observable<RxBleConnection>
        get() = connection ?: fallbackConnection()
        set(value) {
            connection = value
        }

    private fun shareConnection(
        device: RxBleDevice,
        disconnectTrigger: ObservableSource<Boolean>,
        connectionTimeout: Long,
    ): Observable<RxBleConnection> {
        // Waits 500 ms, then connects with autoConnect false. Any emission from disconnectTrigger
        // completes the stream. The first error waits 5 s and resubscribes from the timer, while
        // the second error is rethrown. The counter is created per resubscription chain, so a new
        // subscriber starts at zero.
        return Observable.timer(500, TimeUnit.MILLISECONDS)
            .flatMap { device.establishConnection(false, Timeout(connectionTimeout, TimeUnit.SECONDS)) }
            .takeUntil(disconnectTrigger)
            .retryWhen { errorObservable ->
                // Retry once after 5 seconds, give up on the second error
                val attemptsCompleted = AtomicInteger()
                errorObservable.flatMap { error ->
                    if (attemptsCompleted.incrementAndGet() == 2) {
                        throw error
                    }
                    Observable.timer(5, TimeUnit.SECONDS)
                }
            }
            .compose(ReplayingShare.instance<RxBleConnection>())
    }

    override fun scan(isScreenOn: Boolean): Observable<BleScanDevice> =
        bleScanUseCase(isScreenOn).map { result ->
            val macAddress = result.bleDevice.macAddress
            // A missing advertised name becomes an empty string.
            val deviceName = result.scanRecord.deviceName ?: ""
            val rssi = result.rssi
            val connState = result.bleDevice.connectionState.toConnectionState()

            // False when either the scan record or its service UUID list is null.
            val hasSupportedService =
                result
                    .scanRecord
                    ?.serviceUuids
                    ?.let { hasSupportedServiceUuid(it) } ?: false
            BleScanDevice(
                macAddress,
                deviceName,
                rssi,
                connState,
                hasSupportedService,
            )
        }

    override fun cleanUp() {
        connection = null
        deviceInfo = null
        // clear, unlike dispose, leaves the container reusable for later handshakes; existing
        // subscribers of the old connection are not disposed here.
        compositeDisposable.clear()
    }

    override fun write(bytes: ByteArray): Observable<ByteArray> =
        _connection.flatMapSingle { connection -> connection.writeCharacteristic(GattUuids.writeCharacteristicUuid(), bytes) }

    /**
     * ignoreElements plus andThen ensures discovery is queued only after the refresh completes,
     * and the handshake starts only after discovery emits.
     */
    override fun connectToBike(): Observable<Boolean> =
        _connection.flatMap { rxConnection ->
            rxConnection
                .queue(refreshOperation)
                .ignoreElements()
                .andThen(rxConnection.queue(customDiscoverServicesOperation))
                .flatMap { _ -> sendTd0x02Command }
        }

    override fun getDeviceInfo(): DisplayItem? = deviceInfo

    override fun setupNotification(): Observable<ByteArray> =
        _connection.flatMap {
            // QUICK_SETUP emits the notification observable before the descriptor write is
            // confirmed; the inner flatMap flattens it to raw packets.
            it
                .setupNotification(GattUuids.notifyCharacteristicUuid(), NotificationSetupMode.QUICK_SETUP)
                .flatMap { notification -> notification }
        }

    /**
     * Yields 0 when the connection completes without emitting, when no RSSI arrives within 1 s, or
     * on any error, so 0 also means unavailable.
     */
    override fun readRemoteRssi(): Single<Int> =
        _connection
            .flatMapSingle { it.readRssi() }
            .first(0)
            .timeout(1, TimeUnit.SECONDS)
            .onErrorReturn { 0 }

    /**
     * combineLatest emits every notification once the write has emitted, giving all replies to one
     * command.
     */
    override fun writeWithMultipleResponse(bytes: ByteArray): Observable<ByteArray> =
        Observable.combineLatest(
            setupNotification(),
            write(bytes),
        ) { notification, _ -> notification }

    /**
     * zip emits one notification per write result, so only the first reply is returned.
     */
    override fun writeWithResponse(bytes: ByteArray): Observable<ByteArray> =
        Observable.zip(
            setupNotification(),
            write(bytes),
        ) { notification, _ -> notification }

    override fun connect(
        macAddress: String,
        disconnectTrigger: ObservableSource<Boolean>,
        connectionTimeout: Long,
    ): DisplayItem {
        // The non-null assertion throws if the client returns no device; an unnamed device gets an
        // empty name.
        val bleDevice = rxBleClient.getBleDevice(macAddress)!!
        _connection = shareConnection(bleDevice, disconnectTrigger, connectionTimeout)
        return DeviceInfo(bleDevice.macAddress, bleDevice.name ?: "")
            .apply { deviceInfo = this }
    }

    /**
     * True right after connect even if the link never establishes or has failed.
     */
    override fun isConnected(): Boolean = connection != null
}
