/*
 * Groups an advance flag, a duNumber string and five EvviBexModeParams sets named eco, tour,
 * active, sport and power. toMap produces a nested map whose mode entries come from
 * EvviBexModeParams.toMap, and fromMap reverses it with unchecked casts, so its keys must match
 * toMap exactly.
 */
package device.messaging

data class EvviBexParams(
    val isAdvance: Boolean,
    val duNumber: String,
    val eco: EvviBexModeParams,
    val tour: EvviBexModeParams,
    val active: EvviBexModeParams,
    val sport: EvviBexModeParams,
    val power: EvviBexModeParams
) {

    fun toMap(): Map<String, Any> {
        return mapOf(
            "isAdvance" to isAdvance,
            "duNumber" to duNumber,
            "eco" to eco.toMap(),
            "tour" to tour.toMap(),
            "active" to active.toMap(),
            "sport" to sport.toMap(),
            "power" to power.toMap(),
        )
    }

    companion object {
        /**
         * A missing key or a value of the wrong type throws at its cast; nothing is defaulted.
         */
        fun fromMap(map: Map<String, Any>): EvviBexParams {
            return EvviBexParams(
                map["isAdvance"] as Boolean,
                map["duNumber"] as String,
                EvviBexModeParams.fromMap(map["eco"] as Map<String, Any>),
                EvviBexModeParams.fromMap(map["tour"] as Map<String, Any>),
                EvviBexModeParams.fromMap(map["active"] as Map<String, Any>),
                EvviBexModeParams.fromMap(map["sport"] as Map<String, Any>),
                EvviBexModeParams.fromMap(map["power"] as Map<String, Any>),
            )
        }
    }
}
