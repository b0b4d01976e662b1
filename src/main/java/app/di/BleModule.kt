/*
 * Wires the bike Bluetooth stack: an Encryptor is wrapped into a Cipher2, which
 * GiantBleDataTransmission uses, and that transmission plus the RxBleClient feed the BleManager.
 * DebugFlags.isMockupBleEnabled picks both the Cipher2 wrapper and the BleManager implementation,
 * and it is read anew on each call, so both choices follow the flag's value at that moment.
 */
package app.di

import android.util.Log
import app.api.ebike.EncryptorAdapter
import app.api.ebike.PassthroughEncryptor
import bike.StandInBike
import com.polidea.rxandroidble2.LogOptions as BleLogOptions
import app.core.BleConnection
import app.core.BleManager
import app.core.Cipher2
import app.debug.DebugFlags
import app.ride.Encryptor
import com.galbevel.hpb.App
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.MockBleOperation
import com.galbevel.hpb.Rx2BleOperation
import com.galbevel.hpb.shared.usecase.BleScanUseCase
import com.galbevel.hpb.shared.usecase.TorlaNixAES
import com.galbevel.torlanix.flutter.MockupBleHostApi
import com.polidea.rxandroidble2.RxBleClient

object BleModule {
    @JvmStatic
    fun provideGiantEncryptorSource(): Encryptor {
        return Encryptor()
    }

    @JvmStatic
    fun provideTorlaNixAES(): TorlaNixAES {
        return TorlaNixAES()
    }

    @JvmStatic
    fun provideGiantBleDataTransmission(
        encryptor: Cipher2
    ): GiantBleDataTransmission {
        return GiantBleDataTransmission(encryptor)
    }

    @JvmStatic
    fun provideRxBleClient(app: App): RxBleClient {
        // A StandInBike client replaces the real one whenever the StandInBike.PROPERTY system
        // property is set. The log options are set by a static call, so they apply whichever
        // client is returned, logging MAC addresses, UUIDs and attribute values at verbose level.
        return (if (System.getProperty(StandInBike.PROPERTY) != null) StandInBike.client(app) else RxBleClient.create(app.applicationContext)).also {
            RxBleClient.updateLogOptions(
                BleLogOptions.Builder()
                    .setLogLevel(Log.VERBOSE)
                    .setMacAddressLogSetting(Log.VERBOSE).setUuidsLogSetting(Log.VERBOSE)
                    .setShouldLogAttributeValues(true)
                    .build()
            )
        }
    }

    fun provideBleOperation(
        app: App,
        rxBleClient: RxBleClient,
        giantBleDataTransmission: GiantBleDataTransmission,
        bleScanUseCase: BleScanUseCase,
        fileLog: BleConnection,
        mockupBleHostApi: MockupBleHostApi,
    ): BleManager {
        // In mockup mode the manager works through the Flutter module and its host API, leaving
        // the Bluetooth client, transmission, scan use case and connection log unused.
        return if (DebugFlags.isMockupBleEnabled()) {
            MockBleOperation(app.flutterModule, mockupBleHostApi)
        } else {
            Rx2BleOperation(rxBleClient, giantBleDataTransmission, bleScanUseCase, fileLog)
        }
    }

    fun provideEncryptor(
        encryptorFromGiant: Encryptor
    ): Cipher2 {
        return if (DebugFlags.isMockupBleEnabled()) {
            PassthroughEncryptor(encryptorFromGiant)
        } else {
            EncryptorAdapter(encryptorFromGiant)
        }
    }
}
