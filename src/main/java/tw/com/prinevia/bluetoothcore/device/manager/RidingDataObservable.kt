/*
 * Reads riding data for one subscription. It sends READ_RIDING_DATA through the manager and
 * collects matching reply payloads into the shared respData. Once the send finishes it parses
 * those bytes into the shared GevRideData and emits it, or emits an error if too few bytes
 * arrived. The command is removed from awaitingResponseCommands and closed before parsing, and the
 * stream completes after either outcome.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevRideData
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort

private class RidingDataObservable(private val manager: GEVManager, private val respData: ArrayList<Byte>, private val data: GevRideData) : ObservableOnSubscribe<GevRideData> {
    override fun subscribe(emitter: ObservableEmitter<GevRideData>) {
        // The lambda runs for each incoming reply. It returns true to end the wait, once 28 bytes
        // (two 14-byte payloads) have been collected.
        manager.createCommand(EGEVGeneralCommand.READ_RIDING_DATA.create().toByteArray(), { response: ByteArray ->
            if (response.size < 19) return@createCommand false
            val decrypted = GEVUtil.aesDecrypt(response.copyOfRange(2, 18), GEVUtil.getAesKey(response[18]))
            val payload = decrypted.copyOfRange(2, 16)

            // Only frames whose decrypted first byte is 0x1b are kept; any other frame adds
            // nothing but still gets checked against the size limit.
            if (decrypted[0] == 0x1b.toByte()) {
                respData.addAll(payload.toList())
            }
            respData.size >= 28
        }, characteristic = manager.mWriteCharacteristic).apply {
            send()
            manager.awaitingResponseCommands?.remove(this)
            close()
        }

        val rideBytes = respData.toByteArray()
        // Parsing needs only 17 bytes, so a single 14-byte payload (send ended without a second
        // frame) falls to the error branch.
        if (rideBytes.size >= 18) {
            // Signed 16-bit values scaled by tenths; for example, a short of 253 gives a speed of
            // 25.3.
            data.speed = byteArrayOf(rideBytes[0], rideBytes[1]).toShort() / 10f
            data.torque = byteArrayOf(rideBytes[2], rideBytes[3]).toShort() / 10f
            data.crank = byteArrayOf(rideBytes[4], rideBytes[5]).toShort() / 10f
            // The mask reads the short as unsigned, so -1 becomes 65535, which is 655.35 after the
            // division.
            data.acurValue = byteArrayOf(rideBytes[6], rideBytes[7]).toShort().toInt().and(0xFFFF) / 100f
            data.currentRidingDistance = byteArrayOf(rideBytes[8], rideBytes[9]).toShort() / 10f
            data.currentRidingTime = byteArrayOf(rideBytes[10], rideBytes[11]).toShort().toInt().and(0xFFFF)
            data.watt = byteArrayOf(rideBytes[12], rideBytes[13]).toShort() / 10f
            data.carr = rideBytes[14].toInt() and 0xFF
            data.rsoc = rideBytes[15].toInt() and 0xFF
            data.errorCode = rideBytes[16]

            if (GEVUtil.isDebugBuild()) Log.e(GEVManager.DEBUG_TAG, "speed:${data.speed},torque:${data.torque},crank:${data.crank}" +
                    ",acurValue:${data.acurValue},currentRidingDistance:${data.currentRidingDistance}" +
                    ",currentRidingTime:${data.currentRidingTime},watt:${data.watt},carr:${data.carr}" + ",rsoc")
            emitter.onNext(data)
        } else {
            emitter.onError(RuntimeException("Read Riding Fail"))
        }
        emitter.onComplete()
    }
}
