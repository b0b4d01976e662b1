/*
 * Publishes connectivity changes as ConnectionModel values while the LiveData has active
 * observers. onActive registers a receiver for the connectivity broadcast and onInactive
 * unregisters it, so the two always come in pairs. The receiver reads the NetworkInfo extra and
 * posts a type code with a connected flag.
 */
package app.navigation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import androidx.lifecycle.LiveData
import app.model.ConnectionModel

class NetworkStateLiveData(private val context: Context) : LiveData<ConnectionModel>() {
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras post nothing.
            if (intent.extras != null) {
                val networkInfo =
                    intent.extras!![ConnectivityManager.EXTRA_NETWORK_INFO] as NetworkInfo?
                if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                    // Connection type codes: 2 = mobile, 1 = wifi, 0 = disconnected
                    when (networkInfo.type) {
                        // Connected networks of any type other than mobile or wifi match neither
                        // branch and post nothing.
                        ConnectivityManager.TYPE_MOBILE -> {
                            dispatchState(this@NetworkStateLiveData, ConnectionModel(2, true))
                        }

                        ConnectivityManager.TYPE_WIFI -> {
                            dispatchState(this@NetworkStateLiveData, ConnectionModel(1, true))
                        }
                    }

                } else {
                    // A missing NetworkInfo is treated the same as a disconnected one.
                    dispatchState(this@NetworkStateLiveData, ConnectionModel(0, false))
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // On API 34 and above, the receiver is registered with the not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Valid only after onActive has registered the receiver, which LiveData's active and
        // inactive ordering ensures.
        context.unregisterReceiver(networkReceiver)
    }

    private fun dispatchState(liveData: NetworkStateLiveData, state: ConnectionModel) {
        // postValue allows calls from any thread and delivers the value on the main thread.
        liveData.postValue(state)
    }
}
