/*
 * Turns off the activity container's loading state, leaving navigation and sign-in untouched.
 */
package com.galbevel.hpb

class LoadingIndicatorReset(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.binding.container.setStartLoading(false)
    }
}
