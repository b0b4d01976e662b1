/*
 * Turns PagingRequestHelper status reports into LiveData<NetworkState>, posting one state per
 * report; a running request outranks an error, so FAILED appears only once nothing is running.
 */
@file:JvmName("PagingRequestHelperExtKt")

package com.galbevel.hpb.shared.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun PagingRequestHelper.createStatusLiveData(): LiveData<NetworkState> {
    val liveData = MutableLiveData<NetworkState>()
    addListener { report ->
        when {
            report.hasRunning() -> liveData.postValue(NetworkState.LOADING)
            report.hasError() -> liveData.postValue(NetworkState.error(getErrorMessage(report)))
            else -> liveData.postValue(NetworkState.LOADED)
        }
    }
    return liveData
}

/**
 * Returns the first non-null error message across request types in enum order, or null when none
 * has one.
 */
fun getErrorMessage(report: PagingRequestHelper.StatusReport): String? =
    PagingRequestHelper.RequestType.values().mapNotNull {
        report.getErrorFor(it)?.message
    }.firstOrNull()
