/*
 * Reads live riding data as an RxJava source. subscribe sends READ_RIDING_DATA, and
 * GEVManagerReadRidingDataObservableCommand appends decrypted payload chunks to respData while it
 * waits. After send() returns, the collected bytes are decoded into the shared GevRideData.
 * Two-byte fields are scaled by 10 or 100, and single bytes follow for CAR, RSOC and the error
 * code. The subscriber gets either the filled data or an error, then completion.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import android.util.Log
import kotlin.collections.toByteArray
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVGeneralCommand
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevRideData
import tw.com.prinevia.bluetoothcore.toInt
import tw.com.prinevia.bluetoothcore.toShort

class GEVManagerReadRidingDataObservable(val manager: GEVManager, val respData: Ref.ObjectRef<ArrayList<Byte>>, val data: GevRideData) : ObservableOnSubscribe<GevRideData> {
    override fun subscribe(it: ObservableEmitter<GevRideData>) {
        val command = manager.createCommand(
                EGEVGeneralCommand.READ_RIDING_DATA
                        .create()
                        .toByteArray(),
                GEVManagerReadRidingDataObservableCommand(this),
                manager.mWriteCharacteristic)
        // The send result is ignored. Success is judged only from how many bytes respData holds
        // afterwards.
        command.send()
        manager.awaitingResponseCommands?.remove(command)
        command.close()
        val datas = respData.element.toByteArray()
        // Indices 0 to 16 are decoded. With fewer than 18 collected bytes the read is reported as
        // failed.
        if (datas.size >= 18) {
            // Each pair is read as a signed 16-bit value and scaled by a tenth, so a raw 253 gives
            // 25.3.
            data.speed = byteArrayOf(datas[0], datas[1]).toShort().toFloat() / 10F
            data.torque = byteArrayOf(datas[2], datas[3]).toShort().toFloat() / 10F
            data.crank = byteArrayOf(datas[4], datas[5]).toShort().toFloat() / 10F
            // Masking with 0xFFFF treats the pair as unsigned before dividing by 100, so a raw
            // 0xFFFF gives 655.35 rather than -0.01.
            data.acurValue = byteArrayOf(datas[6], datas[7]).toShort().toInt().and(0xFFFF).toFloat() / 100F
            data.currentRidingDistance = byteArrayOf(datas[8], datas[9]).toShort().toFloat() / 10F
            // Riding time is unsigned and unscaled, ranging from 0 to 65535.
            data.currentRidingTime = byteArrayOf(datas[10], datas[11]).toShort().toInt().and(0xFFFF)
            data.watt = byteArrayOf(datas[12], datas[13]).toShort().toFloat() / 10F
            // Single bytes are masked with 0xFF so values above 127 stay positive, e.g. 0xC8 gives
            // 200.
            data.carr = datas[14].toInt() and 0xFF // CAR
            data.rsoc = datas[15].toInt() and 0xFF // RSOC
            // The error code is kept as the raw signed byte.
            data.errorCode = datas[16]
            if (GEVUtil.isDebugBuild()) {
                Log.e(GEVManager.DEBUG_TAG, "speed:" + data.speed + ",torque:" + data.torque + ",crank:" + data.crank + ",acurValue:" + data.acurValue + ",currentRidingDistance:" + data.currentRidingDistance + ",currentRidingTime:" + data.currentRidingTime + ",watt:" + data.watt + ",carr:" + data.carr + ",rsoc")
            }
            it.onNext(data)
        } else {
            it.onError(RuntimeException("Read Riding Fail"))
        }

        it.onComplete()
    }
}
