/*
 * Cipher2 that returns input unchanged from both encode and decode, ignoring the length byte.
 */
package app.api.ebike

import app.core.Cipher2
import app.ride.Encryptor

class PassthroughEncryptor(private val encryptor: Encryptor): Cipher2 {

    override fun encode(length: Byte, input: ByteArray): ByteArray {
        return input
    }

    override fun decode(length: Byte, input: ByteArray): ByteArray {
        return input
    }
}
