/*
 * Returns a scanned device's name field as it is.
 */
package com.galbevel.hpb

import app.model.BleScanDevice

internal object ScanWithCacheDeviceName : (BleScanDevice) -> String {
    override fun invoke(it: BleScanDevice): String {
        return it.name
    }
}
