package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo

class SyncDriveCompatibilityUseCase : UseCase.Execute<GiantEbikeInfo, Boolean> {
    override fun invoke(input: GiantEbikeInfo): Boolean {
        val type = input.type
        val version = input.firmwareVersion
        // Firmware at or below the type's threshold counts as compatible; EVO, EVO_Pro and EVO_S5
        // share one threshold. Charge is always compatible, while UNKNOWN and unlisted types never
        // are.
        val result = when(type) {
            is GiantEBikeType.UNKNOWN -> false
            is GiantEBikeType.Charge -> true
            is GiantEBikeType.EVO, is GiantEBikeType.EVO_Pro, is GiantEBikeType.EVO_S5 -> version <= 20170912000L
            is GiantEBikeType.EVO_45 -> version <= 20170908000L
            is GiantEBikeType.ONE -> version <= 20180515000L
            else -> false
        }
        return result
    }
}
