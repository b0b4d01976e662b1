/*
 * Decides whether a bike supports drive sync from its model type and firmware version. Charge is
 * always supported, and Unknown or any unlisted type never is. The Evo family, Evo45 and One pass
 * only at or below their own version cutoff.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo

class SyncDriveCompatibilityUseCase : UseCase.Execute<GiantEbikeInfo, Boolean> {
    override fun invoke(input: GiantEbikeInfo): Boolean {
        val type = input.type
        val version = input.firmwareVersion
        // The cutoffs are inclusive: an Evo45 at 20170908000 returns true, while 20170909000
        // returns false.
        val result = when(type) {
            is GiantEBikeType.Unknown -> false
            is GiantEBikeType.Charge -> true
            is GiantEBikeType.Evo, is GiantEBikeType.EvoPro, is GiantEBikeType.EvoS5 -> version <= 20170912000L
            is GiantEBikeType.Evo45 -> version <= 20170908000L
            is GiantEBikeType.One -> version <= 20180515000L
            else -> false
        }
        return result
    }
}
