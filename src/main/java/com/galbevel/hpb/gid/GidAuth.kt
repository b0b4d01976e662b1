/*
 * Caches the signed-in GiantId user and handles sign-out for the app's auth repository.
 * refreshUserData fetches the profile through a callback on the Flutter API, converted to a
 * suspend call on the main dispatcher. getUserData fetches only when nothing is cached, and
 * getCurrentUser returns the cache. logout clears the cache, tokens and preferences, then restarts
 * onboarding.
 */
package com.galbevel.hpb.gid

import android.app.Activity
import android.content.Intent
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdUser
import data.AuthRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

class GidAuth(private val giantIdFlutterApi: GiantIdFlutterApi, private val preferenceStore: PreferenceStore) : AuthRepository {
    private var userData: GiantIdUser? = null
    override suspend fun refreshUserData() {
        // Any failure, including cancellation, is caught and stores null, so a failed refresh also
        // clears a previously cached user.
        userData = withContext(Dispatchers.Main) {
            try {
                return@withContext suspendCancellableCoroutine<GiantIdUser?> { continuation ->
                    giantIdFlutterApi.fetchGidUserProfile { user ->
                        Logger.debug("GiantIdUser: $user")
                        // The handler runs only if the coroutine is cancelled before the user is
                        // delivered; it just logs.
                        continuation.resume(user) { cause ->
                            Logger.error(cause)
                        }
                    }
                }

            } catch (ex: Throwable) {
                Logger.error(ex)
                return@withContext null
            }
        }
    }

    override suspend fun getUserData() {
        try {
            // The result is not returned; callers read the cached user through getCurrentUser
            // afterwards.
            if (userData == null) {
                refreshUserData()
            }
        } catch (ex: Exception) {
            Logger.warn(ex)
        }
    }

    override fun logout(activity: Activity) {
        try {
            userData = null
            // Both Flutter calls are fire-and-forget: their callbacks ignore the result and the
            // local cleanup goes ahead at once.
            giantIdFlutterApi.revokeToken { result -> }
            giantIdFlutterApi.userTriggered(false) {}
            preferenceStore.remove("gid_access_token")
            preferenceStore.remove("gid_refresh_token")
            preferenceStore.remove("gid_id_token")
            preferenceStore.remove("gid")
            preferenceStore.remove("is_existing")
            preferenceStore.remove("should_show_linked_msg")
            preferenceStore.reset()
            val intent = Intent(activity, OnboardingActivity::class.java)
            // CLEAR_TASK with NEW_TASK empties the back stack, so the user cannot navigate back
            // into signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            // An exception at any step skips the remaining steps, so cleanup may be partial.
            Logger.error(e)
        }
    }

    override fun getCurrentUser(): GiantIdUser? {
        return userData
    }
}
