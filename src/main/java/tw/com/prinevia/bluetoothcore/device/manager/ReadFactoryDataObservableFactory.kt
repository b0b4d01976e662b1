/*
 * Reads the factory data when subscribed: a READ_FACTORY_DATA command is built through the manager
 * and sent, and the returned success flag decides the outcome, after which the command is removed
 * from the manager's waiting list and closed. Its verify callback decrypts each reply, appends the
 * payload to the shared respAll list and, once 14 bytes are held, parses them into the shared
 * GevFactoryData. The emitter then gets that object on success or an error otherwise. The category
 * read depends on duType, so that field must already be set on this object before the reply
 * arrives.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref
import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.toShort
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData

internal class ReadFactoryDataObservableFactory(
    private val manager: GEVManager,
    private val respAll: Ref.ObjectRef<ArrayList<Byte>>,
    private val data: GevFactoryData
) : ObservableOnSubscribe<GevFactoryData> {
    override fun subscribe(emitter: ObservableEmitter<GevFactoryData>) {
        val readFactory = manager.createCommand(
            data = EGEVGeneralCommand.READ_FACTORY_DATA.create().toByteArray(),
            verify = {
                if (it.size < 19) return@createCommand false
                val encryptedData = it.copyOfRange(2, 18)
                val key = it[18]
                val response = GEVUtil.aesDecrypt(encryptedData, GEVUtil.getAesKey(key))
                return@createCommand if (response[0] != 0x03.toByte()) {
                    false
                } else {
                    var data = response.copyOfRange(2, 16)
                    respAll.element.addAll(data)
                    // Each decrypted payload holds 14 bytes, so a single reply already reaches
                    // this threshold.
                    if (respAll.element.size >= 14) {
                        data = respAll.element.toByteArray()
                        this.data.speedLimitation = data[0]
                        this.data.circumference = (
                            byteArrayOf(
                                data[1],
                                data[2]
                            )
                        ).toShort()
                        this.data.frameNumber = GEVUtil.parseFrameNumber(
                            byteArrayOf(
                                data[3],
                                data[4],
                                data[5],
                                data[6],
                                data[7]
                            )
                        )
                        // A duType outside this list yields the fallback text; DU4_1RB shares the
                        // DU4 table.
                        this.data.evCategory = when {
                            this.data.duType == EDUType.DU1 -> GEVUtil.gevDU1EvCategory(data[8])
                            this.data.duType == EDUType.DU2 -> GEVUtil.gevDU2EvCategory(data[8])
                            this.data.duType == EDUType.DU3 -> GEVUtil.gevDU3EvCategory(data[8])
                            this.data.duType == EDUType.DU4 -> GEVUtil.gevDU4EvCategory(data[8])
                            this.data.duType == EDUType.DU4_1RB -> GEVUtil.gevDU4EvCategory(data[8])
                            this.data.duType == EDUType.DU5 -> GEVUtil.gevDU5EvCategory(data[8])
                            this.data.duType == EDUType.DU6 -> GEVUtil.gevDU6EvCategory(data[8])
                            this.data.duType == EDUType.DU7 -> GEVUtil.gevDU7EvCategory(data[8])
                            else -> "Unknow category"
                        }
                        // Bytes 10 to 13 form the hardware version; byte 9 is not read here.
                        this.data.torlaNixHwVer = GEVUtil.parseTorlaNixHwVersion(
                            byteArrayOf(
                                data[10],
                                data[11],
                                data[12],
                                data[13]
                            )
                        )
                    }
                    respAll.element.size >= 14
                }
            },
            characteristic = manager.mWriteCharacteristic
        )
        if (GEVUtil.isDebugBuild()) {
            Log.e(GEVManager.DEBUG_TAG, "Ready to read Factory");
        }

        // 讀取工廠資料
        val readFactorySuccess = readFactory.send()
        // Cleanup runs whatever send returned, so a failed read leaves no command behind in the
        // waiting list.
        manager.awaitingResponseCommands?.remove(readFactory)
        readFactory.close()

        when (readFactorySuccess) {
            true -> emitter.onNext(this.data)
            else -> emitter.onError(RuntimeException("Read tuning not response"))
        }
        // After onError this onComplete is ignored by RxJava, so only a success also completes.
        emitter.onComplete()

        if (GEVUtil.isDebugBuild()) {
            Log.e(GEVManager.DEBUG_TAG, "Read Factory DU種類:${data.duType.display}");
            Log.e(GEVManager.DEBUG_TAG, "Read Factory RC種類:${data.torlaNixType.display}");
        }
    }
}
