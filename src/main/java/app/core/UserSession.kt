package app.core

/** The running app's version and environment, as the update check, sign-in and the HTTP client read them. */
interface UserSession {

    fun isUpdateCheckEnabled(): Boolean

    fun getVersion(): String

    fun getVersionName(): String

    fun isProduction(): Boolean
}
