/*
 * Routes firmware-update callbacks into the model's progress value: each stage percentage is moved
 * into the 50..99 band, and only the finish callback posts 100.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.Resource
import tw.com.prinevia.bluetoothcore.device.GEVFWUpdateManageDelegate

class FirmwareProgressDelegate(
    private val model: BleViewModel,
) : GEVFWUpdateManageDelegate {
    override fun didUpdate(percentage: Int) {
        // Maps this stage's 0..100 onto 50..99; 100 is reported on finish
        val progressInt = if (percentage == 100) 49 else 50
        // For example, 37 gives 50 + (18.5 truncated to 18) = 68, and 100 gives 49 + 50 = 99.
        val targetVal = progressInt + (0.5f * percentage).toInt()
        model.progressLiveData.setValue(Resource.progress(targetVal))
    }

    override fun didMCUpdateFinish() {
        model.progressLiveData.setValue(Resource.progress(100))
    }
}
