// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger (Flutter is not
// served; not the real library). Only the members the app calls.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends binary messages to the other side of a channel and receives the ones it sends. */
public interface BinaryMessenger {
    /** callback gets the other side's reply, or null when nothing handles the channel there. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the channel's handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
