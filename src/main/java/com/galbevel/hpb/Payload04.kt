/*
 * Drops a frame's first two bytes; frames shorter than two bytes throw.
 */
package com.galbevel.hpb

private object Payload04 : (ByteArray) -> ByteArray {
    override fun invoke(it: ByteArray): ByteArray {
        return it.copyOfRange(2, it.size)
    }
}
