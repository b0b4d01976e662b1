package app.common

import app.debug.DebugFlags
import logging.Logger
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that swaps the request host by the first path fragment found in the path.
 * Scheme, path and query are kept. When the system property [LOCAL_BASE_URL] names a base URL
 * (e.g. http://127.0.0.1:8080/), every request goes to its scheme, host and port instead.
 */
class HostRewriteInterceptor() : Interceptor {
    private val baseUrlTemplate = AtomicReference(ServerConfig.uatBaseUrl)

    // path fragment -> endpoint key in ServerConfig
    private val hostMappings = HashMap<String, String>()

    /**
     * HashMap iteration order is unspecified, so a path holding two fragments, for example
     * "/files/ride-data", may map to either endpoint.
     */
    init {
        hostMappings["end-users"] = "account"
        hostMappings["device-firmwares"] = "deviceFirmware"
        hostMappings["ride-data"] = "rideData"
        hostMappings["files"] = "fileLocation"
    }

    fun resolveHost(api:String, method: String): String {
        Logger.debug("productionEnvEnabled: ${DebugFlags.isProductionEnv()}")
        val productionEnvEnabled = DebugFlags.isProductionEnv()

        val env = if (productionEnvEnabled) "production" else "uat"
        baseUrlTemplate.set(if (productionEnvEnabled) ServerConfig.productionBaseUrl else ServerConfig.uatBaseUrl)
        // POSTs to rideData go to the V2 API id. Other methods and APIs keep their own key.
        val apiKey = if( api == "rideData" && method == "POST" )  "rideDataV2" else api
        val endpointValue = ServerConfig.getEndpoint(env, apiKey)
        // An endpoint given as a full URL supplies its own host.
        "$endpointValue".toHttpUrlOrNull()?.let { return it.host }

        return String
            .format(baseUrlTemplate.get(), endpointValue)
            .replace("https://", "")
            .removeSuffix("/")
            .apply {
                Logger.debug("env: $env, method: $method, baseUrl: ${baseUrlTemplate.get()} changedHost: $this")
            }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        System.getProperty(LOCAL_BASE_URL)?.toHttpUrlOrNull()?.let { local ->
            val localUrl = request.url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()
            return chain.proceed(request.newBuilder().url(localUrl).build())
        }
        val path = request.url.toUri().path
        val method = request.method
        val url = request.url
        val host = request.url.host
        Logger.debug("request method: $method, url: $url, host: $host, path: $path")

        // Only the first matching fragment rewrites the request. With no match, the request goes
        // on unchanged.
        for ((pathToReplace, endpoint) in hostMappings) {
            if (path!!.contains(pathToReplace)) {
                Logger.debug("host: ${resolveHost(endpoint, request.method)}")

                val newUrl: HttpUrl =
                    request.url.newBuilder()
                    .host(resolveHost(endpoint, request.method))
                    .encodedPath(request.url.encodedPath)
                    .build()

                request = request.newBuilder().url(newUrl).build()

                Logger.debug("baseUrl is changed, from: ${chain.request().url} to $newUrl.")
                break
            }
        }

        return chain.proceed(request)
    }

    /** The store DebugFlags keeps beside its developer option flags. */
    class FlagStore

    companion object {
        /** System property naming the base URL of the server on this machine that stands in for every host. */
        const val LOCAL_BASE_URL = "cloud.baseUrl"
    }
}
