package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.Observable
import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData

/**
 * Copies duType and torlaNixType into the shared tuningData, then switches to obv2C. The
 * factory data itself is never emitted.
 */
private class TuningFactoryMapper(private val tuningData: TuningData, private val obv2C: Observable<TuningData>) : Function<GevFactoryData, Observable<TuningData>> {
    override fun apply(it: GevFactoryData): Observable<TuningData> {
        tuningData.duType = it.duType
        tuningData.torlaNixType = it.torlaNixType
        return obv2C
    }

}
