/*
 * Reduces the data-mode and mix-mode binding lists to one flag. The flag is true only when both
 * lists hold at least one binding.
 */
package app.binding

import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import io.reactivex.functions.BiFunction

object ModeListsCombiner : BiFunction<List<DataFieldDataModeBinding>, List<DataFieldMixModeBinding>, Boolean> {
    override fun apply(
        dataModeList: List<DataFieldDataModeBinding>,
        mixModeList: List<DataFieldMixModeBinding>
    ): Boolean {
        return dataModeList.isNotEmpty() && mixModeList.isNotEmpty()
    }
}
