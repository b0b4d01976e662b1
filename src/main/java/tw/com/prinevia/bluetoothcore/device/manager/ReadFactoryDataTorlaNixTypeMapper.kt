package tw.com.prinevia.bluetoothcore.device.manager

import io.reactivex.Observable
import io.reactivex.functions.Function
import tw.com.prinevia.bluetoothcore.device.GEVUtil
import tw.com.prinevia.bluetoothcore.shared.model.gev.GevFactoryData

/**
 * 依讀到的值設定 RC 種類
 */
internal class ReadFactoryDataTorlaNixTypeMapper(
    private val data: GevFactoryData,
    private val observableFactory: Observable<GevFactoryData>
) : Function<Byte, Observable<GevFactoryData>> {
    /**
     * The RC type is stored on the shared data object before the factory Observable is handed on.
     * The factory read then runs with torlaNixType already set.
     */
    override fun apply(it: Byte): Observable<GevFactoryData> {
        data.torlaNixType = GEVUtil.getGevBikeType(it)
        return observableFactory
    }
}
