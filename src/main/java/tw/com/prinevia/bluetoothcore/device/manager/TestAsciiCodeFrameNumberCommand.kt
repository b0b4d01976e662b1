package tw.com.prinevia.bluetoothcore.device.manager

/**
 * It completes on the first reply and never decrypts or checks the bytes.
 */
private val testAsciiCodeFrameNumberCommand: (ByteArray) -> Boolean = {
    // Any response is accepted.
    true
}
