package window.spec

/** Writes messages to Android Logcat at debug level */
internal object LogcatLogger : Resource {
  /**
   * Debug priority, so Logcat filters set above debug level hide these entries.
   */
  override fun log(tag: String, message: String) {
    android.util.Log.d(tag, message)
  }
}
