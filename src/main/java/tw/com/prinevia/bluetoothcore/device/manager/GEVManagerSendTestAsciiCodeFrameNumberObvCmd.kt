/*
 * Response handler that accepts the first reply of any length or content, so the command completes
 * on whatever arrives.
 */
package tw.com.prinevia.bluetoothcore.device.manager

object GEVManagerSendTestAsciiCodeFrameNumberObvCmd:(ByteArray) -> Boolean{
    override fun invoke(it:ByteArray):Boolean{
        return true
    }
}
