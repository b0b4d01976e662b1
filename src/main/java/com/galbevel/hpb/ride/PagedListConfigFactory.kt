/*
 * Builds a paging config with pages of 20 items and a prefetch distance of 10 items.
 */
package com.galbevel.hpb.ride

import androidx.paging.PagedList

object PagedListConfigFactory : () -> PagedList.Config {
    override fun invoke(): PagedList.Config = PagedList.Config.Builder()
        .setPageSize(20)
        .setPrefetchDistance(10)
        .build()
}
