package tw.com.prinevia.bluetoothcore.command

/**
 * 指令類型: whether send() waits for a verified response
 */
enum class CommandType {
    WithResponse,
    WithOutResponse
}
