/*
 * Writes each upgrade target detail it receives to the Timber debug log, using the detail's string
 * form.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail

import timber.log.Timber

internal object MotorUpgradeDetailLogger : (UpgradeTargetDetail) -> Unit {

    override fun invoke(detail: UpgradeTargetDetail) {
        logDetail(detail)
    }

    private fun logDetail(detail: UpgradeTargetDetail) {
        Timber.d("motor upgrade detail: $detail")
    }
}
