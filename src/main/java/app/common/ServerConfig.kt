/*
 * Holds the UAT and production endpoint tables and picks one by environment name: "production"
 * selects the production table, and any other string selects UAT. Each value is a full URL, a
 * format template with a %s slot, or a bare API id or name that buildBaseUrl places into the
 * baseUrl template.
 */
package app.common

object ServerConfig {
    private val uatEndpoints = mapOf(
        "baseUrl" to "https://%s.execute-api.ap-northeast-1.amazonaws.com/",
        "rideData" to "UAT_RIDE_DATA_API_ID",
        "rideDataV2" to "UAT_RIDE_DATA_V2_API_ID",
        "deviceFirmware" to "UAT_DEVICE_FIRMWARE_API_ID",
        "account" to "UAT_ACCOUNT_API_ID",
        "fileLocation" to "https://uat-files.ridehub.example/public/",
        "avatarLocation" to "https://uat-files.ridehub.example/avatar/avatar-%s.jpeg",
        "appAvailableVersion" to "uat_android_available_versions",
        "gidAnnouncement" to "uat_android_gid_announcement",
        "rdsApi" to "https://uat-api.ridehub.example/",
        "protobufUrl" to "https://uat-ride-data.storage.example/"
    )

    private val productionEndpoints = mapOf(
        "baseUrl" to "https://%s.execute-api.eu-central-1.amazonaws.com/",
        "rideData" to "RIDE_DATA_API_ID",
        "rideDataV2" to "RIDE_DATA_V2_API_ID",
        "deviceFirmware" to "DEVICE_FIRMWARE_API_ID",
        "account" to "ACCOUNT_API_ID",
        "fileLocation" to "https://files.ridehub.example/public/",
        "avatarLocation" to "https://files.ridehub.example/avatar/avatar-%s.jpeg",
        "appAvailableVersion" to "android_available_versions",
        "gidAnnouncement" to "android_gid_announcement",
        "rdsApi" to "https://api.ridehub.example/",
        "protobufUrl" to "https://ride-data.storage.example/"
    )

    /**
     * These are raw templates with the %s slot still unfilled, so they must go through
     * String.format before use.
     */
    val uatBaseUrl: String = uatEndpoints["baseUrl"]!!
    val productionBaseUrl: String = productionEndpoints["baseUrl"]!!

    fun buildBaseUrl(env: String, app: String): String {
        val endpoints = if (env == "production") productionEndpoints else uatEndpoints
        return String.format(endpoints["baseUrl"]!!, getEndpoint(env, app))
    }

    fun getEndpoint(env: String, app: String): String? {
        val endpoints = if (env == "production") productionEndpoints else uatEndpoints
        // Returns null for a key absent from the chosen table.
        return endpoints[app]
    }

    /**
     * Both tables define fileLocation and protobufUrl, so the !! here and in getProtobufUrl never
     * fail.
     */
    fun getFileLocation(env: String): String {
        val endpoints = if (env == "production") productionEndpoints else uatEndpoints
        return endpoints["fileLocation"]!!
    }

    fun getProtobufUrl(env: String): String {
        val endpoints = if (env == "production") productionEndpoints else uatEndpoints
        return endpoints["protobufUrl"]!!
    }
}
