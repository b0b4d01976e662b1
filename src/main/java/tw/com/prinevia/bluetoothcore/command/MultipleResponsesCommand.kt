/*
 * Gathers a run of response packets that a start packet and an end packet delimit, and reports
 * success only when the end packet arrives. It is always WithResponse, so BaseCommand.send waits
 * until verify returns true or times out.
 */
package tw.com.prinevia.bluetoothcore.command

/**
 * 多結果指令
 */
open class MultipleResponsesCommand: BaseCommand {

    private var startSaveResponseRange = false
    private var rangeStartVerify: (ByteArray) -> Boolean = {_ -> false }
    private var rangeEndVerify: (ByteArray) -> Boolean = {_ -> false }
    public var responses: ArrayList<ByteArray> = ArrayList()

    constructor(command: ByteArray, rangeStartVerify: (ByteArray) -> Boolean, rangeEndVerify: (ByteArray) -> Boolean): super(command) {
        type = CommandType.WithResponse;
        this.rangeStartVerify = rangeStartVerify
        this.rangeEndVerify = rangeEndVerify
    }

    constructor(commandDatas: ArrayList<ByteArray>, rangeStartVerify: (ByteArray) -> Boolean, rangeEndVerify: (ByteArray) -> Boolean): super(commandDatas) {
        type = CommandType.WithResponse;
        this.rangeStartVerify = rangeStartVerify
        this.rangeEndVerify = rangeEndVerify
    }

    /**
     * Example: packets A (start), B, C (end) all go into responses, and only C returns true.
     * Packets arriving before any start are dropped, and a packet that passes both checks is
     * stored alone and finishes the run.
     */
    override fun verify(data: ByteArray): Boolean {
        if(rangeEndVerify.invoke(data) && startSaveResponseRange) {
            responses.add(data)
            startSaveResponseRange = false
            return true
        }
        else if(startSaveResponseRange) {
            responses.add(data)
            return false
        }
        else if(rangeStartVerify.invoke(data)) {
            responses.add(data)
            startSaveResponseRange = true
            if(rangeEndVerify.invoke(data)) {
                startSaveResponseRange = false
                return true
            }

        }
        return false
    }

}
