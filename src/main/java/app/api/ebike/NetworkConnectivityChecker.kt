/*
 * Answers whether the phone is online, choosing the check by Android API level.
 */
package app.api.ebike

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkConnectivityChecker(private val connectivityManager: ConnectivityManager) {

    fun isNetworkConnected(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Needs the active network to advertise internet capability; with no active network or
            // no capabilities the result is false.
            return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: return false
        } else {
            val allNetworks = connectivityManager.allNetworks
            // Below API 29, the first network reported as connected returns true, whatever its
            // capabilities.
            for (network in allNetworks) {
                val networkInfo = connectivityManager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.isConnected) {
                    return true
                }
            }
            return false
        }
    }
}
