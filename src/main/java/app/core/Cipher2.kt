package app.core

/** Encrypts and decrypts the 16-byte block of a bike frame; `length` is the frame's length byte. */
interface Cipher2 {

    fun encode(length: Byte, input: ByteArray): ByteArray

    fun decode(length: Byte, input: ByteArray): ByteArray
}
