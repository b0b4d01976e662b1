/*
 * Calls startNavigation on the given RideService each time it is invoked.
 */
package com.galbevel.hpb.ride

private class StartNavigationAction(private val service: RideService) : () -> Unit {
    override fun invoke() {
        service.startNavigation()
    }
}
