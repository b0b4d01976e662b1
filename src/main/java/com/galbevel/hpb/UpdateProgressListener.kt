package com.galbevel.hpb

import com.galbevel.hpb.shared.Resource
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate

/**
 * Maps the MCU update progress onto the upper half (50 to 100) of the overall progress.
 */
internal class UpdateProgressListener(private val model: BleViewModel) : GEVFWUpdateManageDelegate {

    override fun didMCUpdateFinish() {
        model.progressLiveData.setValue(Resource.progress(100))
    }

    override fun didUpdate(i: Int) {
        // Example: i=50 gives 50+25=75, i=99 gives 50+49=99, and i=100 gives 49+50=99, leaving 100
        // to didMCUpdateFinish.
        val prefix = if (i == 100) 49 else 50
        val offset = (i * 0.5F).toInt()
        model.progressLiveData.setValue(Resource.progress(prefix + offset))
    }
}
