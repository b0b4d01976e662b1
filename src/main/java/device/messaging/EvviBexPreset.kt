/*
 * Preset record converted to and from a string-keyed map, with params nested as its own map.
 */
package device.messaging

data class EvviBexPreset(
    val id: String,
    val name: String,
    val params: EvviBexParams,
) {
    fun toMap(): Map<String, Any?> = buildMap {
        put("id", id)
        put("name", name)
        put("params", params.toMap())
    }

    companion object {
        /**
         * Missing or wrongly typed id, name or params entries make the casts throw.
         */
        fun fromMap(map: Map<String, Any?>): EvviBexPreset = EvviBexPreset(
            id = map["id"] as String,
            name = map["name"] as String,
            params = EvviBexParams.fromMap(map["params"] as Map<String, Any>),
        )
    }
}
