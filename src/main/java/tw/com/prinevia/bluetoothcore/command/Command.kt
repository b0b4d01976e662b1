/*
 * Adds an optional verification callback to BaseCommand: giving one makes the command
 * WithResponse, and data it accepts is kept in response. Without one the command is
 * WithOutResponse, and the default verifier rejects all data.
 */
package tw.com.prinevia.bluetoothcore.command

/**
 * 單一結果指令
 */
open class Command: BaseCommand {
    /**
     * 驗證通過的指令結果
     */
    public var response: ByteArray? = null
    private var verifyDelegate: (ByteArray) -> Boolean = {_ -> false }

    constructor(command: ByteArray): super(command) {
        type = CommandType.WithOutResponse
    }

    constructor(command: ByteArray, verifyDelegate: (ByteArray) -> Boolean): super(command) {
        type = CommandType.WithResponse
        this.verifyDelegate = verifyDelegate
    }

    constructor(commandDatas: MutableList<ByteArray>): super(commandDatas) {
        type = CommandType.WithOutResponse
    }

    constructor(commandDatas: MutableList<ByteArray>, verifyDelegate: (ByteArray) -> Boolean): super(commandDatas) {
        type = CommandType.WithResponse
        this.verifyDelegate = verifyDelegate
    }

    override fun verify(data: ByteArray): Boolean {
        // Only accepted data overwrites response, so a rejected packet leaves the earlier value in
        // place.
        return if(verifyDelegate.invoke(data)) {
            response = data
            true
        }
        else
        {
            false
        }
    }
}
