/*
 * Maps each maneuver to a two-byte bit field with exactly one bit set. The first byte holds the
 * turn, sharp, slight and U-turn directions. The second holds straight, roundabout, fork, ramp and
 * merge. Together the sixteen constants use each of the sixteen bits exactly once.
 */
package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

enum class EGEVManeuverCommand {
    TURN_LEFT {
        override fun createCommand() = byteArrayOf(0x01, 0x00)
    },
    TURN_RIGHT {
        override fun createCommand() = byteArrayOf(0x02, 0x00)
    },
    FORK_LEFT {
        override fun createCommand() = byteArrayOf(0x00, 0x08)
    },
    FORK_RIGHT {
        override fun createCommand() = byteArrayOf(0x00, 0x10)
    },
    MERGE {
        // 0x80 is above Byte's range, so toByte() stores -128, which has the same bit pattern.
        override fun createCommand() = byteArrayOf(0x00, 0x80.toByte())
    },
    RAMP_LEFT {
        override fun createCommand() = byteArrayOf(0x00, 0x20)
    },
    RAMP_RIGHT {
        override fun createCommand() = byteArrayOf(0x00, 0x40)
    },
    ROUND_ABOUT_LEFT {
        override fun createCommand() = byteArrayOf(0x00, 0x02)
    },
    ROUND_ABOUT_RIGHT {
        override fun createCommand() = byteArrayOf(0x00, 0x04)
    },
    STRAIGHT {
        override fun createCommand() = byteArrayOf(0x00, 0x01)
    },
    TURN_SHARP_LEFT {
        override fun createCommand() = byteArrayOf(0x04, 0x00)
    },
    TURN_SHARP_RIGHT {
        override fun createCommand() = byteArrayOf(0x08, 0x00)
    },
    TURN_SLIGHT_LEFT {
        override fun createCommand() = byteArrayOf(0x10, 0x00)
    },
    TURN_SLIGHT_RIGHT {
        override fun createCommand() = byteArrayOf(0x20, 0x00)
    },
    UTURN_LEFT {
        override fun createCommand() = byteArrayOf(0x40, 0x00)
    },
    UTURN_RIGHT {
        override fun createCommand() = byteArrayOf(0x80.toByte(), 0x00)
    };

    /**
     * Each override builds a new array on every call, so callers can change the result without
     * affecting other calls.
     */
    abstract fun createCommand(): ByteArray
}
