/*
 * App-level navigation contract: going home from an activity or fragment, signing out, and setting
 * left-screen and login-pending flags.
 */
package com.galbevel.hpb.shared.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface ScreenNavigation {
    fun navigateToHomePage(activity: FragmentActivity? = null, fragment: Fragment? = null)
    fun signOut(fragment: Fragment)
    fun setLeftScreen(left: Boolean)
    fun setLoginPending(pending: Boolean)
}
