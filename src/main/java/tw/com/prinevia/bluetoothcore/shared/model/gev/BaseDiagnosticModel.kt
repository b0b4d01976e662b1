/*
 * Open base for diagnostic results, giving subclasses a success flag that starts false until set.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

open class BaseDiagnosticModel {
    /**
     * 診斷是否成功，true：成功，false：失敗
     */
    var success: Boolean = false
}
