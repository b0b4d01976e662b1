package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

/**
 * A command that builds its own frame bytes.
 */
interface IDataType {
    fun create(): ArrayList<Byte>
}
