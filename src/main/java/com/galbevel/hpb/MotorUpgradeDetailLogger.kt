package com.galbevel.hpb

import com.galbevel.hpb.shared.model.UpgradeTargetDetail

import vd.a_2

internal object MotorUpgradeDetailLogger : (UpgradeTargetDetail) -> Unit {

    override fun invoke(detail: UpgradeTargetDetail) {
        logDetail(detail)
    }

    /**
     * The message text comes from the detail's toString.
     */
    private fun logDetail(detail: UpgradeTargetDetail) {
        a_2.a("motor upgrade detail: $detail")
    }
}
