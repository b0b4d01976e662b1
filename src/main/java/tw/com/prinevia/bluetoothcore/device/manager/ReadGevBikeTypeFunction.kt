/*
 * Stores GEVUtil.getGevBikeType of the incoming byte in data.torlaNixType, then returns the
 * prebuilt observableFactory unchanged; the write happens before that observable is handed back.
 */
package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.Observable
import io.reactivex.functions.Function

import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData

class ReadGevBikeTypeFunction(
    private val data: GevFactoryData,
    private val observableFactory: Observable<GevFactoryData>
) : Function<Byte, Observable<GevFactoryData>> {

    override fun apply(it: Byte): Observable<GevFactoryData> {
        data.torlaNixType = GEVUtil.getGevBikeType(it)

        return observableFactory
    }
}
