/*
 * Takes a Disposable, which it ignores, and sets the smart-gateway language value to loading only
 * when sendLanguage is true; otherwise it does nothing.
 */
package com.galbevel.hpb

import com.galbevel.hpb.shared.Resource
import io.reactivex.rxjava3.disposables.Disposable

internal class SmartGatewayLanguageSent(
    private val sendLanguage: Boolean,
    private val model: BleViewModel,
) : (Disposable) -> Unit {

    override fun invoke(it: Disposable) {
        if (sendLanguage) {
            model.smartGatewayLanguageLiveData.setValue(Resource.loading())
        }
    }
}
