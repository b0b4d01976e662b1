/*
 * Logs a decoded reply in hex, slices it with copySlice using the paired Int, logs the slice, and
 * returns what dataTransmission.parseMainBatteryCapacity makes of it.
 */
package com.galbevel.hpb

import app.api.ebike.copySlice
import logging.Logger
import app.model.MainBatteryCapacity
import com.galbevel.hpb.shared.toHex

private class ParseMainBattery(private val model: BleViewModel) : (Pair<Int, ByteArray>) -> MainBatteryCapacity {
    override fun invoke(it: Pair<Int, ByteArray>): MainBatteryCapacity {
        Logger.info("[10] reply: ${it.second.toHex()}")
        // also only logs and passes the same slice on, so let parses exactly the bytes that were
        // logged.
        return it.second.copySlice(it.first).also {
            Logger.info("[10] data: ${it.toHex()}")
        }.let {
            model.dataTransmission.parseMainBatteryCapacity(it)
        }
    }
}
