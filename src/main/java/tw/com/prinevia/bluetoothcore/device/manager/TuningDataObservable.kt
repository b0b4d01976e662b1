/*
 * Reads tuning levels into a shared TuningData. It sends READ_TUNING_DATA and waits for a reply
 * whose decrypted first byte is 0x2c. It unpacks five ASMO levels from that reply's payload, then
 * emits the same TuningData instance. The duType it checks is filled in beforehand by
 * TuningFactoryMapper when the two are chained.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData

// Reads the tuning data; each ASMO level is a 4-bit value stored with an offset of one.
private class TuningDataObservable(private val manager: GEVManager, private val tuningData: TuningData) : ObservableOnSubscribe<TuningData> {
    override fun subscribe(emitter: ObservableEmitter<TuningData>) {
        manager.createCommand(EGEVGeneralCommand.READ_TUNING_DATA.create().toByteArray(), { response: ByteArray ->
            if (response.size < 19) return@createCommand false
            val decrypted = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
            // Returning false for other frames keeps the command waiting for the right reply
            // instead of failing.
            if (decrypted[0] != 0x2c.toByte()) {
                false
            } else {
                val payload = decrypted.copyOfRange(2, 16)
                if (response.size >= 3) {
                    // For example, payload[0] = 0x32 gives ASMO1 = 2 - 1 = 1 from the low nibble
                    // and ASMO2 = 3 - 1 = 2 from the high nibble. A nibble of 0 gives -1.
                    tuningData.setAsmo1((payload[0].toInt() and 0x0F).toByte() - 1)
                    tuningData.setAsmo2((payload[0].toInt() and 0xF0).shr(0x04) - 1)
                    tuningData.setAsmo3((payload[1].toInt() and 0x0F).toByte() - 1)
                    tuningData.setAsmo4((payload[1].toInt() and 0xF0).shr(0x04) - 1)
                    tuningData.setAsmo5((payload[2].toInt() and 0x0F).toByte() - 1)

                    if (GEVUtil.isDebugBuild() && tuningData.duType != EDUType.DU_UNKNOW) {
                        Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO1:" + tuningData.getAsmo1())
                        Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO2:" + tuningData.getAsmo2())
                        Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO3:" + tuningData.getAsmo3())
                        Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO4:" + tuningData.getAsmo4())
                        Log.e(GEVManager.DEBUG_TAG, "Read Tuning ASMO5:" + tuningData.getAsmo5())
                    }
                }
                true
            }
        }).apply {
            // The emitted object is the one passed to the constructor, changed in place, so
            // callers holding it already see the new levels.
            if (!send()) {
                emitter.onError(RuntimeException("Read Tuning no response"))
            } else emitter.onNext(this@TuningDataObservable.tuningData)
            manager.awaitingResponseCommands?.remove(this)
            close()
        }
        emitter.onComplete()
    }
}
