package com.galbevel.hpb.shared.presentation

import androidx.fragment.app.Fragment
import n.o.d.e

interface ScreenNavigation {
    /**
     * Both arguments default to null. Callers pass whichever one they hold.
     */
    fun navigateToHomePage(activity: e? = null, fragment: Fragment? = null)
    fun signOut(fragment: Fragment)
}
