/*
 * Carries one set of ride readings in mutable fields, each zero until set; with no toString
 * override, printing shows only the default object text.
 */
package tw.com.prinevia.bluetoothcore.shared.model.gev

class GevRideData {
    var speed: Float = 0.0f
    var rsoc: Int = 0
    var watt: Float = 0.0f
    var acurValue: Float = 0.0f
    var torque: Float = 0.0f
    var crank: Float = 0.0f
    var errorCode: Byte = 0
    var carr: Int = 0
    var currentRidingDistance: Float = 0f
    var currentRidingTime: Int = 0

}
