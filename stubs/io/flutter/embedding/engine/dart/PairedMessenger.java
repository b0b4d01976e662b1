// Part of the stand-in for the Flutter engine (Flutter is not served; not the real library). No
// Dart runs here: each engine's messenger is one end of a pair, and whoever plays the Dart program
// (a test) holds the other end and uses it as Dart would, with the same channels and codecs.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One end of a two-way messenger. A message sent on one end goes to the handler that the other end
 * registered for the channel, on the sender's thread; the handler's reply comes back to the sender.
 */
public final class PairedMessenger implements BinaryMessenger {
    private static final String TAG = "PairedMessenger";
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private PairedMessenger peer;

    private PairedMessenger() {
    }

    /** Makes two joined ends: [host side, Dart side]. */
    public static PairedMessenger[] pair() {
        PairedMessenger host = new PairedMessenger();
        PairedMessenger dart = new PairedMessenger();
        host.peer = dart;
        dart.peer = host;
        return new PairedMessenger[] {host, dart};
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = peer.handlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        try {
            handler.onMessage(copy(message), reply -> {
                if (callback != null) {
                    callback.reply(copy(reply));
                }
            });
        } catch (RuntimeException e) {
            // As the engine does with an uncaught handler exception: logged, and the sender gets null.
            Log.e(TAG, "Uncaught exception in handler of " + channel, e);
            if (callback != null) {
                callback.reply(null);
            }
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static ByteBuffer copy(ByteBuffer buffer) {
        return buffer == null ? null : buffer.duplicate();
    }
}
