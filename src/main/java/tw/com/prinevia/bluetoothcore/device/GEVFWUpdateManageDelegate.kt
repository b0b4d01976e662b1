/*
 * Declares callbacks for an integer progress value and an update-finished signal.
 */
package tw.com.prinevia.bluetoothcore.device

interface GEVFWUpdateManageDelegate {
    fun didUpdate(progess:Int)
    fun didMCUpdateFinish()
}
