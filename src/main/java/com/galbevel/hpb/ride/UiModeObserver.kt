package com.galbevel.hpb.ride

import androidx.lifecycle.Observer
import e0.a.a

object UiModeObserver : Observer<Int?> {
    override fun onChanged(uiMode: Int?) {
        // A null mode is printed as the text "null".
        a.a("ui mode: $uiMode")
    }
}
