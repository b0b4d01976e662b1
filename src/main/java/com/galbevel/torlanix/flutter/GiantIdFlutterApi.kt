/*
 * Sends calls from the Android side to Flutter and hands each reply to a Kotlin callback. Each
 * public method builds a fresh BasicMessageChannel on the shared binaryMessenger under a fixed
 * channel name. It sends its arguments as a positional list, or null when there are none, and
 * routes the reply to a private handler. The handlers either ignore the reply and just run the
 * callback, cast it strictly with as, or cast it with as? so that a mismatch becomes null. No
 * state is kept between calls besides the messenger and the codec.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Sends messages to the Flutter side over `dev.flutter.pigeon` message channels. */
@Suppress("UNCHECKED_CAST")
class GiantIdFlutterApi(private val binaryMessenger: BinaryMessenger) {
  /**
   * The codec is shared by every channel this class builds, and lazy delays reading
   * ExtendedMessageCodec until the first send.
   */
  companion object {
    /** The codec used by GiantIdFlutterApi. */
    val codec: MessageCodec<Any?> by lazy {
      ExtendedMessageCodec
    }
  }
  /**
   * A new channel object is made on every call, and its name string must match the one the Flutter
   * side listens on.
   */
  fun updateEnv(envArg: String, callback: () -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.updateEnv",
        codec)
        .send(
            listOf(envArg)) {
          // The raw reply is handed to onUpdateEnvReply together with the caller's callback.
          onUpdateEnvReply(callback, it)
        }
  }
  /**
   * The reply is cast strictly in onUpdateGidUserProfileReply, so a null or non-Boolean reply
   * throws instead of reaching callback.
   */
  fun updateGidUserProfile(profileArg: GiantIdUser, callback: (Boolean) -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.updateGidUserProfile",
        codec)
        .send(
            listOf(profileArg)) {
          onUpdateGidUserProfileReply(callback, it)
        }
  }
  fun updateLanguage(localeStringArg: String, callback: () -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.updateLanguage",
        codec)
        .send(
            listOf(localeStringArg)) {
          onUpdateLanguageReply(callback, it)
        }
  }
  /**
   * The image bytes travel as the single list element, and the reply must be a String: a reply "x"
   * calls callback("x"), while a null reply throws in the cast.
   */
  fun updateUserAvatar(imageArg: ByteArray, callback: (String) -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.updateUserAvatar",
        codec)
        .send(
            listOf(imageArg)) {
          onUpdateUserAvatarReply(callback, it)
        }
  }
  fun userTriggered(triggered: Boolean, callback: () -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.userTriggered",
        codec)
        .send(
            listOf(triggered)) {
          onUserTriggeredReply(callback, it)
        }
  }
  /**
   * The channel suffix is getBoundRid, not the Kotlin method name, and with no arguments the
   * message sent is null.
   */
  fun fetchBoundRid(callback: (String?) -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.getBoundRid",
        codec)
        .send(
            null) {
          onGetBoundRidReply(callback, it)
        }
  }
  /**
   * This sends a null message on the getGidUserProfile channel, and the reply is cast leniently in
   * onGetGidUserProfileReply.
   */
  fun fetchGidUserProfile(callback: (GiantIdUser?) -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.getGidUserProfile",
        codec)
        .send(
            null) {
          onGetGidUserProfileReply(callback, it)
        }
  }
  fun handleTokens(uriStringArg: String, callback: () -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.handleTokens",
        codec)
        .send(
            listOf(uriStringArg)) {
          onHandleTokensReply(callback, it)
        }
  }
  fun onScreenVisibilityChanged(visible: Boolean, callback: () -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.onScreenVisibilityChanged",
        codec)
        .send(
            listOf(visible)) {
          onScreenVisibilityChangedReply(callback, it)
        }
  }
  fun passMsg1AndMsg2Check(flag: Boolean, callback: () -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.passMsg1AndMsg2Check",
        codec)
        .send(
            listOf(flag)) {
          onPassMsg1AndMsg2CheckReply(callback, it)
        }
  }
  /**
   * No payload is sent, and onRefreshTokenReply casts the reply strictly to Boolean, as
   * onRevokeTokenReply does for revokeToken.
   */
  fun refreshToken(callback: (Boolean) -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.refreshToken",
        codec)
        .send(
            null) {
          onRefreshTokenReply(callback, it)
        }
  }
  fun revokeToken(callback: (Boolean) -> Unit) {
    BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.GiantIdFlutterApi.revokeToken",
        codec)
        .send(
            null) {
          onRevokeTokenReply(callback, it)
        }
  }
  /**
   * Handlers taking a no-argument callback ignore the reply value, so the callback runs whatever
   * Flutter sends back, null included.
   */
  private fun onUpdateEnvReply(callback: () -> Unit, it: Any?) {
    callback()
  }
  private fun onUpdateGidUserProfileReply(callback: (Boolean) -> Unit, it: Any?) {
    callback(it as Boolean)
  }
  private fun onUpdateLanguageReply(callback: () -> Unit, it: Any?) {
    callback()
  }
  private fun onUpdateUserAvatarReply(callback: (String) -> Unit, it: Any?) {
    callback(it as String)
  }
  private fun onUserTriggeredReply(callback: () -> Unit, it: Any?) {
    callback()
  }
  private fun onGetBoundRidReply(callback: (String?) -> Unit, it: Any?) {
    // The lenient cast passes any non-String reply, null included, to callback as null.
    callback(it as? String)
  }
  private fun onGetGidUserProfileReply(callback: (GiantIdUser?) -> Unit, it: Any?) {
    // Any reply that is not a GiantIdUser arrives as null.
    callback(it as? GiantIdUser)
  }
  private fun onHandleTokensReply(callback: () -> Unit, it: Any?) {
    callback()
  }
  private fun onScreenVisibilityChangedReply(callback: () -> Unit, it: Any?) {
    callback()
  }
  private fun onPassMsg1AndMsg2CheckReply(callback: () -> Unit, it: Any?) {
    callback()
  }
  private fun onRefreshTokenReply(callback: (Boolean) -> Unit, it: Any?) {
    callback(it as Boolean)
  }
  private fun onRevokeTokenReply(callback: (Boolean) -> Unit, it: Any?) {
    callback(it as Boolean)
  }
}
