/*
 * Returns true when a bike's type and firmware version fall in the unsupported set. Unknown and
 * Charge are always unsupported, and Evo, EvoPro, EvoS5 and Evo45 are unsupported up to and
 * including their cutoffs. One is unsupported only strictly below its cutoff, and any other type
 * is supported. Example: firmware equal to the Evo45 cutoff gives true, while One at its own
 * cutoff gives false.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo

class NotSupportedTorlaNixUseCase : UseCase.Execute<GiantEbikeInfo, Boolean> {

    override fun invoke(input: GiantEbikeInfo) = when (input.type) {
        is GiantEBikeType.Unknown,
        is GiantEBikeType.Charge -> true
        is GiantEBikeType.Evo,
        is GiantEBikeType.EvoPro,
        is GiantEBikeType.EvoS5 -> input.firmwareVersion <= 20170912000L
        is GiantEBikeType.Evo45 -> input.firmwareVersion <= 20170908000L
        is GiantEBikeType.One -> input.firmwareVersion < 20180515000L
        else -> false
    }
}
