/*
 * Per-mode display layout of Int fields: field0 to field6 must be given, while field7 and field8
 * default to -1 and id defaults to 0.
 */
package app.model

data class RideDisplayFields(

    val id: Long = 0,

    val mode: String,

    val field0: Int,
    val field1: Int,
    val field2: Int,
    val field3: Int,
    val field4: Int,
    val field5: Int,
    val field6: Int,

    val field7: Int = -1,
    val field8: Int = -1
)
