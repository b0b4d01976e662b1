package com.galbevel.hpb.plan

import android.content.DialogInterface
import com.galbevel.hpb.api.plan.Route

class NavigationClickListener(val fragment: PlanSetUpFragment, val route: Route) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {

        // Every click first drops the observers an earlier dialog left on the view lifecycle, then
        // registers one, tied to that lifecycle, before sending the command whose result it waits
        // for.
        fragment.bleViewModel.setupModeLiveData.removeObservers(fragment.viewLifecycleOwner)
        fragment.bleViewModel.setupModeLiveData.observe(
            fragment.viewLifecycleOwner,
            NavigationEventObserver(this, di)
        )
        fragment.sendBleMode()
    }
}
