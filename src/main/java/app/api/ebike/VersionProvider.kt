package app.api.ebike

import app.core.UserSession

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
}
