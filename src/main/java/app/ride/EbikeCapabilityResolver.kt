/*
 * Maps a bike's type and firmware version to a PairingState, using a firmware threshold for each
 * model compared as a long number.
 */
package app.ride

import app.model.PairingState
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo

class EbikeCapabilityResolver {
    fun resolveCapability(input: GiantEbikeInfo): PairingState {
        return when (val type = input.type) {
            is GiantEBikeType.Unknown -> PairingState.Done
            is GiantEBikeType.Charge -> PairingState.Idle
            is GiantEBikeType.Evo, is GiantEBikeType.EvoPro, is GiantEBikeType.EvoS5 -> {
                // The comparison is strict, so firmware equal to the threshold stays Idle; Evo45
                // below uses a slightly lower threshold.
                if (input.firmwareVersion > 20170912000L) {
                    PairingState.Busy
                } else {
                    PairingState.Idle
                }
            }
            is GiantEBikeType.Evo45 -> {
                if (input.firmwareVersion > 20170908000L) {
                    PairingState.Busy
                } else {
                    PairingState.Idle
                }
            }
            is GiantEBikeType.One -> {
                // The One comparison is reversed: versions at or above its threshold give Busy,
                // and only older ones give Idle.
                if (input.firmwareVersion < 20180515000L) {
                    PairingState.Idle
                } else {
                    PairingState.Busy
                }
            }
            else -> PairingState.Busy
        }
    }
}
