package data

import android.app.Activity
import com.galbevel.torlanix.flutter.GiantIdUser

/** The signed-in ID user, as the screens read it (GidAuth holds it). */
interface AuthRepository {

    suspend fun refreshUserData()

    /** Fetches the user only when none is held yet. */
    suspend fun getUserData()

    fun logout(activity: Activity)

    fun getCurrentUser(): GiantIdUser?
}
