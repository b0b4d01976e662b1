/*
 * User record flattened to a positional list of rid, username and email, and rebuilt from one.
 */
package device.messaging

data
class LegacyUser(
        val rid: String,
        val username: String,
        val email: String
) {
    fun toList(): List<Any> =
            listOf(rid, username, email)

    companion object {
        // Reads positions 0 to 2; shorter lists or non-string entries throw.
        fun fromList(list: List<Any?>): LegacyUser {
            val rid = list[0] as String
            val username = list[1] as String
            val email = list[2] as String
            return LegacyUser(rid, username, email)
        }
    }
}
