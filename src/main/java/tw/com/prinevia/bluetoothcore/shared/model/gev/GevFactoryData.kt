/*
 * Collects factory settings in mutable fields that start at zero, an empty string or an unknown
 * enum value until a caller sets them; toString prints all seven fields in declaration order.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVTorlaNixType

class GevFactoryData {
    var speedLimitation: Byte = 0
    var circumference: Short = 0
    /**
     * Nullable, yet starts as an empty string rather than null; a null set here prints as null.
     */
    var frameNumber: String? = ""
    var evCategory: String? = ""
    var torlaNixHwVer: String? = ""
    var torlaNixType: EGEVTorlaNixType = EGEVTorlaNixType.UNKNOW
    var duType: EDUType = EDUType.DU_UNKNOW

    override fun toString(): String {
        return "GevFactoryData(speedLimitation=$speedLimitation, " +
                "circumference=$circumference, " +
                "frameNumber=$frameNumber, " +
                "evCategory=$evCategory, " +
                "torlaNixHwVer=$torlaNixHwVer, " +
                "torlaNixType=$torlaNixType, " +
                "duType=$duType)"
    }


}
