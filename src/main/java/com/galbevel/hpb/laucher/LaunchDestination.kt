/*
 * Lists the three screens the launcher can hand off to.
 */
package com.galbevel.hpb.laucher

enum class LaunchDestination {
    ONBOARDING,
    MAIN_ACTIVITY,
    RIDE_NOT_FINISHED
}
