/*
 * Bundles a paged list with its network and refresh state streams and the refresh and retry
 * callbacks.
 */
package com.galbevel.hpb.shared.model

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.galbevel.hpb.shared.presentation.NetworkState

/**
 * Retry defaults to null, unlike refresh, which must always be given.
 */
data class Listing<T>(
    // 實際資料(paged list)
    val pagedList: LiveData<PagedList<T>>,
    // 網路request狀態監控
    val networkState: LiveData<NetworkState>,
    // 監控刷新狀態
    val refreshState: LiveData<NetworkState>,
    // 更新
    val refresh: () -> Unit,
    val retry: (() -> Unit)? = null
)
