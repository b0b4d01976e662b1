/*
 * Routes addSuppressed either to the platform Throwable method or to the ThrowableBase fallback,
 * choosing by the SDK level that SdkVersion reads once.
 */
package app.compat

import platform.ThrowableBase

@Suppress("unused")
open class ThrowableSuppressor: ThrowableBase() {
    private val isAtLeast19: Boolean
        get() {
            val version = SdkVersion.sdkInt
            // A null level, as when the Android Build class cannot be read, counts as new enough,
            // so the direct Throwable call is used.
            return version == null || version >= 19
        }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeast19) {
            cause.addSuppressed(exception)
        } else super.addSuppressed(cause, exception)
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when it is unavailable or not positive
    object SdkVersion {
        @JvmField
        val sdkInt = runCatching {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as Int)
                .takeIf {
                    it > 0
                }
        }.getOrNull()
    }


}
