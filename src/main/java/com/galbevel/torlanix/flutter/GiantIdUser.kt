/*
 * Profile record that crosses the Flutter channel as a positional list. toList and fromList must
 * keep the same field order, with index 7 carrying the unit's raw Int.
 */
package com.galbevel.torlanix.flutter

/**
 * The ID user profile that GiantIdFlutterApi sends to and receives from Dart. The unit travels as
 * its raw code.
 */
data class GiantIdUser(
    val userId: String? = null,
    val lastName: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val weight: String? = null,
    val height: String? = null,
    val unit: MeasurementSystem? = null,
    val avatarUrl: String? = null,
    val country: String? = null
) {
    /**
     * This order is the wire order; unit goes as its raw code or null.
     */
    fun toList(): List<Any?> =
        listOf(userId, lastName, firstName, gender, birthday, weight, height, unit?.raw, avatarUrl, country)

    companion object {
        // Indexes 0 to 7 must exist, while 8 and 9 may be missing and read as null; a value of the
        // wrong type at any index throws ClassCastException.
        fun fromList(list: List<Any?>): GiantIdUser = GiantIdUser(
            list[0] as String?,
            list[1] as String?,
            list[2] as String?,
            list[3] as String?,
            list[4] as String?,
            list[5] as String?,
            list[6] as String?,
            (list[7] as Int?)?.let { MeasurementSystem.fromRaw(it) },
            list.getOrNull(8) as String?,
            list.getOrNull(9) as String?
        )
    }
}
