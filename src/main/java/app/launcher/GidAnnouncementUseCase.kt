/*
 * Turns the callback-based fetchAndActivate into a suspend call. The completion listener resumes
 * the coroutine once, either with the parsed flag or with the failure.
 */
package app.launcher

import com.galbevel.hpb.api.announcement.GidAnnouncement
import com.galbevel.hpb.shared.domain.UseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Reports whether the ID announcement is switched on in remote config, as the pair the launcher
 * reads: first is "show the announcement". A failed fetch fails the check.
 */
class GidAnnouncementUseCase(private val remoteConfig: FirebaseRemoteConfig) :
    UseCase.SuspendExecute<Int, Pair<Boolean, Boolean>> {

    override suspend fun invoke(input: Int): Pair<Boolean, Boolean> =
        suspendCancellableCoroutine { continuation ->
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The string is read after activation, so it reflects the config just fetched.
                    val json = remoteConfig.getString("gid_announcement")
                    val announcement = try {
                        // An empty string parses to null, and the null-safe check below turns that
                        // into false.
                        GsonBuilder().create().fromJson(json, GidAnnouncement::class.java)
                    } catch (e: JsonParseException) {
                        continuation.resumeWithException(e)
                        // Returning here keeps the continuation from being resumed a second time.
                        return@addOnCompleteListener
                    }
                    // The second element is always false here. Only enabled == true makes the
                    // first one true, so a missing field or a null object gives false.
                    continuation.resume(Pair(announcement?.enabled == true, false))
                } else {
                    continuation.resumeWithException(task.exception ?: IllegalStateException("fetch failed"))
                }
            }
        }
}
