package com.galbevel.torlanix.flutter

import io.flutter.embedding.engine.dart.PairedMessenger
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Plays the Dart program: calls a host API channel as Dart would and returns the decoded reply. */
@Suppress("UNCHECKED_CAST")
fun callFromDart(dart: BinaryMessenger, api: String, method: String, codec: MessageCodec<*>, args: Any?): Any? {
    var answer: Any? = "no reply"
    BasicMessageChannel(dart, "dev.flutter.pigeon.$api.$method", codec as MessageCodec<Any?>).send(args) { answer = it }
    return answer
}

/** [host side, Dart side] of one engine's messenger. */
fun messengers(): Pair<BinaryMessenger, BinaryMessenger> =
    PairedMessenger.pair().let { it[0] to it[1] }
