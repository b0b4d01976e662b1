// Stand-in for the Flutter engine's io.flutter.plugin.common.MessageCodec (Flutter is not served;
// not the real library). Only the members the app calls.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Turns messages into bytes and back; null stays null both ways. */
public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
