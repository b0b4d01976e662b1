package com.galbevel.hpb

import com.galbevel.hpb.shared.Resource
import s9.b_2

internal class SmartGatewayLanguageSent(
    private val sendLanguage: Boolean,
    private val model: BleViewModel,
) : (b_2) -> Unit {

    override fun invoke(it: b_2) {
        // The argument is ignored; loading is posted only when sendLanguage is true.
        if (sendLanguage) {
            model.smartGatewayLanguageLiveData.setValue(Resource.loading())
        }
    }
}
