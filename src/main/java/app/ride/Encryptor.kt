package app.ride

import tw.com.prinevia.bluetoothcore.device.GEVUtil

/**
 * AES of a frame's 16-byte block with the bike's key row that the frame's length byte names, as
 * the bluetoothcore commands build it (the byte after the block is that key index).
 */
class Encryptor {

    fun encode(length: Byte, input: ByteArray): ByteArray =
        GEVUtil.aesEncrypt(input.copyOf(BLOCK_SIZE), GEVUtil.getAesKey(length))

    // The bytes after the block (the frame's length byte, then its check byte) stay behind it, at
    // 16 and 17, where the parsers read the length.
    fun decode(length: Byte, input: ByteArray): ByteArray =
        GEVUtil.aesDecrypt(input.copyOf(BLOCK_SIZE), GEVUtil.getAesKey(length)) + input.drop(BLOCK_SIZE)

    private companion object {
        const val BLOCK_SIZE = 16
    }
}
