/*
 * Click handler for a route entry that asks the fragment to show the risk dialog for that route.
 */
package com.galbevel.hpb.plan

import android.view.View
import com.galbevel.hpb.api.plan.Route

class RouteClickListener(private val route: Route, private val fragment: PlanSetUpFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showRiskDialogFor(route)
    }
}
