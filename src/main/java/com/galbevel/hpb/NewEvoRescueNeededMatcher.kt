/*
 * Decides whether a new upgrade target needs the NewEvo rescue path, judging only the first remote
 * device upgrade item of a SmartGatewayLatest target.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.model.SmartGatewayAccessoryType
import com.galbevel.hpb.shared.model.UpgradeTargetDetail

internal object NewEvoRescueNeededMatcher : (UpgradeTargetDetail) -> Boolean {
    override fun invoke(newDetail: UpgradeTargetDetail): Boolean {
        when (newDetail) {
            is UpgradeTargetDetail.SmartGatewayLatest -> {
                if (newDetail.remoteDeviceUpgradeItems.isNotEmpty()) {
                    return when {
                        // Both the accessory type and the fixed MCU version constant must match.
                        // Any other type, version or target kind, or an empty item list, yields
                        // false.
                        newDetail.remoteDeviceUpgradeItems[0].remoteDevice.type is SmartGatewayAccessoryType.NewEvo &&
                            newDetail.remoteDeviceUpgradeItems[0].mcuVersion == 20210229000L -> {
                            true
                        }

                        else -> {
                            false
                        }
                    }
                } else {
                    return false
                }

            }

            else -> {
                return false
            }
        }
    }
}
