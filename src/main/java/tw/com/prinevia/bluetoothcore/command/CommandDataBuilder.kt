/*
 * Collects bytes in a growable list; Int values are truncated, e.g. add(0x1FF) appends 0xFF.
 */
package tw.com.prinevia.bluetoothcore.command

/**
 * 資料建立器
 */
class CommandDataBuilder(): ArrayList<Byte>() {

    constructor(commandData: ByteArray): this() {
        addAll(commandData)
    }

    fun add(data: Int) {
        super.add(data.toByte())
    }

    fun addAll(elements: ByteArray) {
        for(e in elements)
            super.add(e)
    }

}
