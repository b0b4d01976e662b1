/*
 * Loads the signed-in user's avatar into an ImageView with Glide, launching each load as a
 * coroutine on the main thread. It first takes the user sub from the preference store. If that is
 * blank, it reads the sub from the AWS user attributes on the IO dispatcher, with a three-second
 * timeout. The sub fills the avatar URL template. Any failure, including the timeout, reaches the
 * exception handler instead of crashing the app.
 */
package com.galbevel.hpb.settings

import android.widget.ImageView
import com.amazonaws.mobile.client.AWSMobileClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class HasAvatarView(private val preferenceStore: PreferenceStore, private val awsMobileClient: AWSMobileClient) : CoroutineScope {

    /**
     * A SupervisorJob keeps one failed load from cancelling other loads launched from this scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The handler logs every error to Timber, but it only forwards errors with a non-null message
     * to Crashlytics.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        timber.log.Timber.d("Caught original $e")
        e.message?.let { FirebaseCrashlytics.getInstance().log(it) }
    }

    fun loadAvatar(view: ImageView) {
        launch(exceptionHandler) {
            // Falls back to the AWS user attributes when the stored sub is blank
            val sub = preferenceStore.userSub.takeIf { it.isNotBlank() }
                ?: withContext(Dispatchers.IO) { withTimeout(3000) { awsMobileClient.getUserAttributes()["sub"] } }

            // A null sub, meaning the attribute map has no "sub" entry, skips the load and leaves
            // the view as it is.
            sub?.let {
                val url = "https://files.app-service.example/avatar/avatar-%s.jpeg".format(it)

                // The disk cache is keyed by avatarSignatureKey and the memory cache is skipped,
                // so changing that key forces a fresh download. DATA caches the original bytes.
                Glide.with(view.context)
                    .load(url)
                    .skipMemoryCache(true)
                    .placeholder(R.color.white)
                    .signature(ObjectKey(preferenceStore.avatarSignatureKey))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(view)
            }
        }
    }
}
