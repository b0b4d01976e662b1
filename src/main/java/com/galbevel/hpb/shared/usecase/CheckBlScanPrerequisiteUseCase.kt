/*
 * Turns RxBleClient's Bluetooth state into BatteryState via toBleState, either as a one-off
 * snapshot or as a stream of later changes.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.toBleState
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Observable
import app.model.BatteryState

class CheckBlScanPrerequisiteUseCase(private val rxBleClient: RxBleClient) {

    fun getPrerequisiteState(): BatteryState = rxBleClient.state.toBleState()

    fun observeState(): Observable<BatteryState> = rxBleClient.observeStateChanges().map { it.toBleState() }
}
