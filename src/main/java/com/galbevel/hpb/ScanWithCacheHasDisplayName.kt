/*
 * Predicate that passes scanned devices whose displayName is not empty.
 */
package com.galbevel.hpb

import app.model.BleScanDevice

internal object ScanWithCacheHasDisplayName : (BleScanDevice) -> Boolean {
    override fun invoke(it: BleScanDevice): Boolean {
        return it.displayName.isNotEmpty()
    }
}
