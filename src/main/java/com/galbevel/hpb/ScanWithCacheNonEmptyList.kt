/*
 * Predicate that passes only scan lists holding at least one device.
 */
package com.galbevel.hpb

import app.model.BleScanDevice

internal object ScanWithCacheNonEmptyList : (List<BleScanDevice>) -> Boolean {
    override fun invoke(it: List<BleScanDevice>): Boolean {
        return it.isNotEmpty()
    }
}
