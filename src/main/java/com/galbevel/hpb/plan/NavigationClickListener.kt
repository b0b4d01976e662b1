package com.galbevel.hpb.plan

import android.content.DialogInterface
import com.galbevel.hpb.api.plan.Route

class NavigationClickListener(val fragment: PlanSetUpFragment, val route: Route) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {

        // Every click registers another observer, tied to the view lifecycle, before sending the
        // command whose result it waits for.
        fragment.bleViewModel.setupModeLiveData.observe(
            fragment.viewLifecycleOwner,
            NavigationEventObserver(this, di)
        )
        fragment.sendBleMode()
    }
}
