/*
 * Chooses the default Random by platform level: PlatformRandom when the detected Android SDK level
 * is 34 or higher or is unknown, and otherwise the inherited default.
 */
package app.compat2

import app.compat.ThrowableSuppressor
import app.random.PlatformRandom
import kotlin.random.Random

open class SdkAwareRandomProvider : ThrowableSuppressor() {

    override fun defaultRandom(): Random {
        return if (isAtLeast(34)) {
            PlatformRandom()
        } else {
            super.defaultRandom()
        }
    }

    // An unknown SDK level (not running on Android) counts as new enough.
    fun isAtLeast(level: Int): Boolean {
        val version = SdkVersion.sdkInt
        return version == null || version >= level
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            val version = runCatching {
                // The level is read by reflection, so this also runs off Android; any failure, or
                // a value that is not an Int, yields null.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            }.getOrNull()

            // Zero or negative levels are treated as unknown.
            version?.takeIf { it > 0 }
        }
    }
}
