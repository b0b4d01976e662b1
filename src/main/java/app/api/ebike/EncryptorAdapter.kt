/*
 * Exposes an Encryptor as a Cipher2 by forwarding encode and decode, with the same length byte and
 * input, straight to it.
 */
package app.api.ebike

import app.core.Cipher2
import app.ride.Encryptor

class EncryptorAdapter(private val encryptor: Encryptor): Cipher2 {
    override fun decode(length: Byte, input: ByteArray): ByteArray {
        return encryptor.decode(length, input)
    }

    override fun encode(length: Byte, input: ByteArray): ByteArray {
        return encryptor.encode(length, input)
    }
}
