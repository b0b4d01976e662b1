/*
 * Holds a bike's model type together with its firmware and hardware identity, and derives every
 * classification from the type alone. isEvoFamily gives an Int flag, isSmartGateway a membership
 * test, shortName a label that groups related models, and toString a label for each model; the
 * firmware and hardware fields are carried as given and only take part in the generated equals,
 * hashCode and copy. For example, ChargeS5 yields 1, false, and "Charge S5" from both labels.
 */
package com.galbevel.hpb.shared.model

import java.io.Serializable

data class GiantEbikeInfo(
    val type: GiantEBikeType,
    val firmwareDate: String,
    val firmwareVersion: Long,
    val firmwareSerialNumber: String,
    val hardwareDate: String,
    val hardwareSerialNumber: String)
    : Serializable
{
    // 1 for the EVO and ONE families and Charge S5, otherwise 0
    fun isEvoFamily() : Int {
        // Charge, TorlaNixOneSgp, Unknown and every Smart Gateway fall through to 0.
        return if (type == GiantEBikeType.Evo
                || type == GiantEBikeType.Evo45
                || type == GiantEBikeType.EvoPro
                || type == GiantEBikeType.EvoS5
                || type == GiantEBikeType.EvoJpn
                || type == GiantEBikeType.One
                || type == GiantEBikeType.OneAntPlus
                || type == GiantEBikeType.OneJpn)
            1
        else if (type == GiantEBikeType.ChargeS5)
            // Charge S5 gets its own check but the same result as the EVO and ONE models, so
            // callers cannot tell them apart by this flag.
            1
        else
            0
    }

    // All five gateway variants count here; Charge, TorlaNixOneSgp and Unknown do not.
    val isSmartGateway: Boolean
        get() {
            // A new list is built on each read; contains uses equals, which for these object types
            // means the same singleton.
            return listOf(
                GiantEBikeType.SmartGateway10Y,
                GiantEBikeType.SmartGateway10S,
                GiantEBikeType.SmartGateway10B,
                GiantEBikeType.SmartGateway11S,
                GiantEBikeType.SmartGateway10YGTS).contains(type)
        }

    // Groups variants: every EVO model maps to "EVO", and OneJpn, OneAntPlus and TorlaNixOneSgp
    // all map to "ONE ANT+".
    val shortName: String
        get()
        {
            val result = if (type is GiantEBikeType.Evo
                    || type is GiantEBikeType.EvoPro
                    || type is GiantEBikeType.EvoJpn
                    || type is GiantEBikeType.EvoS5
                    || type is GiantEBikeType.Evo45)
            {
                "EVO"
            }
            else if (type is GiantEBikeType.One)
            {
                "ONE"
            }
            else if (type is GiantEBikeType.OneJpn
                || type is GiantEBikeType.OneAntPlus
                || type is GiantEBikeType.TorlaNixOneSgp)
            {
                "ONE ANT+"
            }
            else if (type is GiantEBikeType.ChargeS5)
            {
                "Charge S5"
            }
            else if (type is GiantEBikeType.Charge)
            {
                "Charge"
            }
            else if (type is GiantEBikeType.SmartGateway10Y)
            {
                "Smart Gateway 10Y"
            }
            else if (type is GiantEBikeType.SmartGateway10B)
            {
                "Smart Gateway 10B"
            }
            else if (type is GiantEBikeType.SmartGateway10S)
            {
                "Smart Gateway 10S"
            }
            else if (type is GiantEBikeType.SmartGateway11S)
            {
                "Smart Gateway 11S"
            }
            else if (type is GiantEBikeType.SmartGateway10YGTS)
            {
                "Smart Gateway 10Y GTS"
            }
            else if (type is GiantEBikeType.Unknown)
            {
                (type as GiantEBikeType.Unknown).bits
            }
            else
            {
                // Any type without a branch above reaches this throw.
                throw IllegalArgumentException("No such type of GIANT E-bike")
            }

            // For Unknown, the bits text is passed through unchanged, so the short name can be any
            // string the type was created with.
            return result
        }

    // Unlike shortName, each variant gets its own label.
    override fun toString(): String
    {
        // Overrides the data-class toString, so the firmware and hardware fields never appear
        // here; grouped models split apart, e.g. OneAntPlus gives "ONE ANT" here but "ONE ANT+"
        // from shortName, and EvoPro gives "EVO Pro" instead of "EVO".
        val result = if (type is GiantEBikeType.Evo)
        {
            "EVO"
        }
        else if (type is GiantEBikeType.EvoPro) {
            "EVO Pro"
        }
        else if (type is GiantEBikeType.EvoJpn) {
            "EVO JPN"
        }
        else if (type is GiantEBikeType.EvoS5) {
            "EVO S5"
        }
        else if (type is GiantEBikeType.Evo45) {
            "EVO 45"
        }
        else if (type is GiantEBikeType.One) {
            "ONE"
        }
        else  if (type is GiantEBikeType.OneJpn) {
            "ONE JPN"
        }
        else if (type is GiantEBikeType.OneAntPlus) {
            "ONE ANT"
        }
        else if (type is GiantEBikeType.ChargeS5) {
            "Charge S5"
        }
        else if (type is GiantEBikeType.SmartGateway10Y) {
            "Smart Gateway 10Y"
        }
        else if (type is GiantEBikeType.SmartGateway10B) {
            "Smart Gateway 10B"
        }
        else if (type is GiantEBikeType.SmartGateway10S) {
            "Smart Gateway 10S"
        }
        else if (type is GiantEBikeType.SmartGateway11S) {
            "Smart Gateway 11S"
        }
        else if (type is GiantEBikeType.SmartGateway10YGTS) {
            "Smart Gateway 10Y GTS"
        }
        else if (type is GiantEBikeType.TorlaNixOneSgp) {
            "TorlaNix ONE SGP"
        }
        else if (type is GiantEBikeType.Charge) {
            "Charge"
        }
        else if (type is GiantEBikeType.Unknown) {
            // type is a val of this class, so the is check above smart-casts it and bits is read
            // without an explicit cast.
            type.bits
        }
        else {
            // A subtype added to GiantEBikeType without a branch here makes toString throw for
            // every bike of that type.
            throw IllegalArgumentException("No such type of GIANT E-bike")
        }

        return result
    }
}
