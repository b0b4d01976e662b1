/*
 * Gson deserializer that logs the raw JSON and builds a StravaApi.StravaDeauthorizedResult from
 * the object's access_token string member.
 */
package app.common

import logging.Logger
import com.galbevel.hpb.api.strava.StravaApi
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object DeauthResultDeserializer: JsonDeserializer<StravaApi.StravaDeauthorizedResult> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StravaApi.StravaDeauthorizedResult? {
        Logger.debug("de auth $json")

        // Arrays, primitives and JSON null give a null result instead of an exception.
        if(!json.isJsonObject) {
            return null
        }

        val jsonObject = json.asJsonObject
        val accessToken = jsonObject.get("access_token").asString

        return StravaApi.StravaDeauthorizedResult(accessToken)
    }
}
