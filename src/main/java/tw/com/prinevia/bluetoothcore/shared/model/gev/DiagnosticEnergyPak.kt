/*
 * Energy pack diagnostic values: ecode starts null, alaUv false, alm 0x00.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

class DiagnosticEnergyPak : BaseDiagnosticModel() {
    var ecode: Byte? = null
    var alaUv: Boolean = false
    var alm: Byte? = 0x00
}
