/*
 * Closed, serializable set of bike models; each known model is a singleton object, so comparing
 * types is an identity check, and anything unrecognised falls into Unknown.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

sealed class GiantEBikeType: Serializable
{
    object Evo: GiantEBikeType()
    object EvoPro: GiantEBikeType()
    object EvoJpn: GiantEBikeType()
    object One: GiantEBikeType()
    object OneJpn: GiantEBikeType()
    object OneAntPlus: GiantEBikeType()
    object EvoS5: GiantEBikeType()
    object Evo45: GiantEBikeType()
    object Charge: GiantEBikeType()
    object ChargeS5: GiantEBikeType()
    object SmartGateway10Y: GiantEBikeType()
    object SmartGateway10B: GiantEBikeType()
    object SmartGateway10S: GiantEBikeType()
    object SmartGateway11S: GiantEBikeType()
    object SmartGateway10YGTS: GiantEBikeType()
    object TorlaNixOneSgp: GiantEBikeType()
    // Keeps the unrecognised raw text; as a data class, two Unknown values are equal only when
    // their bits match.
    data class Unknown(val bits: String) : GiantEBikeType()
}
