package tw.com.prinevia.bluetoothcore.device.manager

import t.c.n_2
import t.c.d0.i
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData
import tw.com.prinevia.bluetoothcore.shared.model.gev.TuningData

/**
 * Copies DU and ride-control type from the factory data into `tuningData` before handing back
 * `obv2C`. The tuning read then sees those types.
 */
class GEVManagerReadTuningDataObvTuning(val tuningData: TuningData, val obv2C: n_2<TuningData>) : i<GevFactoryData, n_2<TuningData>> {
    override fun apply(it: GevFactoryData): n_2<TuningData> {
        tuningData.duType = it.duType
        tuningData.torlaNixType = it.torlaNixType
        return obv2C
    }
}
