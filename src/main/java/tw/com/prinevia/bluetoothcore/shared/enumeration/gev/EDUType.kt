/*
 * Maps each constant to a code and a display label; "1RB" is the code of both DU4_1RB and DU6, and
 * DU4_1RB displays as "DU4".
 */
package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

enum class EDUType(val code: String, val display: String) {
    DU1("0SC", "DU1"),
    DU2("0PA", "DU2"),
    DU3("0SE", "DU3"),
    DU4("1RA", "DU4"),
    DU4_1RB("1RB", "DU4"),
    DU5("0SG", "DU5"),
    DU6("1RB", "DU6"),
    DU7("0PB", "DU7"),
    DU_UNKNOW("DU_UNKNOW", "DU_UNKNOW")
}
