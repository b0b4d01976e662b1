/*
 * Pairs a request Status with an optional message; callers get values through LOADED, LOADING or
 * error(msg), which may carry a null message.
 */
package com.galbevel.hpb.shared.presentation

@Suppress("DataClassPrivateConstructor")
data class NetworkState private constructor(val status: Status, val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(
            Status.SUCCESS
        )
        val LOADING = NetworkState(
            Status.RUNNING
        )

        fun error(msg: String?) = NetworkState(
            Status.FAILED,
            msg
        )
    }
}
