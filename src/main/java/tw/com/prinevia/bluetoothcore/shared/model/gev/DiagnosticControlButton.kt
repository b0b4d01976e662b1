/*
 * Mutable flags for the control button's switches, all false until set, plus a nullable error code
 * that starts as null.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

class DiagnosticControlButton : BaseDiagnosticModel() {
    var switchInformation: Boolean = false
    var switchBra: Boolean = false
    var switchLight: Boolean = false
    var switchWalkingAssistance: Boolean = false
    var switchAssistanceUp: Boolean = false
    var switchAssistanceDown: Boolean = false
    var switchPower: Boolean = false
    var errorCode: Byte? = null
}
