/*
 * Connects the Flutter side to native storage, navigation and the AWS mobile client. Preference
 * reads and writes go straight to the preference store, and navigation and user-not-found events
 * are pushed through publish subjects to whoever subscribes. The asynchronous methods each start a
 * coroutine on the Main dispatcher and move blocking client calls to IO. Failures in the user,
 * token and migration calls are recorded to Crashlytics and the logger, then reported as null or
 * false. The migration renames local ride files from the user sub to the gid before the database
 * migration, whose subscriptions live in the shared disposables until dispose is called.
 */
package com.galbevel.hpb.flutter

import android.content.Context
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.DataBase
import com.galbevel.torlanix.flutter.GiantIdHostApi
import com.galbevel.torlanix.flutter.NativeScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.SchedulerProvider
import app.storage.RideFileRenamer
import com.galbevel.hpb.shared.domain.PreferenceStore
import app.core.UserSession
import device.messaging.LegacyUser
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async

class GiantIdHostApiProvider(
    private val mobileClient: AWSMobileClient,
    private val preferenceStore: PreferenceStore,
    private val version: UserSession,
    private val scheduler: SchedulerProvider,
    private val context: Context,
    private val localFileMigration: RideFileRenamer
) : GiantIdHostApi {

    /**
     * PublishSubject keeps no history, so a screen sent through toNativePage reaches only
     * observers that subscribed before the call.
     */
    val screenSubject = PublishSubject.create<NativeScreen>()
    val userNotFoundSubject = PublishSubject.create<Boolean>()
    /**
     * Receives the subscriptions made by DataBase.migrateRidToGid, so dispose on this provider
     * also ends any migration still running.
     */
    val disposables = CompositeDisposable()

    /**
     * A missing key and a stored empty string both come back as null, so callers cannot tell the
     * two apart.
     */
    override fun getStringValueFromStorage(key: String): String? {
        val storedString = preferenceStore.getString(key)
        return if (storedString.isNullOrEmpty()) null else storedString
    }

    /**
     * A name such as "X1.4" becomes "1.4". An empty version name makes substring throw.
     */
    override fun getVersion(): String {
        // Drops the first character of the stored version name
        return version.getVersionName().substring(startIndex = 1)
    }

    /**
     * An empty value is not stored, and the callback reports false for it.
     */
    override fun insertStringToStorage(key: String, value: String, callback: (Boolean) -> Unit) {
        if (value.isEmpty()) return callback.invoke(false)
        preferenceStore.putString(key, value)
        callback.invoke(true)
    }

    override fun removeFromStorage(key: String) {
        Logger.debug("migration: remove string with key $key")
        preferenceStore.remove(key)
    }

    /**
     * The callback runs right after the emission, whether or not any observer is subscribed.
     */
    override fun toNativePage(screen: NativeScreen, callback: () -> Unit) {
        screenSubject.onNext(screen)
        callback.invoke()
    }

    override fun onUserNotFound() {
        userNotFoundSubject.onNext(true)
        Logger.debug("onUserNotFound called")
    }

    override fun signOut(callback: () -> Unit) {
        // The callback runs on Main, and only after signOut has returned on the IO thread.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                mobileClient.signOut()
            }
            callback.invoke()
        }
    }

    override fun getRid(callback: (LegacyUser?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // This check runs on Main. Only the attribute fetch is moved to IO.
                if (!mobileClient.isSignedIn) {
                    callback.invoke(null)
                    return@launch
                }
                val userAttrs = withContext(Dispatchers.IO) {
                    mobileClient.userAttributes
                }
                // A missing email throws into the catch below, so the callback receives null in
                // that case.
                val email = userAttrs["email"] ?: throw Exception("Email not found")
                // The display name is always "given family", with missing parts left empty. Given
                // name "Ann" with no family name gives "Ann " with a trailing space.
                val user = LegacyUser(
                    mobileClient.userSub,
                    "${userAttrs["given_name"].orEmpty()} ${userAttrs["family_name"].orEmpty()}",
                    email
                )
                Logger.debug("migration: GidMigrationFragment user: $user")
                callback.invoke(user)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger.exception(e)
                callback.invoke(null)
            }
        }
    }

    override fun getRidToken(callback: (String?) -> Unit) {
        Logger.debug("migration: GidMigrationFragment getRidToken")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (!mobileClient.isSignedIn) {
                    callback.invoke(null)
                    return@launch
                }

                // The token string is read on IO, and the callback receives it back on Main.
                callback.invoke(
                    withContext(Dispatchers.IO) {
                        val token = mobileClient.tokens.idToken.tokenString
                        Logger.debug("RID token loaded")

                        token
                    }
                )
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger.exception(e)
                callback.invoke(null)
            }
        }
    }

    override fun migrateGidAndRidInLocalDb(callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The user-sub lookup starts before the gid is read, so the two overlap. The
                // lookup is awaited inside the IO block.
                val rIdTokenRequest = async {
                    withContext(Dispatchers.IO) {
                        AWSMobileClient.getInstance().userSub
                    }
                }
                val gid = preferenceStore.getGid()
                withContext(Dispatchers.IO) {
                    val success = localFileMigration.renameRideFiles(
                        context.filesDir,
                        rIdTokenRequest.await(),
                        gid
                    )

                    // A failed rename is only logged, and the database migration still runs.
                    if (!success) {
                        Logger.error("local file migration error")
                    }
                }

                // From here on, the callback result comes only from this call. An exception before
                // it reports false through the callback.
                DataBase.migrateRidToGid(
                    gid = gid,
                    scheduler = scheduler,
                    subscriptions = disposables,
                    callback = callback
                )
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Logger.exception(e)
                callback.invoke(false)
            }
        }
    }

    fun dispose() {
        disposables.dispose()
    }
}
