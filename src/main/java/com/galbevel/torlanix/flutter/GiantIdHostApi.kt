/*
 * Declares the native operations Flutter can call and wires each one to its own
 * BasicMessageChannel. setUp registers one message handler per operation on the given
 * binaryMessenger, or clears every one of them when api is null. Calling it again replaces the
 * earlier handlers. Incoming messages are positional lists that handlers unpack by index and cast.
 * Synchronous operations reply at once with a list, callback-based ones reply only when the
 * implementation invokes the callback, and caught failures are replied through throwableToList
 * instead of a result.
 */
package com.galbevel.torlanix.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import device.messaging.DeviceMessageCodec
import device.messaging.LegacyUser
import device.messaging.throwableToList
import device.messaging.toObjectList

/** Handler of messages sent from Flutter. */
interface GiantIdHostApi {
  /**
   * Members that return a value are answered inside the handler call, while members taking a
   * callback answer whenever the implementation invokes that callback.
   */
  fun getStringValueFromStorage(key: String): String?
  fun migrateGidAndRidInLocalDb(callback: (Boolean) -> Unit)
  fun getRidToken(callback: (String?) -> Unit)
  fun getRid(callback: (LegacyUser?) -> Unit)
  fun signOut(callback: () -> Unit)
  /**
   * pageCode arrives from Flutter as an Int and is converted with NativeScreen.fromRaw before this
   * is called.
   */
  fun toNativePage(pageCode: NativeScreen, callback: () -> Unit)
  fun insertStringToStorage(key: String, value: String, callback: (Boolean) -> Unit)
  fun getVersion(): String
  fun onUserNotFound()
  fun removeFromStorage(key: String)

  /**
   * The codec is shared by all ten channels set up below and is read lazily on first use.
   */
  companion object {
    /** The codec used by GiantIdHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      DeviceMessageCodec
    }
    /** Sets up an instance of `GiantIdHostApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GiantIdHostApi?) {
      // Each run block scopes one channel, and its name string is what the Flutter side calls, so
      // the two must match.
      run {
        val toNativePageChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.toNativePage", codec)
        if (api != null) {
          // The message is a list whose first element is the raw Int page code.
          toNativePageChannel.setMessageHandler { message, reply ->
            try {
              val args = message as List<Any?>
              // If fromRaw yields null for the code, !! throws and the catch below turns that into
              // an error reply, so toNativePage never receives null.
              val pageCodeArg = NativeScreen.fromRaw(args[0] as Int)!!
              api.toNativePage(pageCodeArg) {
                // The reply is sent only once the implementation calls back, and a callback that
                // never fires leaves the Flutter call pending.
                reply.reply(null.toObjectList())
              }
            } catch (exception: Throwable) {
              // Any throwable becomes an error reply here.
              reply.reply(throwableToList(exception))
            }
          }
        } else {
          // A null api unregisters this channel's handler, as the else branch of every block below
          // does for its own channel.
          toNativePageChannel.setMessageHandler(null)
        }
      }
      run {
        val signOutChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.signOut", codec)
        if (api != null) {
          // signOut takes no arguments, so the incoming message is ignored.
          signOutChannel.setMessageHandler { _, reply ->
            try {
              api.signOut {
                reply.reply(null.toObjectList())
              }
            } catch (exception: Error) {
              reply.reply(throwableToList(exception))
            }
          }
        } else {
          signOutChannel.setMessageHandler(null)
        }
      }
      run {
        val getRidChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.getRid", codec)
        if (api != null) {
          getRidChannel.setMessageHandler { _, reply ->
            try {
              api.getRid{ res -> run {
                // p1 equals res in both branches, so a null LegacyUser is replied through
                // toObjectList just like a present one.
                val p1 = if (res == null) {
                  null
                } else {
                  res
                }
                reply.reply(p1.toObjectList())
              } }
            } catch (exception: Error) {
              reply.reply(throwableToList(exception))
            }
          }
        } else {
          getRidChannel.setMessageHandler(null)
        }
      }
      run {
        val insertStringToStorageChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.insertStringToStorage", codec)
        if (api != null) {
          insertStringToStorageChannel.setMessageHandler { message, reply ->
            try {
              // Arguments are read by position: for a message ["token", "abc"], keyArg is "token"
              // and valueArg is "abc".
              val args = message as List<Any?>
              val keyArg = args[0] as String
              val valueArg = args[1] as String
              // The Boolean the implementation passes back is forwarded as the reply.
              api.insertStringToStorage(keyArg, valueArg) { p1 -> run { reply.reply(p1.toObjectList()) } }
            } catch (exception: Error) {
              reply.reply(throwableToList(exception))
            }
          }
        } else {
          insertStringToStorageChannel.setMessageHandler(null)
        }
      }
      run {
        val getStringValueFromStorageChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.getStringValueFromStorage", codec)
        if (api != null) {
          getStringValueFromStorageChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val keyArg = args[0] as String
            // The result is wrapped in a one-element list and replied at once, so a missing value
            // goes back as listOf(null).
            val wrapped: List<Any?> = try {
              listOf(api.getStringValueFromStorage(keyArg))
            } catch (exception: Error) {
              throwableToList(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          getStringValueFromStorageChannel.setMessageHandler(null)
        }
      }
      run {
        val removeFromStorageChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.removeFromStorage", codec)
        if (api != null) {
          removeFromStorageChannel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val keyArg = args[0] as String
            val wrapped: List<Any?> = try {
              api.removeFromStorage(keyArg)
              // After the call returns without throwing, a one-element list holding null is the
              // reply.
              listOf(null)
            } catch (exception: Error) {
              throwableToList(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          removeFromStorageChannel.setMessageHandler(null)
        }
      }
      run {
        val migrateGidAndRidInLocalDbChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.migrateGidAndRidInLocalDb", codec)
        if (api != null) {
          migrateGidAndRidInLocalDbChannel.setMessageHandler { _, reply ->
            try {
              // The Boolean given to the callback is the entire result sent to Flutter.
              api.migrateGidAndRidInLocalDb{ res -> run {
                reply.reply(res.toObjectList())
              } }
            } catch (exception: Error) {
              reply.reply(throwableToList(exception))
            }
          }
        } else {
          migrateGidAndRidInLocalDbChannel.setMessageHandler(null)
        }
      }
      run {
        val getVersionChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.getVersion", codec)
        if (api != null) {
          getVersionChannel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // The version string is returned synchronously and wrapped as the only list element.
              listOf(api.getVersion())
            } catch (exception: Error) {
              throwableToList(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          getVersionChannel.setMessageHandler(null)
        }
      }
      run {
        val getRidTokenChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.getRidToken", codec)
        if (api != null) {
          getRidTokenChannel.setMessageHandler { _, reply ->
            try {
              api.getRidToken{ res -> run {
                // p1 equals res in both branches, so a null token string is replied the same way
                // as a present one.
                val p1 = if (res == null) {
                  null
                } else {
                  res
                }
                reply.reply(p1.toObjectList())
              } }
            } catch (exception: Error) {
              reply.reply(throwableToList(exception))
            }
          }
        } else {
          getRidTokenChannel.setMessageHandler(null)
        }
      }
      run {
        val onUserNotFoundChannel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.GiantIdHostApi.onUserNotFound", codec)
        if (api != null) {
          onUserNotFoundChannel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // Nothing is returned, so once the call completes the reply is listOf(null).
              api.onUserNotFound()
              listOf(null)
            } catch (exception: Error) {
              throwableToList(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          onUserNotFoundChannel.setMessageHandler(null)
        }
      }
    }
  }
}
