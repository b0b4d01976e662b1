/*
 * Implements BleManager against a Flutter-side mock device instead of a radio. Writes and scans go
 * out through MockupBleFlutterApi, and incoming packets are read from the bytesSubject of
 * MockupBleHost. Call connect first: it stores the device and sets a shared connection source that
 * emits the Flutter API after 500 ms. Until then, every operation built on getConnectionSource
 * fails with NotConnectedException. cleanUp clears the device, the connection source and the
 * trigger subscriptions, so the next session needs another connect.
 */
package com.galbevel.hpb

import android.os.ParcelUuid
import ble.GattUuids
import app.core.BleManager
import com.galbevel.hpb.shared.hasSupportedServiceUuid
import com.galbevel.hpb.shared.toHexWithColons
import com.galbevel.torlanix.flutter.MockupBleFlutterApi
import com.galbevel.torlanix.flutter.MockupBleHostApi
import app.debug.EngineSetup
import app.debug.MockupBleHost
import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import app.model.BleScanDevice
import app.model.ConnectionState
import app.model.DeviceInfo
import app.model.DisplayItem

class MockBleOperation(
    private val flutterModule: EngineSetup,
    private val mockupBleHostApi: MockupBleHostApi
) :
    BleManager {

    /**
     * Set only through setConnectionSource from connect and cleared by cleanUp; while it is null,
     * write, connectToBike and the write-with-response methods all error out.
     */
    private var connectionSource: Observable<MockupBleFlutterApi>? = null
    /**
     * Being non-null is what isConnected reports, so clearing it also ends the notification
     * stream; scan compares its name with each mock device id.
     */
    private var device: DisplayItem? = null
    /**
     * Holds the disconnectTrigger subscriptions made in connect; cleanUp disposes them and keeps
     * the container usable.
     */
    private val disposables = CompositeDisposable()

    override fun write(bytes: ByteArray): Observable<ByteArray> {
        // Emits the written bytes once per emission of the connection source; the write callback
        // is empty, so the echo does not wait for the mock's reply.
        return getConnectionSource().flatMap { mock ->
            // Blocks until the write has been handed to the Flutter API on the main dispatcher.
            runBlocking {
                withContext(Dispatchers.Main) {
                    mock.writeWithResponse(GattUuids.writeCharacteristicUuid().toString(), bytes) {}
                    Observable.just(bytes)
                }
            }
        }
    }

    override fun scan(isScreenOn: Boolean): Observable<BleScanDevice> {
        // The stream never completes and has no disposal hook; each getDevices callback emits one
        // item per listed device.
        return Observable.create { emitter ->
            runBlocking {
                launch(Dispatchers.Main) {
                    flutterModule.mockupBleFlutterApi.getDevices { devices ->
                        devices.forEach { mockDevice ->
                            val serviceUuids = mutableListOf<ParcelUuid>()
                            // Null service entries are skipped; each non-null serviceId must parse
                            // as a UUID, or ParcelUuid.fromString throws inside the callback.
                            mockDevice.services.forEach {
                                if (it != null) {
                                    serviceUuids.add(ParcelUuid.fromString(it.serviceId))
                                }
                            }
                            // The device whose id equals the stored device's name is reported as
                            // IdleState; every other device is ConnectingState.
                            val deviceState =
                                if (device?.name == mockDevice.id) ConnectionState.IdleState else ConnectionState.ConnectingState
                            // Signal strength is fixed at -30, and the support flag comes only
                            // from the collected service UUIDs.
                            val device = BleScanDevice(
                                mockDevice.id,
                                mockDevice.name,
                                -30,
                                deviceState,
                                hasSupportedServiceUuid(serviceUuids)

                            )
                            emitter.onNext(device)
                        }
                    }
                }
            }
        }
    }

    override fun cleanUp() {
        device = null
        connectionSource = null
        disposables.clear()
        Logger.info("clean up")
    }

    override fun connectToBike(): Observable<Boolean> {
        return getConnectionSource()
            .flatMap { mock ->
                Observable.create<Boolean> { emitter ->
                    MockupBleHost.streams.deviceStateStream.subscribe(
                        {
                            mock.disconnect(device?.name!!) {}
                            emitter.onError(ReactiveStatefulConnection.MockDeviceShutDownException())
                        },
                        { emitter.onError(it); Logger.error(it) },
                        { emitter.onComplete() }
                    ).let(emitter::setDisposable)
                    // Discovery only logs characteristics; true is emitted once the request has
                    // been handed over, without waiting for its callback.
                    runBlocking {
                        withContext(Dispatchers.Main) {
                            mock.discoverServices(null) { services ->
                                services.forEach { service ->
                                    service.characteristics.forEach { Logger.info("characteristics: $it") }
                                }
                            }
                        }
                    }
                    emitter.onNext(true)
                }
            }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun getDeviceInfo(): DisplayItem? {
        return device
    }

    override fun setupNotification(): Observable<ByteArray> {
        // The host API must be a MockupBleHost at runtime, or the cast throws when this is
        // subscribed.
        return Observable.create { emitter ->
            if (!emitter.isDisposed) {
                (mockupBleHostApi as MockupBleHost).bytesSubject.hide()
                    .takeWhile { isConnected() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            emitter.onNext(it)
                            Logger.info("packets received from flutter: ${it.toHexWithColons()}")
                        },
                        {
                            emitter.onError(it)
                            Logger.error(it)
                        },
                        {
                            emitter.onComplete()
                        }
                    ).let(emitter::setDisposable)
            }
        }
    }

    override fun readRemoteRssi(): Single<Int> {
        // The mock has no signal value and always reports 0.
        return Single.just(0)
    }

    override fun writeWithMultipleResponse(bytes: ByteArray): Observable<ByteArray> {
        val listenNotification = setupNotification()
        val writeBytes = getConnectionSource().flatMap { mock ->
            runBlocking {
                withContext(Dispatchers.Main) {
                    mock.writeWithResponse(GattUuids.writeCharacteristicUuid().toString(), bytes) {}
                    Observable.just(bytes)
                }
            }
        }
        // combineLatest waits for the single write echo and then passes every notification; for
        // packets A, B and C after the write, it emits A, B and C.
        return Observable.combineLatest(
            listenNotification,
            writeBytes
        ) { notification, _ -> notification }
    }

    override fun writeWithResponse(bytes: ByteArray): Observable<ByteArray> {
        val listenNotification = setupNotification()
        val writeBytes = getConnectionSource().flatMap { mock ->
            runBlocking {
                withContext(Dispatchers.Main) {
                    mock.writeWithResponse(GattUuids.writeCharacteristicUuid().toString(), bytes) {}
                    Observable.just(bytes)
                }
            }
        }
        // zip pairs notifications with write echoes one to one, and the connection source emits
        // once, so only the first notification comes through: for A, B and C it emits A alone.
        return Observable.zip(
            listenNotification,
            writeBytes
        ) { notification, _ -> notification }
    }

    override fun connect(
        macAddress: String,
        disconnectTrigger: ObservableSource<Boolean>,
        connectionTimeout: Long,
    ): DisplayItem {
        (disconnectTrigger as Observable<Boolean>).subscribe(
            { Logger.info("disconnectTrigger: $it") },
            { Logger.error(it) }
        ).let(disposables::add)
        flutterModule.mockupBleFlutterApi.connect(macAddress) {
            Logger.info("connect to macAddress: $macAddress")
        }
        // Both DeviceInfo fields receive the MAC address.
        val device = DeviceInfo(macAddress, macAddress)
        setConnectionSource(
            Observable.timer(500, TimeUnit.MILLISECONDS).flatMap {
                Observable.just(flutterModule.mockupBleFlutterApi)
            }.compose(ReplayingShare.instance())
        )
        this.device = device
        return device
    }

    override fun isConnected(): Boolean {
        return device != null
    }

    fun fallbackConnection(): Observable<MockupBleFlutterApi> {
        Logger.info("Connection fallback.")
        return Observable.error(ReactiveStatefulConnection.NotConnectedException())
    }

    /**
     * Falls back to an error stream whenever connect has not run or cleanUp has cleared the
     * source.
     */
    fun getConnectionSource(): Observable<MockupBleFlutterApi> = connectionSource ?: fallbackConnection()

    fun setConnectionSource(value: Observable<MockupBleFlutterApi>) {
        connectionSource = value
    }

}
