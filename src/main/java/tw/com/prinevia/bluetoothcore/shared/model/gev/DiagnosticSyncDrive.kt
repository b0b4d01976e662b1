/*
 * Drive unit diagnostic readings whose numeric fields start at zero, with ecode at null and light
 * at UNDEFINE until a light state is assigned.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

class DiagnosticSyncDrive : BaseDiagnosticModel() {

    enum class SyncDriveLightType {
        UNDEFINE,
        OFF,
        OPEN,
        LOW_LIGHT,
        HEIGHT_LIGHT,
    }

    var acur : Float = 0f
    var rsoce: Byte = 0
    var speed: Float = 0f
    var candace: Float = 0f
    var light: SyncDriveLightType = SyncDriveLightType.UNDEFINE
    var torque: Float= 0f
    var ecode : Byte? = null
}
