/*
 * Holds three integer mode settings and converts them to and from a string-keyed map; fromMap
 * throws on missing or non-Int entries.
 */
package device.messaging

data class EvviBexModeParams(val support: Int, val torque: Int, val launch: Int) {

    fun toMap(): Map<String, Any> {
        return mapOf("support" to support, "torque" to torque, "launch" to launch)
    }

    companion object {
        fun fromMap(map: Map<String, Any>): EvviBexModeParams {
           return EvviBexModeParams(map["support"] as Int, map["torque"] as Int, map["launch"] as Int)
        }
    }
}
