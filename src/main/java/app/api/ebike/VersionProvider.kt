/*
 * Supplies the app's version strings and whether the build is production, which is true for
 * non-debug builds.
 */
package app.api.ebike

import app.core.UserSession
import com.galbevel.hpb.BuildConfig

class VersionProvider : UserSession {

    override fun isUpdateCheckEnabled(): Boolean {
        return true
    }

    // When enabled, only the part before the first dot is reported
    override fun getVersion(): String {
        var version = "v1.24.1.9"
        if (isUpdateCheckEnabled()) {
            val indexOf = version.indexOf(".")
            version = version.substring(0 until indexOf)
        }
        return version
    }

    override fun getVersionName(): String = "v1.24.1.9"

    override fun isProduction(): Boolean = !BuildConfig.DEBUG
}
