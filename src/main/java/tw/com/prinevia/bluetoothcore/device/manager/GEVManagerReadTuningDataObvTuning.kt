/*
 * Chains the factory-data read into the tuning read. Given factory data, it copies the drive-unit
 * and TorlaNix types onto the shared TuningData and returns the prepared tuning Observable, so the
 * types are set before the caller subscribes to it.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.Observable
import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData

class GEVManagerReadTuningDataObvTuning(val tuningData: TuningData, val obv2C: Observable<TuningData>) : Function<GevFactoryData, Observable<TuningData>> {
    override fun apply(it: GevFactoryData): Observable<TuningData> {
        tuningData.duType = it.duType
        tuningData.torlaNixType = it.torlaNixType
        return obv2C
    }
}
