/*
 * Fills a profile card with the user's name from PreferenceStore and an avatar fetched from
 * AuthRepository and drawn by Glide. Avatar loading runs in a coroutine on the main dispatcher and
 * is cancelled when the image view detaches from its window. The Glide signature comes from a
 * stored key that markAvatarUpdated replaces with the current time, so a new key makes Glide load
 * a fresh image instead of a cached one, and the same time is published through getUpdatedAt.
 */
package com.galbevel.hpb.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.galbevel.hpb.api.R
import data.AuthRepository
import com.galbevel.hpb.shared.domain.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Renders the profile card (avatar and user name) shown on settings screens.
 */
class AvatarViewDelegate(
    private val preferenceStore: PreferenceStore,
    private val auth: AuthRepository,
) : CoroutineScope {

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private var avatarPath: String? = null

    /**
     * The mutable holder stays private; callers only get a read-only LiveData.
     */
    private val updatedAt = MutableLiveData<Long>()
    fun getUpdatedAt(): LiveData<Long> = updatedAt

    fun clearAvatarPath() {
        avatarPath = null
    }

    fun loadAvatarFile(view: ImageView) {
        // refreshUserData runs before the current user is read, so the URL comes from the
        // refreshed data; with no current user the URL passed to Glide is null.
        val loadJob = launch {
            auth.refreshUserData()
            val remoteUrl = auth.getCurrentUser()?.avatarUrl
            withContext(Dispatchers.Main) {
                val signature = preferenceStore.avatarSignatureKey
                Glide.with(view).load(remoteUrl)
                    .placeholder(R.drawable.splash_with_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(ObjectKey(signature)).into(view)
            }
        }
        // The listener removes itself on the first detach, so it cancels the load once and stops
        // holding a reference to the job.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                loadJob.cancel()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    fun markAvatarUpdated() {
        // For example, a time of 1000 ms stores the key "1000"; any later call gives a different
        // key, so Glide treats the next load as a new resource.
        val now = System.currentTimeMillis()
        preferenceStore.avatarSignatureKey = now.toString()
        // Assigning value requires the main thread.
        updatedAt.value = now
    }

    fun setupProfileCard(card: View) {
        val cardAvatar = card.findViewById<ImageView>(R.id.iv_card_avatar)
        loadAvatarFile(cardAvatar)

        val cardUsername = card.findViewById<TextView>(R.id.tv_card_username)
        // The safe call skips the name when the card has no such view.
        cardUsername?.text = "${preferenceStore.firstName} ${preferenceStore.lastName}"
    }

}
