/*
 * A Gson deserializer that turns a JSON object's access_token field into a
 * StravaApi.StravaDeauthorizedResult. Any non-object element, such as an array, a primitive or
 * JSON null, yields null. A single shared INSTANCE is exposed for registration with Gson.
 */
package app.settings.factory;

import com.galbevel.hpb.api.strava.StravaApi;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import timber.log.Timber;

public final class StravaDeauthorizedResultDeserializer implements JsonDeserializer<StravaApi.StravaDeauthorizedResult> {
    /**
     * The class holds no state, so one instance can serve every deserialization.
     */
    public static final StravaDeauthorizedResultDeserializer INSTANCE = new StravaDeauthorizedResultDeserializer();

    @Override
    public StravaApi.StravaDeauthorizedResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Timber.d("de auth");
        if (json.isJsonObject()) {
            JsonElement asJsonObject = json.getAsJsonObject().get("access_token");
            return new StravaApi.StravaDeauthorizedResult(asJsonObject.getAsString());
        }
        return null;
    }
}
