/*
 * Builds the encrypted request frames for general bike commands, one create override per constant,
 * all sharing one layout. Each frame starts with 0xFB and 0x21 and appends the result of
 * encrypting a 16-byte plaintext with the key that GEVUtil.getAesKey returns for an index. A byte
 * equal to that index follows, and a CRC computed over every byte before it closes the frame.
 * Constants differ only in the plaintext and the key index: 0 for connection, diagnostic and read
 * requests, 3 for button triggers and 2 for notifications. Each call returns a new list.
 */
package tw.com.prinevia.bluetoothcore.shared.enumeration.gev

import tw.com.prinevia.bluetoothcore.addAll
import tw.com.prinevia.bluetoothcore.device.GEVUtil

/**
 * Each constant writes out its whole frame in its own create override with no shared helper, so a
 * change to the frame layout has to be repeated in every constant.
 */
enum class EGEVGeneralCommand : IDataType {

    /**
     * The plaintext is opcode 2 followed by fifteen zero bytes, encrypted with key index 0.
     */
    CONNECT_GEV {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(2)
                        add(0x00)
                        // Fourteen pad bytes after the opcode and its zero byte make exactly 16;
                        // changing the count changes the block length handed to aesEncrypt.
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                // Key index byte, placed after the ciphertext and not encrypted; it equals the
                // getAesKey argument, as in every constant here.
                add(0x00)
                // The CRC sees the list as it stands at this point (header, ciphertext and index
                // byte), so it has to be added last.
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Opcode 33 is 0x21, the same value as the second header byte, but here it sits inside the
     * encrypted plaintext.
     */
    DISCONNECT_GEV {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        // Before encryption this frame differs from CONNECT_GEV only in this
                        // opcode byte.
                        add(33)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Button trigger: opcode 0x1C followed by an input type and a button function, with key index
     * 3 instead of 0.
     */
    TRIGGER_BUTTON_LIGHT {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        // 0x1C opens the plaintext of all four TRIGGER_BUTTON constants.
                        add(0x1C)
                        add(0x03)   // input type: button (0x03)
                        add(0x08)   // button function: light key(0x08)
                        add(0x00)
                        add(0x00)
                        // Five fixed bytes plus eleven zeros keep the plaintext at 16 bytes.
                        repeat(11) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(3)
                ).run {
                    addAll(this)
                }
                // Trailing index byte 3 mirrors the getAesKey(3) call, so the two have to change
                // together.
                add(0x03)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Same frame as TRIGGER_BUTTON_LIGHT except for the function byte, which is 0x02 here.
     */
    TRIGGER_BUTTON_ASSISTANCE_UP {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1C)
                        add(0x03)   // input type: button (0x03)
                        add(0x02)   // button function: up key(2)
                        add(0x00)
                        add(0x00)
                        repeat(11) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(3)
                ).run {
                    addAll(this)
                }
                add(0x03)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Here the third plaintext byte is 0x00 and 0x08 sits in the fourth, so this plaintext differs
     * from TRIGGER_BUTTON_LIGHT's, which has 0x08 in the third byte.
     */
    TRIGGER_BUTTON_POWER {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1C)
                        add(0x03)       // input type: button (0x03)
                        // Zero in the slot where the other triggers carry their function code.
                        add(0x00)
                        add(0x08)       // button function: power key
                        add(0x00)
                        repeat(11) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(3)
                ).run {
                    addAll(this)
                }
                // Index byte 3, matching getAesKey(3).
                add(0x03)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Differs from the other button triggers only in function byte 0x01.
     */
    TRIGGER_BUTTON_ASSISTANCE_DOWN {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1C)
                        add(0x03)   // input type: button (0x03)
                        add(0x01)       // button function: down key(1)
                        add(0x00)
                        add(0x00)
                        repeat(11) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(3)
                ).run {
                    addAll(this)
                }
                add(0x03)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Diagnostic requests share the CONNECT_GEV layout with key index 0; this one sends opcode
     * 0x17.
     */
    DIAGNOSTIC_ENERGY_PAK {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x17)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                // Index byte 0 for key 0, as in every request that carries only an opcode.
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Opcode 0x16, otherwise identical to DIAGNOSTIC_ENERGY_PAK.
     */
    DIAGNOSTIC_SYNC_DRIVE {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x16)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Opcode 0x19 with key index 0 and zero padding.
     */
    DIAGNOSTIC_RIDE_CONTROL_DISPLAY {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x19)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Opcode 0x15; each diagnostic constant differs from the others only in this first plaintext
     * byte.
     */
    DIAGNOSTIC_REMOTE_BUTTON {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x15)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * READ_FACTORY_DATA and READ_RIDING_DATA carry no parameters; their plaintext is the opcode,
     * here 0x03, and fifteen zeros under key index 0.
     */
    READ_FACTORY_DATA {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x03)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Opcode 0x1b, decimal 27, written in lowercase hex.
     */
    READ_RIDING_DATA {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1b)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Notification frame: opcode 0x1E, then 0x02, then the kind byte 0x04, padded with thirteen
     * zeros to 16 bytes and encrypted with key index 2.
     */
    NOTIFY_CALL {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1E)
                        // 0x02 follows the opcode in all three NOTIFY constants; only the next
                        // byte varies.
                        add(0x02)
                        add(0x04)
                        repeat(13) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(2)
                ).run {
                    addAll(this)
                }
                // Index byte 2 matches getAesKey(2).
                add(0x02)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Same as NOTIFY_CALL except that the kind byte is 0x02.
     */
    NOTIFY_SMS {
        override fun create(): ArrayList<Byte> {

            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1E)
                        add(0x02)
                        add(0x02)
                        repeat(13) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(2)
                ).run {
                    addAll(this)
                }
                add(0x02)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Same as NOTIFY_CALL except that the kind byte is 0x01.
     */
    NOTIFY_MAIL {
        override fun create(): ArrayList<Byte> {

            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x1E)
                        add(0x02)
                        add(0x01)
                        repeat(13) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(2)
                ).run {
                    addAll(this)
                }
                add(0x02)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

    /**
     * Opcode 0x2c, the largest opcode in this enum, sent with key index 0.
     */
    READ_TUNING_DATA {
        override fun create(): ArrayList<Byte> {
            return arrayListOf<Byte>().apply {
                add(0xFB.toByte())
                add(0x21)
                GEVUtil.aesEncrypt(
                    arrayListOf<Byte>().apply {
                        add(0x2c)
                        add(0x00)
                        repeat(14) {
                            add(0x00)
                        }
                    }.toByteArray(),
                    GEVUtil.getAesKey(0)
                ).run {
                    addAll(this)
                }
                add(0x00)
                add(GEVUtil.crc(this.toByteArray()))
            }
        }
    },

}
