/*
 * Cancels a hosted sign-in in progress. It clears the mobile client's hosted UI, turns off loading
 * in both the native container and the Flutter side, then leaves the login screen.
 */
package com.galbevel.hpb

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.GiantGroup.app.TorlaNix2.R
import androidx.navigation.findNavController
import logging.Logger

class HostedUiReset(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // Clears the mobile client's private hosted UI instance through reflection
        try {
            val field = activity.mobileClient.javaClass.getDeclaredField("hostedUI")
            Logger.debug("hostedUI field: $field")
            field.isAccessible = true
            field.set(activity.mobileClient, null)
            Logger.debug("hostedUI field: $field")
        } catch (e: Throwable) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }
        val binding = activity.binding
        binding.container.setStartLoading(false)
        activity.accountFlutterApi.stopJsLoadingIfUrlValid(false, NoOpCallback)
        val navController = activity.findNavController(R.id.nav_host_container)
        // Passing true also pops the login destination itself, not just the screens above it.
        navController.popBackStack(R.id.login, true)
    }
}
