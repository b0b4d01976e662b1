/*
 * Logs a decoded reply, slices it with copySlice using the paired Int, logs the slice, then parses
 * it as sub-battery capacity.
 */
package com.galbevel.hpb

import app.api.ebike.copySlice
import logging.Logger
import app.model.SubBatteryCapacity
import com.galbevel.hpb.shared.toHex

private class ParseSubBattery(private val model: BleViewModel) : (Pair<Int, ByteArray>) -> SubBatteryCapacity {
    override fun invoke(it: Pair<Int, ByteArray>): SubBatteryCapacity {
        Logger.info("[3B] reply: ${it.second.toHex()}")
        return it.second.copySlice(it.first).also {
            Logger.info("[3B] data: ${it.toHex()}")
        }.let {
            // The parser comes from BleViewModel.bikeParser for this model, evaluated on every
            // call, not from dataTransmission.
            BleViewModel.bikeParser(model).parseSubBattery(it)
        }
    }
}
