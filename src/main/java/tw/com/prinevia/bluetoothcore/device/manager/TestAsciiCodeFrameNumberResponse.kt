package tw.com.prinevia.bluetoothcore.device.manager

/**
 * The first reply completes it, with no decryption or length check.
 */
private val testAsciiCodeFrameNumberResponse: (ByteArray) -> Boolean = {
    // Any response is accepted.
    true
}
