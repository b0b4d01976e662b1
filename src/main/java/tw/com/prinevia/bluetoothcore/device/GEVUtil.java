/*
 * Decodes bytes from Bluetooth LE advertising data and device replies into readable names, enum
 * types, version strings and category labels, and wraps single-call AES block encryption. Scan
 * records are split by GEVBluetoothHelper.parseScanRecord, and the first complete-local-name
 * record (AD type 0x09) is picked out. parseFrameNumber then turns five bytes of that record into
 * a frame string, using the private BitSet converters. Firmware names and one-byte type or image
 * ids go through prefix matches or switch tables that return an unknown value rather than
 * throwing. The static state is a lazily cached debug flag and a sixteen-row key table, filled
 * once by the static initializer when the class loads; getAesKey hands out those 16-byte rows, a
 * length aesEncrypt and aesDecrypt accept as AES keys.
 */
package tw.com.prinevia.bluetoothcore.device;

import android.util.Log;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EDUType;
import tw.com.prinevia.bluetoothcore.shared.enumeration.gev.EGEVTorlaNixType;

/**
 * Every member is static and no method reads instance fields, so callers use the class without
 * creating an instance; only RandomResult carries per-object state.
 */
public class GEVUtil {
    /**
     * Tri-state cache for isDebugBuild: null means the flag has not been resolved yet, and after
     * the first call it holds true or false so later calls skip the reflection.
     */
    private static Boolean sDebug = null;

    /**
     * Resolves whether the host app was built in debug mode by reading the static DEBUG field of
     * the app's generated BuildConfig class through reflection. Any failure along the way is
     * caught and recorded as false, and that false is cached like a real answer, so it is not
     * retried for the rest of the process.
     */
    public static boolean isDebugBuild() {
        if (sDebug == null) {
            try {
                // ActivityThread is a framework-internal class; its static currentPackageName
                // method is invoked with a null receiver and returns the current application's
                // package name, which becomes the prefix for the BuildConfig lookup.
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                String packageName = (String) activityThread.getMethod("currentPackageName").invoke(null);
                // The lookup succeeds only when BuildConfig sits in a Java package spelled exactly
                // like that package name; if the name differs, or currentPackageName yields null
                // and the concatenation becomes "null.BuildConfig", Class.forName throws and the
                // catch caches false.
                Class<?> buildConfig = Class.forName(packageName + ".BuildConfig");
                Field DEBUG = buildConfig.getField("DEBUG");
                DEBUG.setAccessible(true);
                // getBoolean with a null receiver reads a static field; a DEBUG field that is not
                // boolean would throw IllegalArgumentException and also land in the catch.
                sDebug = DEBUG.getBoolean(null);
            } catch(Throwable ignored) {
                String errorMessage = ignored.getMessage();

                if (errorMessage != null && errorMessage.contains("BuildConfig")) {
                    sDebug = Boolean.FALSE;
                } else {
                    sDebug = Boolean.FALSE;
                }
            }
        }
        // Every branch above assigns sDebug before this point, so the auto-unboxing here never
        // meets null.
        return sDebug;
    }

    /**
     * Computes a one-byte XOR checksum over the whole array. The result depends only on which bit
     * positions are set an odd number of times, so byte order does not matter, and a checksum of 0
     * is also what a null array returns, so the value alone cannot tell the two apart.
     */
    public static byte crc(byte[] b) {
        // A null input short-circuits to 0 without touching the buffer.
        if (b == null) return 0;

        ByteBuffer buf = ByteBuffer.wrap(b);
        // Seeding with byte 0 lets the loop start at index 1; a one-byte array returns that byte
        // unchanged, while an empty array makes get(0) throw IndexOutOfBoundsException, so callers
        // must pass at least one byte.
        byte result = buf.get(0);
        b = buf.array();
        // Example: {0x01, 0x02, 0x04} starts at 0x01, becomes 0x03 after the second byte and 0x07
        // after the third; XOR of a byte with itself cancels, so {0x5A, 0x5A} yields 0x00.
        for (int i = 1; i < b.length; i ++) {
            result = (byte) (result ^ b[i]);
        }
        return result;
    }

    /**
     * Renders each byte as two upper-case hex digits followed by the separator. The separator is
     * written after every byte, including the last, so {0x0A, 0xFF} with ":" gives "0A:FF:" and an
     * empty array gives an empty string; the array must not be null because its length is read
     * first.
     */
    public static String ByteArrayToHex(byte[] bytes, String separator) {
        // The capacity hint counts only the hex digits; the builder grows when separators push it
        // past that.
        final StringBuilder buffer = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns the signed byte into its unsigned value 0..255 before
            // formatting, so 0xFE prints as "fe", and %02x pads values below 16, so 0x07 becomes
            // "07".
            buffer.append(String.format("%02x", b & 0xff));
            buffer.append(separator);
        }
        // Upper-casing runs on the finished string, so letters inside the separator are
        // upper-cased too: a separator of "x" ends up as "X".
        return buffer.toString().toUpperCase();
    }

    /**
     * Joins two bytes into a signed 16-bit value with msb as the high byte, because a freshly
     * wrapped ByteBuffer reads big-endian.
     */
    public static short byteToShort(byte msb, byte lsb) {
        // Example: msb 0x01 and lsb 0x02 give 0x0102 = 258; msb 0xFF and lsb 0xFE give 0xFFFE,
        // which as a signed short is -2, so callers wanting 0..65535 must mask with 0xFFFF.
        ByteBuffer bb = ByteBuffer.wrap(new byte[]{msb, lsb});
        return bb.getShort();
    }

    /**
     * Finds the EDUType whose code begins with the given text. Matching is by prefix and follows
     * the declaration order of values(), so when several codes start with the same text the
     * earliest declared constant wins, and a longer code can match a shorter argument.
     */
    public static EDUType getDUType(String code) {
        // An empty string is a prefix of every code, so without this check the first declared
        // constant would be returned for empty input instead of DU_UNKNOW.
        if (code == null || code.isEmpty()) {
            return EDUType.DU_UNKNOW;
        }

        for (EDUType type : EDUType.values()) {
            // indexOf(code) == 0 holds exactly when code is a leading substring of the type's
            // code; a match further inside the code returns a positive index and is rejected.
            if (type.getCode().indexOf(code) == 0) {
                return type;
            }
        }
        // When no code starts with the text, including spellings that differ only in letter case
        // since the comparison is case-sensitive, the result is DU_UNKNOW.
        return EDUType.DU_UNKNOW;
    }

    /**
     * Same prefix lookup as the one-argument overload, but when the firmware name is exactly "1RB"
     * the rcid picks between two types instead of returning the matched constant. That branch is
     * reached only if some declared code begins with "1RB"; every other matching name returns the
     * matched constant itself.
     */
    public static EDUType getDUType(String duFwName, int rcid) {
        if (duFwName == null || duFwName.isEmpty()) {
            return EDUType.DU_UNKNOW;
        }

        for (EDUType type : EDUType.values()) {
            if (type.getCode().indexOf(duFwName) == 0) {
                // Each successful match is logged under the GEVUtil tag before the result is
                // chosen.
                Log.d("GEVUtil", "duFwName: "+ duFwName + " rcid: "+ rcid);
                if ("1RB".equals(duFwName)) {
                    // rcid % 100 / 10 extracts the tens digit. Example: rcid 1234 gives 34 / 10 =
                    // 3 and returns DU4_1RB, while rcid 1250 gives 5 and returns DU6; a negative
                    // rcid such as -1234 gives -3 because Java's remainder keeps the sign, so it
                    // also ends at DU6.
                    int rc = rcid % 100 / 10;
                    if (rc == 3) {
                        return EDUType.DU4_1RB;
                    } else {
                        return EDUType.DU6;
                    }
                } else {
                    return type;
                }
            }
        }
        return EDUType.DU_UNKNOW;
    }

    /**
     * Parses one "0x"-prefixed hex token into a byte. Only the low eight bits of the parsed value
     * survive, so "0xFF" parses to 255 and is stored as -1, and "0x100" parses to 256 and is
     * stored as 0.
     */
    private static byte hexToByte(String a) {
        // Every "0x" occurrence is removed, not just a leading one; the remainder must be pure hex
        // digits, since spaces or other characters make Integer.parseInt throw
        // NumberFormatException.
        a = a.replace("0x", "");
        int i = Integer.parseInt(a, 16);
        byte b = (byte)(i & 0xFF);
        return b;
    }

    /**
     * Maps the one-byte type id to EGEVTorlaNixType for ids 0 through 9. Any other value,
     * including every negative byte, which is how ids 128 to 255 arrive once read into a signed
     * byte, yields UNKNOW rather than an exception.
     */
    public static EGEVTorlaNixType getGevBikeType (byte typeByte) {
        switch (typeByte) {
            case 0:
                return EGEVTorlaNixType.CHARGE;
            case 1:
                return EGEVTorlaNixType.CHARGE_S5;
            case 2:
                return EGEVTorlaNixType.EVO_JPN;
            case 3:
                return EGEVTorlaNixType.ONE;
            case 4:
                return EGEVTorlaNixType.EVO;
            case 5:
                return EGEVTorlaNixType.EVO_PRO;
            case 6:
                return EGEVTorlaNixType.EVO_S5;
            case 7:
                return EGEVTorlaNixType.EVO_45;
            case 8:
                return EGEVTorlaNixType.ONE_BLE_ANT_PLUS;
            case 9:
                return EGEVTorlaNixType.ONE_JPN;
            default:
                return EGEVTorlaNixType.UNKNOW;
        }
    }

    /**
     * Expands one byte into a BitSet where index 0 is the least significant bit. The byte is first
     * masked to 0..255 and printed as eight binary digits, so negative bytes give eight bits
     * instead of a sign-extended 32-bit string.
     */
    private static BitSet convertToBitSet(byte b) {
        BitSet result = new BitSet();
        // Integer.toBinaryString drops leading zeros, so the value is right-aligned in an
        // eight-wide field and the padding spaces become zeros: 5 becomes "00000101".
        String bits = String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
        // The string is read from its last character backwards and the character at position i
        // lands on index 7 - i, so for "00000101" indexes 0 and 2 are set and the others are
        // clear.
        for(int i = bits.length() - 1; i >= 0; i--){
            String item = String.valueOf(bits.charAt(i));
            if (item.equals("0")) {
                result.set(bits.length() - 1 - i, false);
            } else {
                result.set(bits.length() - 1 - i, true);
            }
        }
        return result;
    }

    /**
     * Concatenates the bits of several bytes into one BitSet, each byte least significant bit
     * first. Byte k occupies indexes 8k to 8k+7, so when the result is summed by bitSetToInt the
     * first array element is the low-order byte: {0x34, 0x12} becomes 0x1234 = 4660.
     */
    private static BitSet convertToBitSet(byte[] b) {
        BitSet result = new BitSet();
        // j counts across bytes so each byte continues where the previous eight bits ended rather
        // than overwriting indexes 0 to 7.
        int j = 0;
        for (byte value : b) {
            String bits = String.format("%8s", Integer.toBinaryString(value & 0xFF)).replace(' ', '0');
            for (int i = bits.length() - 1; i >= 0; i--) {
                String item = String.valueOf(bits.charAt(i));
                if (item.equals("0")) {
                    result.set(j, false);
                } else {
                    result.set(j, true);
                }
                j++;
            }
        }
        return result;
    }

    /**
     * Sums 2 to the power of each set index, giving the unsigned value of the bits with index 0 as
     * least significant. An empty BitSet returns 0, and since length() is the highest set index
     * plus one, leading clear bits cost nothing.
     */
    private static int bitSetToInt(BitSet bs) {
        int rev = 0;
        // A set bit at index 31 or above would not fit a non-negative int, so the method saturates
        // to Integer.MAX_VALUE instead of wrapping; parseFrameNumber passes at most 16 bits and
        // never reaches this.
        if (bs.length() >= 32) {
            return Integer.MAX_VALUE;
        }

        // Example: indexes 1 and 4 set give length 5 and a sum of 2 + 16 = 18.
        for (int i = 0; i < bs.length(); ++i) {
            if (bs.get(i)) {
                rev += (int) Math.pow(2, i);
            }
        }
        return rev;
    }

    /**
     * Long counterpart of bitSetToInt, saturating to Long.MAX_VALUE once any index from 63 upward
     * is set.
     */
    private static long bitSetToLong(BitSet bs) {
        long rev = 0;

        if (bs.length() >= 64) {
            return Long.MAX_VALUE;
        }

        for (int i = 0; i < bs.length(); ++i) {
            if (bs.get(i)) {
                // Math.pow returns a double, but every power of two up to 2^62 is exactly
                // representable, so the cast to long loses nothing.
                rev += (long)Math.pow(2,i);
            }
        }
        return rev;
    }

    /**
     * Returns the raw bytes of the first advertising record of AD type 0x09, which the Bluetooth
     * specification assigns to the complete local name. The scan record is split by
     * GEVBluetoothHelper.parseScanRecord before the search.
     */
    public static byte[] getLocalNameBytes(byte[] scanRecord) {
        // Stays an empty array when no record of that type exists, so callers get length 0 rather
        // than null.
        byte[] returnBuf = new byte[0];

        List<GEVBluetoothHelper.AdRecord> resultRecord = GEVBluetoothHelper.parseScanRecord(scanRecord);
        for (GEVBluetoothHelper.AdRecord r : resultRecord) {
            if (r.getType() == 0x09) {
                returnBuf = r.getData();
                // Stopping here keeps the first matching record even if the scan record holds
                // several of that type.
                break;
            }
        }

        return returnBuf;
    }

    /**
     * Builds the frame string from the complete-local-name record of a scan record. Only the first
     * record of type 0x09 is examined; if there is none, or its data is shorter than five bytes,
     * the result is the empty string, the same value parseFrameNumber gives for short input.
     */
    public static String parserGEVNameByScanRecord(byte[] scanRecord) {
        String gevName = "";
        byte[] returnBuf = new byte[0];

        List<GEVBluetoothHelper.AdRecord> resultRecord = GEVBluetoothHelper.parseScanRecord(scanRecord);
        for (GEVBluetoothHelper.AdRecord r : resultRecord) {
            if (r.getType() == 0x09) {
                returnBuf = r.getData();
                // A name of fewer than five bytes cannot hold the generation byte, two firmware
                // bytes and the two-byte number that parseFrameNumber reads, so it is rejected
                // before decoding.
                if (returnBuf.length < 5) {
                    gevName = "";
                    break;
                }

                gevName = parseFrameNumber(returnBuf);
                break;
            }
        }

        return gevName;
    }

    /**
     * Decodes five bytes into a frame string made of a generation prefix, one id character, two
     * firmware characters and a zero-padded decimal number. Only indexes 0 to 4 are read; extra
     * bytes are ignored, and null or shorter input returns the empty string.
     */
    public static String parseFrameNumber(byte[] data) {
        if (data == null || data.length < 5) return "";

        StringBuilder resultGeneration = new StringBuilder("");

        // Byte 0 carries two fields: bits 4 and 5 choose the prefix, and the remaining six bits,
        // the low nibble plus bits 6 and 7, form the id value.
        BitSet gdfs = GEVUtil.convertToBitSet(data[0]);
        BitSet newRcIds = new BitSet();

        // Bits 0 to 3 keep their positions, and the two statements after the loop move bits 6 and
        // 7 down to positions 4 and 5, closing the gap left by the prefix bits so the id is a
        // contiguous 6-bit number from 0 to 63.
        for (int i = 0; i < 4; i++) {
            newRcIds.set(i, gdfs.get(i));
        }
        newRcIds.set(4, gdfs.get(6));
        newRcIds.set(5, gdfs.get(7));

        // (data[0] & 0x30) >> 4 isolates bits 4 and 5 as a value from 0 to 3; 1 gives "E", 2 gives
        // "GT", and both 0 and 3 give "G".
        if (((data[0] & 0x30) >> 4) == 1) {
            resultGeneration.append("E");
        }else if (((data[0] & 0x30) >> 4) == 2) {
            resultGeneration.append("GT");
        }else {
            resultGeneration.append("G");
        }

        // 48 is the character code of '0', so id values 0 to 9 become the digits '0' to '9'.
        int asciiNumber = 48 + GEVUtil.bitSetToInt(newRcIds); // 0 -9
        // From 58 up, adding 7 skips the seven punctuation codes between '9' and 'A', so id 10
        // becomes 'A' and id 35 becomes 'Z', while ids 36 to 63 land beyond 'Z'. Example: data[0]
        // = 0x45 has bit 6 set and low nibble 5, so the id is 16 + 5 = 21, then 48 + 21 = 69, plus
        // 7 gives 76, 'L'.
        if (asciiNumber >= 58) {
            asciiNumber += 7; // values from 10 on map to letters
            resultGeneration.append(String.valueOf((char) asciiNumber));
        } else {
            resultGeneration.append(String.valueOf((char) asciiNumber));
        }

        // data[1] is read as a signed byte. Values 1 to 26 gain 64 and become 'A' to 'Z', while
        // values from 27 gain 21, so 27 to 36 become '0' to '9'. Example: 3 gives 'C' and 30 gives
        // '3'.
        int fw1 = data[1];
        if (fw1 >= 27) {
            fw1 += 21;
            resultGeneration.append(String.valueOf((char) fw1));
        }else {
            fw1 += 64;
            resultGeneration.append(String.valueOf((char) fw1));
        }

        // Byte 2 uses an alphabet shifted by one against byte 1: 0 to 25 gain 65 and become 'A' to
        // 'Z', and values from 26 gain 22, so 26 to 35 become '0' to '9'. Example: 0 gives 'A' and
        // 27 gives '1'.
        int fw2 = data[2];
        if (fw2 >= 26) {
            fw2 += 22;
            resultGeneration.append(String.valueOf((char) fw2));
        }else {
            fw2 += 65;
            resultGeneration.append(String.valueOf((char) fw2));
        }

        // Bytes 3 and 4 form an unsigned 16-bit number with data[3] as the low byte, because
        // convertToBitSet places the first array element in bits 0 to 7.
        byte[] elecData = {data[3], data[4]};
        int eleRc = GEVUtil.bitSetToInt(GEVUtil.convertToBitSet(elecData));
        // %04d pads to at least four digits but does not truncate, so 42 prints as "0042" and
        // 12345 prints all five digits, making the frame string one character longer.
        resultGeneration.append(String.format("%04d", eleRc));

        // Worked example: {0x1A, 3, 27, 0x2A, 0x00} gives prefix "E" (bits 4 and 5 equal 1), id 10
        // as 'A', firmware characters 'C' and '1', and number 42 as "0042", so the result is
        // "EAC10042".
        return resultGeneration.toString();
    }

    /**
     * Formats a hardware version from four bytes as year, month and serial number packed into
     * decimal digits. Bytes beyond index 3 are ignored, and null or shorter input returns the
     * empty string.
     */
    public static String parseTorlaNixHwVersion(byte[] data) {
        if (data == null || data.length < 4) return "";

        // Only the low nibble of byte 0 is the month, so the upper four bits are discarded and the
        // value ranges from 0 to 15 without further checking.
        int month = data[0] & 0x0F;
        // Byte 1 is masked to 0..255 before the offset is added, so the year part stays four
        // digits for every byte value.
        int year = (data[1] & 0xFF) + 2000;

        // serial number is stored little endian in bytes 2..3
        ByteBuffer serialBuffer = ByteBuffer.allocate(2);
        // Writing data[3] first into a big-endian buffer makes it the high byte, so 0x34 at index
        // 2 and 0x12 at index 3 read back as 0x1234 = 4660.
        serialBuffer.put(data[3]);
        serialBuffer.put(data[2]);
        ((Buffer) serialBuffer).flip();
        // The preceding flip, called through Buffer so the compiled call does not bind to the
        // ByteBuffer override added in newer JDKs, rewinds the buffer for reading. getShort is
        // signed, and the 0xFFFF mask brings it back to 0..65535, so bytes 0xFF and 0xFF give
        // 65535 rather than -1.
        int serial = serialBuffer.getShort() & 0xFFFF;

        // The month is zero-padded to two digits and the serial to four, but neither is truncated,
        // so a serial of 4660 adds four digits while 65535 adds five. Example: month 3 and serial
        // 16 contribute "03" and "0016" after the four-digit year.
        return String.format("%04d%02d%04d", year, month, serial);
    }

    /**
     * Turns an image id for the DU1 table into display text: a model name, the speed limit in
     * brackets and, after the colon, a length in millimetres. The length is only embedded in the
     * text, so code that needs it as a number has to parse it out.
     */
    public static String gevDU1EvCategory (byte imageId) {
        String resultCategory = "";

        // Ids 0 to 47 are mapped. Because the switch is on a signed byte, ids 128 to 255 arrive as
        // negative numbers and, like 48 to 127, fall to the default.
        switch (imageId) {
            case 0:
                //Full-E+ 0 (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 0 (25 km/hr). :2251 mm";
                break;
            case 1:
                //Full-E+ 1 (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 1 (25 km/hr). :2251 mm";
                break;
            case 2:
                //Full-E+ 2 (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 2 (25 km/hr). :2251 mm";
                break;
            case 3:
                //Dirt-E+ 0 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 0 (25 km/hr). :2207 mm";
                break;
            case 4:
                //Dirt-E+ 0.5 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 0.5 (25 km/hr). :2207 mm";
                break;
            case 5:
                //Dirt-E+ 1 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 1 (25 km/hr). :2207 mm";
                break;
            case 6:
                //Dirt-E+ 2 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 2 (25 km/hr). :2207 mm";
                break;
            case 7:
                //Road-E+ 1 (25 km/hr). :2172 mm
                resultCategory = "Road-E+ 1 (25 km/hr). :2172 mm";
                break;
            case 8:
                //Road-E+ 2 (25 km/hr). :2182 mm
                resultCategory = "Road-E+ 2 (25 km/hr). :2182 mm";
                break;
            case 9:
                //Quick-E+ (25 km/hr). :2157 mm
                resultCategory = "Quick-E+ (25 km/hr). :2157 mm";
                break;
            case 10:
                //Explore-E+ 0 (25 km/hr). :2238 mm
                resultCategory = "Explore-E+ 0 (25 km/hr). :2238 mm";
                break;
            case 11:
                //Explore-E+ 1 (25 km/hr). :2238 mm
                resultCategory = "Explore-E+ 1 (25 km/hr). :2238 mm";
                break;
            case 12:
                //Explore-E+ 2 (25 km/hr). :2267 mm
                resultCategory = "Explore-E+ 2 (25 km/hr). :2267 mm";
                break;
            case 13:
                //Prime-E+ 0 (25 km/hr). :2238 mm
                resultCategory = "Prime-E+ 0 (25 km/hr). :2238 mm";
                break;
            case 14:
                //Prime-E+ 1 (25 km/hr). :2238 mm
                resultCategory = "Prime-E+ 1 (25 km/hr). :2238 mm";
                break;
            case 15:
                //Prime-E+ 2 (25 km/hr). :2238 mm
                resultCategory = "Prime-E+ 2 (25 km/hr). :2238 mm";
                break;
            case 16:
                //Full-E+ 0 (32 km/hr = 20 mph). :2251 mm
                resultCategory = "Full-E+ 0 (32 km/hr = 20 mph). :2251 mm";
                break;
            case 17:
                //Full-E+ 1 (32 km/hr = 20 mph). :2251 mm
                resultCategory = "Full-E+ 1 (32 km/hr = 20 mph). :2251 mm";
                break;
            case 18:
                //Full-E+ 2 (32 km/hr = 20 mph). :2251 mm
                resultCategory = "Full-E+ 2 (32 km/hr = 20 mph). :2251 mm";
                break;
            case 19:
                //Dirt-E+ 0 (32 km/hr = 20 mph). :2207 mm
                resultCategory = "Dirt-E+ 0 (32 km/hr = 20 mph). :2207 mm";
                break;
            case 20:
                //Dirt-E+ 0.5 (32 km/hr = 20 mph). :2207 mm
                resultCategory = "Dirt-E+ 0.5 (32 km/hr = 20 mph). :2207 mm";
                break;
            case 21:
                //Dirt-E+ 1 (32 km/hr = 20 mph). :2207 mm
                resultCategory = "Dirt-E+ 1 (32 km/hr = 20 mph). :2207 mm";
                break;
            case 22:
                //Dirt-E+ 2 (32 km/hr = 20 mph). :2207 mm
                resultCategory = "Dirt-E+ 2 (32 km/hr = 20 mph). :2207 mm";
                break;
            case 23:
                //Road-E+ 1 (32 km/hr = 20 mph). :2172 mm
                resultCategory = "Road-E+ 1 (32 km/hr = 20 mph). :2172 mm";
                break;
            case 24:
                //Road-E+ 2 (32 km/hr = 20 mph). :2182 mm
                resultCategory = "Road-E+ 2 (32 km/hr = 20 mph). :2182 mm";
                break;
            case 25:
                //Quick-E+ (32 km/hr = 20 mph). :2157 mm
                resultCategory = "Quick-E+ (32 km/hr = 20 mph). :2157 mm";
                break;
            case 26:
                //Explore-E+ 0 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Explore-E+ 0 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 27:
                //Explore-E+ 1 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Explore-E+ 1 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 28:
                //Explore-E+ 2 (32 km/hr = 20 mph). :2267 mm
                resultCategory = "Explore-E+ 2 (32 km/hr = 20 mph). :2267 mm";
                break;
            case 29:
                //Prime-E+ 0 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Prime-E+ 0 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 30:
                //Prime-E+ 1 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Prime-E+ 1 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 31:
                //Prime-E+ 2 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Prime-E+ 2 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 32:
                //Road-E+ 1 (45 km/hr = 28 mph). :2172 mm
                resultCategory = "Road-E+ 1 (45 km/hr = 28 mph). :2172 mm";
                break;
            case 33:
                //Road-E+ 2 (45 km/hr = 28 mph). :2182 mm
                resultCategory = "Road-E+ 2 (45 km/hr = 28 mph). :2182 mm";
                break;
            case 34:
                //Quick-E+ (45 km/hr = 28 mph). :2157 mm
                resultCategory = "Quick-E+ (45 km/hr = 28 mph). :2157 mm";
                break;
            case 35:
                //Explore-E+ 2 (25 km/hr).:2238 mm
                resultCategory = "Explore-E+ 2 (25 km/hr).:2238 mm";
                break;
            case 36:
                //Explore-E+ 3 (25 km/hr).:2238 mm
                resultCategory = "Explore-E+ 3 (25 km/hr).:2238 mm";
                break;
            case 37:
                //Explore-E+ 3 (32 km/hr = 20 mph).:2238 mm
                resultCategory = "Explore-E+ 3 (32 km/hr = 20 mph).:2238 mm";
                break;
            case 38:
                //Full-E+ 3 (32 km/hr = 20 mph).:2261 mm
                resultCategory = "Full-E+ 3 (32 km/hr = 20 mph).:2261 mm";
                break;
            case 39:
                //Full-E+ 3 (25 km/hr).:2261 mm
                resultCategory = "Full-E+ 3 (25 km/hr).:2261 mm";
                break;
            case 40:
                //Prime-E+ 0 BD (25 km/hr).:2160 mm
                resultCategory = "Prime-E+ 0 BD (25 km/hr).:2160 mm";
                break;
            case 41:
                //Prime-E+ 1 BD (25 km/hr).:2160 mm
                resultCategory = "Prime-E+ 1 BD (25 km/hr).:2160 mm";
                break;
            case 42:
                //Vall-E+ 3 (25 km/hr).:2261 mm
                resultCategory = "Vall-E+ 3 (25 km/hr).:2261 mm";
                break;
            case 43:
                //Vall-E+ 3 (32 km/hr = 20 mph).:2261 mm
                resultCategory = "Vall-E+ 3 (32 km/hr = 20 mph).:2261 mm";
                break;
            case 44:
                //ToughRoad E+ GX (25 km/hr). :2286 mm
                resultCategory = "ToughRoad E+ GX (25 km/hr). :2286 mm";
                break;
            case 45:
                //ToughRoad E+ GX (32 km/hr = 20 mph). :2286 mm
                resultCategory = "ToughRoad E+ GX (32 km/hr = 20 mph). :2286 mm";
                break;
            case 46:
                //Full-E+ 2 (45 km/hr = 28 mph). :2261 mm
                resultCategory = "Full-E+ 2 (45 km/hr = 28 mph). :2261 mm";
                break;
            case 47:
                //Rocker E+ (45 km/hr = 28 mph). :2336 mm
                resultCategory = "Rocker E+ (45 km/hr = 28 mph). :2336 mm";
                break;
            default:
                // Unmatched ids return this fixed text instead of null or an exception, so callers
                // can compare against it to detect an unknown id.
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * Same kind of lookup for the DU2 table, covering ids 0 to 25. Some entries carry no length
     * after the colon, so a caller parsing the millimetre figure must allow for its absence.
     */
    public static String gevDU2EvCategory (byte imageId) {
        String resultCategory = "";

        switch (imageId) {
            case 0:
                //Full-E+ 0 (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 0 (25 km/hr). :2251 mm";
                break;
            case 1:
                //Full-E+ 0 SX (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 0 SX (25 km/hr). :2251 mm";
                break;
            case 2:
                //Full-E+ 1.5 SX (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 1.5 SX (25 km/hr). :2251 mm";
                break;
            case 3:
                //Full-E+ Pro (25 km/hr). :
                resultCategory = "Full-E+ Pro (25 km/hr). :";
                break;
            case 4:
                //Full-E+ 1 Pro (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 1 Pro (25 km/hr). :2251 mm";
                break;
            case 5:
                //Full-E+ Pro (25 km/hr). :
                resultCategory = "Full-E+ Pro (25 km/hr). :";
                break;
            case 6:
                //Full-E+ SX Pro (25 km/hr). :
                resultCategory = "Full-E+ SX Pro (25 km/hr). :";
                break;
            case 7:
                //Dirt-E+ 0 Pro (25 km/hr). :2261 mm
                resultCategory = "Dirt-E+ 0 Pro (25 km/hr). :2261 mm";
                break;
            case 8:
                //Dirt-E+ 1 Pro (25 km/hr). :2261 mm
                resultCategory = "Dirt-E+ 1 Pro (25 km/hr). :2261 mm";
                break;
            case 9:
                //Dirt-E+ 2 Pro (25 km/hr). :2261 mm
                resultCategory = "Dirt-E+ 2 Pro (25 km/hr). :2261 mm";
                break;
            case 10:
                //Full-E+ 1 SX Pro (32 km/hr). :2261 mm
                resultCategory = "Full-E+ 1 SX Pro (32 km/hr). :2261 mm";
                break;
            case 11:
                //Dirt-E+ Pro (32 km/hr). :2261 mm
                resultCategory = "Dirt-E+ Pro (32 km/hr). :2261 mm";
                break;
            case 12:
                //Road-E+ 1 Pro (25 km/hr). :2182 mm
                resultCategory = "Road-E+ 1 Pro (25 km/hr). :2182 mm";
                break;
            case 13:
                //Full-E+ 0 SX Pro (20 mph). :2261 mm
                resultCategory = "Full-E+ 0 SX Pro (20 mph). :2261 mm";
                break;
            case 14:
                //Trance E+ 0 Pro (25 km/hr). :2267 mm
                resultCategory = "Trance E+ 0 Pro (25 km/hr). :2267 mm";
                break;
            case 15:
                //Trance SX E+ 0 Pro (25 km/hr). :2267 mm
                resultCategory = "Trance SX E+ 0 Pro (25 km/hr). :2267 mm";
                break;
            case 16:
                //Trance SX E+ 0 Pro (32 km/hr). :2267 mm
                resultCategory = "Trance SX E+ 0 Pro (32 km/hr). :2267 mm";
                break;
            case 17:
                //Trance SX E+ 1 Pro (32 km/hr). :2267 mm
                resultCategory = "Trance SX E+ 1 Pro (32 km/hr). :2267 mm";
                break;
            case 18:
                //Road E+1 PRO (45 km/hr). :2182 mm
                resultCategory = "Road E+1 PRO (45 km/hr). :2182 mm";
                break;
            case 19:
                //VALL E+1 PRO (32 km/hr). :2267 mm
                resultCategory = "VALL E+1 PRO (32 km/hr). :2267 mm";
                break;
            case 20:
                //Fathom E+1 PRO (25 km/hr). :2361 mm
                resultCategory = "Fathom E+1 PRO (25 km/hr). :2361 mm";
                break;
            case 21:
                //Fathom E+2 PRO (25 km/hr). :2361 mm
                resultCategory = "Fathom E+2 PRO (25 km/hr). :2361 mm";
                break;
            case 22:
                //XTC E+ Pro (45 km/hr). :2267 mm
                resultCategory = "XTC E+ Pro (45 km/hr). :2267 mm";
                break;
            case 23:
                //Trance E+ 0 Pro(32 km/hr). :2267 mm
                resultCategory = "Trance E+ 0 Pro(32 km/hr). :2267 mm";
                break;
            case 24:
                //FATHOM E+2 PRO(45 km/hr). :2261 mm
                resultCategory = "FATHOM E+2 PRO(45 km/hr). :2261 mm";
                break;
            case 25:
                //Trance SX E+ 0 Pro(45 km/hr). :2267 mm
                resultCategory = "Trance SX E+ 0 Pro(45 km/hr). :2267 mm";
                break;
            default:
                // Out-of-table ids, negative bytes included, return the same unknown text as the
                // other tables.
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * DU3 table lookup covering ids 0 to 63, the largest table in this class. Several texts also
     * appear in the DU1 table under different ids, so an id is only meaningful together with the
     * table it was read for.
     */
    public static String gevDU3EvCategory (byte imageId) {
        String resultCategory = "";

        // Any byte outside 0 to 63 falls to the default below.
        switch (imageId) {
            case 0:
                //Full-E+ 0 (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 0 (25 km/hr). :2251 mm";
                break;
            case 1:
                //Full-E+ 1 (25 km/hr). :2251 mm:
                resultCategory = "Full-E+ 1 (25 km/hr). :2251 mm:";
                break;
            case 2:
                //Full-E+ 2 (25 km/hr). :2251 mm
                resultCategory = "Full-E+ 2 (25 km/hr). :2251 mm";
                break;
            case 3:
                //Dirt-E+ 0 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 0 (25 km/hr). :2207 mm";
                break;
            case 4:
                //Dirt-E+ 0.5 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 0.5 (25 km/hr). :2207 mm";
                break;
            case 5:
                //Dirt-E+ 1 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 1 (25 km/hr). :2207 mm";
                break;
            case 6:
                //Dirt-E+ 2 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 2 (25 km/hr). :2207 mm";
                break;
            case 7:
                //Road-E+ 1 (25 km/hr). :2172 mm
                resultCategory = "Road-E+ 1 (25 km/hr). :2172 mm";
                break;
            case 8:
                //Quick-E+ (25 km/hr). :2157 mm
                resultCategory = "Quick-E+ (25 km/hr). :2157 mm";
                break;
            case 9:
                //Explore-E+ 0 (25 km/hr). :2238 mm
                resultCategory = "Explore-E+ 0 (25 km/hr). :2238 mm";
                break;
            case 10:
                //Explore-E+ 1 (25 km/hr). :2238 mm
                resultCategory = "Explore-E+ 1 (25 km/hr). :2238 mm";
                break;
            case 11:
                //Prime-E+ 0 (25 km/hr). :2160 mm
                resultCategory = "Prime-E+ 0 (25 km/hr). :2160 mm";
                break;
            case 12:
                //Prime-E+ 1 (25 km/hr). :2160 mm
                resultCategory = "Prime-E+ 1 (25 km/hr). :2160 mm";
                break;
            case 13:
                //Prime-E+ 2 (25 km/hr). :2160 mm
                resultCategory = "Prime-E+ 2 (25 km/hr). :2160 mm";
                break;
            case 14:
                //Full-E+ 0 (32 km/hr = 20 mph). :2251 mm
                resultCategory = "Full-E+ 0 (32 km/hr = 20 mph). :2251 mm";
                break;
            case 15:
                //Full-E+ 1 (32 km/hr = 20 mph). :2251 mm
                resultCategory = "Full-E+ 1 (32 km/hr = 20 mph). :2251 mm";
                break;
            case 16:
                //Dirt-E+ 1 (32 km/hr = 20 mph). :2207 mm
                resultCategory = "Dirt-E+ 1 (32 km/hr = 20 mph). :2207 mm";
                break;
            case 17:
                //Quick-E+ (32 km/hr = 20 mph). :2157 mm
                resultCategory = "Quick-E+ (32 km/hr = 20 mph). :2157 mm";
                break;
            case 18:
                //Road-E+ 1 (45 km/hr = 28 mph). :2172 mm
                resultCategory = "Road-E+ 1 (45 km/hr = 28 mph). :2172 mm";
                break;
            case 19:
                //Quick-E+ (45 km/hr = 28 mph). :2157 mm
                resultCategory = "Quick-E+ (45 km/hr = 28 mph). :2157 mm";
                break;
            case 20:
                //Explore-E+ 2 (25 km/hr). :2238 mm
                resultCategory = "Explore-E+ 2 (25 km/hr). :2238 mm";
                break;
            case 21:
                //Explore-E+ 3 (25 km/hr). :2238 mm
                resultCategory = "Explore-E+ 3 (25 km/hr). :2238 mm";
                break;
            case 22:
                //Explore-E+ 3 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Explore-E+ 3 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 23:
                //Full-E+ 3 (32 km/hr = 20 mph). :2261 mm
                resultCategory = "Full-E+ 3 (32 km/hr = 20 mph). :2261 mm";
                break;
            case 24:
                //Full-E+ 3 (25 km/hr). :2261 mm
                resultCategory = "Full-E+ 3 (25 km/hr). :2261 mm";
                break;
            case 25:
                //Prime-E+ 0 BD (25km/hr). :2160 mm
                resultCategory = "Prime-E+ 0 BD (25km/hr). :2160 mm";
                break;
            case 26:
                //Prime-E+ 1 BD (25km/hr). :2160 mm
                resultCategory = "Prime-E+ 1 BD (25km/hr). :2160 mm";
                break;
            case 27:
                //Vall-E+ 3 (25 km/hr). :2261 mm
                resultCategory = "Vall-E+ 3 (25 km/hr). :2261 mm";
                break;
            case 28:
                //Vall-E+ 3 (32 km/hr = 20 mph). :2261 mm
                resultCategory = "Vall-E+ 3 (32 km/hr = 20 mph). :2261 mm";
                break;
            case 29:
                //ToughRoadE+ GX (25 km/hr). :2286 mm
                resultCategory = "ToughRoadE+ GX (25 km/hr). :2286 mm";
                break;
            case 30:
                //ToughRoadE+ GX (32 km/hr = 20 mph). :2286 mm
                resultCategory = "ToughRoadE+ GX (32 km/hr = 20 mph). :2286 mm";
                break;
            case 31:
                //Full-E+ 2 (45 km/hr = 28 mph). :2261 mm
                resultCategory = "Full-E+ 2 (45 km/hr = 28 mph). :2261 mm";
                break;
            case 32:
                //Rocker E+ (45 km/hr = 28 mph). :2336 mm
                resultCategory = "Rocker E+ (45 km/hr = 28 mph). :2336 mm";
                break;
            case 33:
                //Dirt-E+ 1 S5 (25 km/hr). :2207 mm
                resultCategory = "Dirt-E+ 1 S5 (25 km/hr). :2207 mm";
                break;
            case 34:
                //Dirt-E+ 2 S5 (25 km/hr). :2238 mm
                resultCategory = "Dirt-E+ 2 S5 (25 km/hr). :2238 mm";
                break;
            case 35:
                //Vall-E+ 2 S5 (25 km/hr). :2261 mm
                resultCategory = "Vall-E+ 2 S5 (25 km/hr). :2261 mm";
                break;
            case 36:
                //Quick-E+ FS S5 (25 km/hr). :2157 mm
                resultCategory = "Quick-E+ FS S5 (25 km/hr). :2157 mm";
                break;
            case 37:
                //FastRoadE+ S5 (25 km/hr). :2182 mm
                resultCategory = "FastRoadE+ S5 (25 km/hr). :2182 mm";
                break;
            case 38:
                //Road-E+3 S5 (25 km/hr). :2182 mm
                resultCategory = "Road-E+3 S5 (25 km/hr). :2182 mm";
                break;
            case 39:
                //Explore E+ 0 S5 (25 km/hr). :2242 mm
                resultCategory = "Explore E+ 0 S5 (25 km/hr). :2242 mm";
                break;
            case 40:
                //Explore E+ 1 S5 (25 km/hr). :2242 mm
                resultCategory = "Explore E+ 1 S5 (25 km/hr). :2242 mm";
                break;
            case 41:
                //Amiti-E+ 1 S5 (25 km/hr). :2242 mm
                resultCategory = "Amiti-E+ 1 S5 (25 km/hr). :2242 mm";
                break;
            case 42:
                //Dirt-E+ 2 S5 (32 km/hr = 20 mph). :2238 mm
                resultCategory = "Dirt-E+ 2 S5 (32 km/hr = 20 mph). :2238 mm";
                break;
            case 43:
                //Amiti-E+ 2 S5 (32 km/hr = 20 mph). :2242 mm
                resultCategory = "Amiti-E+ 2 S5 (32 km/hr = 20 mph). :2242 mm";
                break;
            case 44:
                //Road-E+ 1 S5 (45 km/hr = 28 mph). :2182 mm
                resultCategory = "Road-E+ 1 S5 (45 km/hr = 28 mph). :2182 mm";
                break;
            case 45:
                //Full-E+ 2 S5 (25 km/hr). :2261 mm
                resultCategory = "Full-E+ 2 S5 (25 km/hr). :2261 mm";
                break;
            case 46:
                //Dirt-E+ (45 km/hr = 28 mph). :2261 mm
                resultCategory = "Dirt-E+ (45 km/hr = 28 mph). :2261 mm";
                break;
            case 47:
                //Full-E+ (45 km/hr = 28 mph). :2261 mm
                resultCategory = "Full-E+ (45 km/hr = 28 mph). :2261 mm";
                break;
            case 48:
                //Grandtour-E+ 0 (25 km/hr). :2223 mm
                resultCategory = "Grandtour-E+ 0 (25 km/hr). :2223 mm";
                break;
            case 49:
                //Grandtour-E+ 1 (25 km/hr). :2223 mm
                resultCategory = "Grandtour-E+ 1 (25 km/hr). :2223 mm";
                break;
            case 50:
                //Grandtour-E+ 2 (25 km/hr). :2223 mm
                resultCategory = "Grandtour-E+ 2 (25 km/hr). :2223 mm";
                break;
            case 51:
                //Stance E+ 0 (25 km/hr). :2267 mm
                resultCategory = "Stance E+ 0 (25 km/hr). :2267 mm";
                break;
            case 52:
                //Rocker E+ (45 km/hr). :2336 mm
                resultCategory = "Rocker E+ (45 km/hr). :2336 mm";
                break;
            case 53:
                //Fathom E+ 2 (25 km/hr). :2361 mm
                resultCategory = "Fathom E+ 2 (25 km/hr). :2361 mm";
                break;
            case 54:
                //Amiti-E+ 1 (25 km/hr). :2242 mm
                resultCategory = "Amiti-E+ 1 (25 km/hr). :2242 mm";
                break;
            case 55:
                //Amiti-E+ 1 (32 km/hr). :2242 mm
                resultCategory = "Amiti-E+ 1 (32 km/hr). :2242 mm";
                break;
            case 56:
                //ToughRoad E+ GX (45 km/hr). :2286 mm
                resultCategory = "ToughRoad E+ GX (45 km/hr). :2286 mm";
                break;
            case 57:
                //Explore E+1 GTS (32 km/hr). :2242 mm
                resultCategory = "Explore E+1 GTS (32 km/hr). :2242 mm";
                break;
            case 58:
                //Fathom E+ Junior (25 km/hr). :2145 mm
                resultCategory = "Fathom E+ Junior (25 km/hr). :2145 mm";
                break;
            case 59:
                //Fathom E+ 3 (25 km/hr). :2361 mm
                resultCategory = "Fathom E+ 3 (25 km/hr). :2361 mm";
                break;
            case 60:
                //QUICK E+ (32 km/hr). :2201 mm
                resultCategory = "QUICK E+ (32 km/hr). :2201 mm";
                break;
            case 61:
                //QUICK E+ (45 km/hr). :2201 mm
                resultCategory = "QUICK E+ (45 km/hr). :2201 mm";
                break;
            case 62:
                //AnyTourE+0 (25 km/hr). :2261 mm
                resultCategory = "AnyTourE+0 (25 km/hr). :2261 mm";
                break;
            case 63:
                //Quick E+ (45 km/hr). :2207 mm
                resultCategory = "Quick E+ (45 km/hr). :2207 mm";
                break;
            default:
                // The fallback text is spelled identically in every table, so one comparison
                // string serves all of them.
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * DU4 table lookup for ids 0 to 31; from id 15 on the texts are compact codes followed by the
     * length rather than model names.
     */
    public static String gevDU4EvCategory (byte imageId) {
        String resultCategory = "";

        switch (imageId) {
            case 0:
                //Prime E+ 1 (25 km/hr). :2223 mm
                resultCategory = "Prime E+ 1 (25 km/hr). :2223 mm";
                break;
            case 1:
                //Prime E+ 2 (25 km/hr). :2223 mm
                resultCategory = "Prime E+ 2 (25 km/hr). :2223 mm";
                break;
            case 2:
                //Grandtour E+ 2 (25 km/hr). :2223 mm
                resultCategory = "Grandtour E+ 2 (25 km/hr). :2223 mm";
                break;
            case 3:
                //Entour E+ 0 (25 km/hr). :2057 mm
                resultCategory = "Entour E+ 0 (25 km/hr). :2057 mm";
                break;
            case 4:
                //Entour E+ 1 (25 km/hr). :2223 mm
                resultCategory = "Entour E+ 1 (25 km/hr). :2223 mm";
                break;
            case 5:
                //Entour E+ 1 26 (25 km/hr). :2057 mm
                resultCategory = "Entour E+ 1 26 (25 km/hr). :2057 mm";
                break;
            case 6:
                //Entour E+ 1 N7 (25 km/hr). :2057 mm
                resultCategory = "Entour E+ 1 N7 (25 km/hr). :2057 mm";
                break;
            case 7:
                //Entour E+ 2 (25 km/hr). :2223 mm
                resultCategory = "Entour E+ 2 (25 km/hr). :2223 mm";
                break;
            case 8:
                //Entour E+ 2 26 (25 km/hr). :2057 mm
                resultCategory = "Entour E+ 2 26 (25 km/hr). :2057 mm";
                break;
            case 9:
                //Grandtour E+ 0 (25 km/hr). :2223 mm
                resultCategory = "Grandtour E+ 0 (25 km/hr). :2223 mm";
                break;
            case 10:
                //DailyTour E+1 (25 km/hr). :2261 mm
                resultCategory = "DailyTour E+1 (25 km/hr). :2261 mm";
                break;
            case 11:
                //Lafree E+ 2 (25 km/hr). :2166 mm
                resultCategory = "Lafree E+ 2 (25 km/hr). :2166 mm";
                break;
            case 12:
                //Lafree E+ 2 (32 km/hr). :2166 mm
                resultCategory = "Lafree E+ 2 (32 km/hr). :2166 mm";
                break;
            case 13:
                //Lafree E+ 1 (32 km/hr). :2166 mm
                resultCategory = "Lafree E+ 1 (32 km/hr). :2166 mm";
                break;
            case 14:
                //E-Youbike (25 km/hr). :1906 mm
                resultCategory = "E-Youbike (25 km/hr). :1906 mm";
                break;
            case 15:
                //X1RC_W2223_F0038T_R18TN8 :2223 mm
                resultCategory = "X1RC_W2223_F0038T_R18TN8 :2223 mm";
                break;
            case 16:
                //X1RC_W2223_F0038T_R1134T :2223 mm
                resultCategory = "X1RC_W2223_F0038T_R1134T :2223 mm";
                break;
            case 17:
                //X1RC_W2223_F0038T_R18TN7 :2223 mm
                resultCategory = "X1RC_W2223_F0038T_R18TN7 :2223 mm";
                break;
            case 18:
                //X1RC_W2057_F0038T_R18TN8 :2057 mm
                resultCategory = "X1RC_W2057_F0038T_R18TN8 :2057 mm";
                break;
            case 19:
                //X1RC_W2223_F0038T_R1136T :2223 mm
                resultCategory = "X1RC_W2223_F0038T_R1136T :2223 mm";
                break;
            case 20:
                //X1RC_W2261_F0046T_R22TN8 :2261 mm
                resultCategory = "X1RC_W2261_F0046T_R22TN8 :2261 mm";
                break;
            case 21:
                //X1RC_W2166_F0038T_R1232T :2166 mm
                resultCategory = "X1RC_W2166_F0038T_R1232T :2166 mm";
                break;
            case 22:
                //X1RC_W2057_F0038T_R1136T :2057 mm
                resultCategory = "X1RC_W2057_F0038T_R1136T :2057 mm";
                break;
            case 23:
                //X1RC_W2223_F0038T_R1232T :2223 mm
                resultCategory = "X1RC_W2223_F0038T_R1232T :2223 mm";
                break;
            case 24:
                //X1RC_W2057_F0038T_R1232T :2057 mm
                resultCategory = "X1RC_W2057_F0038T_R1232T :2057 mm";
                break;
            case 25:
                //X1RC_W2057_F0038T_R18TN7 :2057 mm
                resultCategory = "X1RC_W2057_F0038T_R18TN7 :2057 mm";
                break;
            case 26:
                //X1SB_W2166_F0038T_R1232T :2166 mm
                resultCategory = "X1SB_W2166_F0038T_R1232T :2166 mm";
                break;
            case 27:
                //X1SB_W2166_F0046T_R22TN8 :2166 mm
                resultCategory = "X1SB_W2166_F0046T_R22TN8 :2166 mm";
                break;
            case 28:
                //X1SB_W2210_F0038T_R1136T :2210 mm
                resultCategory = "X1SB_W2210_F0038T_R1136T :2210 mm";
                break;
            case 29:
                //X1SB_W2132_F0038T_R18TN7 :2132 mm
                resultCategory = "X1SB_W2132_F0038T_R18TN7 :2132 mm";
                break;
            case 30:
                //X1SB_W2179_F0042T_R18TN7 :2179 mm
                resultCategory = "X1SB_W2179_F0042T_R18TN7 :2179 mm";
                break;
            case 31:
                //X2LA_W2179_F0042T_R18TN7 :2179 mm
                resultCategory = "X2LA_W2179_F0042T_R18TN7 :2179 mm";
                break;
            default:
                // Ids 32 and above, and negative bytes, end here.
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * DU5 table with a single entry: only id 0 is named and every other byte, negative or not,
     * gives the unknown text.
     */
    public static String gevDU5EvCategory (byte imageId) {
        String resultCategory = "";

        switch (imageId) {
            case 0:
                //ESCAPE RX E+ (24 km/hr).: 2176 mm
                resultCategory = "ESCAPE RX E+ (24 km/hr).: 2176 mm";
                break;
            default:
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * DU6 table for ids 0 to 19, made of compact code strings with the length after the colon.
     */
    public static String gevDU6EvCategory (byte imageId) {
        String resultCategory = "";

        switch (imageId) {
            case 0:
                //X1XA_W2242_F4836T_R1136T :2242 mm
                resultCategory = "X1XA_W2242_F4836T_R1136T :2242 mm";
                break;
            case 1:
                //X1XA_W2242_F0042T_R1136T :2242 mm
                resultCategory = "X1XA_W2242_F0042T_R1136T :2242 mm";
                break;
            case 2:
                //X1XA_W2267_F3828T_R1142T :2267 mm
                resultCategory = "X1XA_W2267_F3828T_R1142T :2267 mm";
                break;
            case 3:
                //X1XA_W2361_F3828T_R1142T :2361 mm
                resultCategory = "X1XA_W2361_F3828T_R1142T :2361 mm";
                break;
            case 4:
                //X1XA_W2267_F0036T_R1142T :2267 mm
                resultCategory = "X1XA_W2267_F0036T_R1142T :2267 mm";
                break;
            case 5:
                //X1XA_W2267_F0036T_R1136T :2267 mm
                resultCategory = "X1XA_W2267_F0036T_R1136T :2267 mm";
                break;
            case 6:
                //X1XA_W2361_F0036T_R1136T :2361 mm
                resultCategory = "X1XA_W2361_F0036T_R1136T :2361 mm";
                break;
            case 7:
                //X1XA_W2145_F0034T_R1136T :2145 mm
                resultCategory = "X1XA_W2145_F0034T_R1136T :2145 mm";
                break;
            case 8:
                //X1XA_W2267_F0042T_R1142T :2267 mm
                resultCategory = "X1XA_W2267_F0042T_R1142T :2267 mm";
                break;
            case 9:
                //X1XA_W2267_F0042T_R1134T :2267 mm
                resultCategory = "X1XA_W2267_F0042T_R1134T :2267 mm";
                break;
            case 10:
                //X1YA_W2242_F4836T_R1136T :2242 mm
                resultCategory = "X1YA_W2242_F4836T_R1136T :2242 mm";
                break;
            case 11:
                //X1YA_W2242_F0042T_R1136T :2242 mm
                resultCategory = "X1YA_W2242_F0042T_R1136T :2242 mm";
                break;
            case 12:
                //X1YA_W2267_F3828T_R1142T :2267 mm
                resultCategory = "X1YA_W2267_F3828T_R1142T :2267 mm";
                break;
            case 13:
                //X1YA_W2361_F3828T_R1142T :2361 mm
                resultCategory = "X1YA_W2361_F3828T_R1142T :2361 mm";
                break;
            case 14:
                //X1YA_W2267_F0036T_R1142T :2267 mm
                resultCategory = "X1YA_W2267_F0036T_R1142T :2267 mm";
                break;
            case 15:
                //X1YA_W2267_F0036T_R1136T :2267 mm
                resultCategory = "X1YA_W2267_F0036T_R1136T :2267 mm";
                break;
            case 16:
                //X1YA_W2361_F0036T_R1136T :2361 mm
                resultCategory = "X1YA_W2361_F0036T_R1136T :2361 mm";
                break;
            case 17:
                //X1YA_W2145_F0034T_R1136T :2145 mm
                resultCategory = "X1YA_W2145_F0034T_R1136T :2145 mm";
                break;
            case 18:
                //X1YA_W2176_F0050T_R1132T :2176 mm
                resultCategory = "X1YA_W2176_F0050T_R1132T :2176 mm";
                break;
            case 19:
                //X1XA_W2267_F0038T_R1150T :2267 mm
                resultCategory = "X1XA_W2267_F0038T_R1150T :2267 mm";
                break;
            default:
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * DU7 table for ids 0 to 24, with bytes outside that range falling to the default.
     */
    public static String gevDU7EvCategory (byte imageId) {
        String resultCategory = "";

        switch (imageId) {
            case 0:
                //X1PB_W2267_F0036T_R1136T :2267 mm
                resultCategory = "X1PB_W2267_F0036T_R1136T :2267 mm";
                break;
            case 1:
                //X1PB_W2267_F0036T_R1150T :2267 mm
                resultCategory = "X1PB_W2267_F0036T_R1150T :2267 mm";
                break;
            case 2:
                //X1PB_W2267_F0038T_R1150T :2267 mm
                resultCategory = "X1PB_W2267_F0038T_R1150T :2267 mm";
                break;
            case 3:
                //X0PB_W2267_F0036T_R1142T :2267 mm
                resultCategory = "X0PB_W2267_F0036T_R1142T :2267 mm";
                break;
            case 4:
                //X1PB_W2267_F0036T_R1142T :2267 mm
                resultCategory = "X1PB_W2267_F0036T_R1142T :2267 mm";
                break;
            case 5:
                //X0PB_W2242_F4836T_R1140T :2242 mm
                resultCategory = "X0PB_W2242_F4836T_R1140T :2242 mm";
                break;
            case 6:
                //X0PB_W2242_F4836T_R1136T :2242 mm
                resultCategory = "X0PB_W2242_F4836T_R1136T :2242 mm";
                break;
            case 7:
                //X0PB_W2267_F0036T_R1051T :2267 mm
                resultCategory = "X0PB_W2267_F0036T_R1051T :2267 mm";
                break;
            case 8:
                //X0PB_W2361_F0036T_R1051T :2361 mm
                resultCategory = "X0PB_W2361_F0036T_R1051T :2361 mm";
                break;
            case 9:
                //X0PB_W2267_F0038T_R1150T :2267 mm
                resultCategory = "X0PB_W2267_F0038T_R1150T :2267 mm";
                break;
            case 10:
                //X0PB_W2361_F0038T_R1150T :2361 mm
                resultCategory = "X0PB_W2361_F0038T_R1150T :2361 mm";
                break;
            case 11:
                //X0PB_W2361_F0036T_R1142T :2361 mm
                resultCategory = "X0PB_W2361_F0036T_R1142T :2361 mm";
                break;
            case 12:
                //X0PB_W2267_F0036T_R1150T :2267 mm
                resultCategory = "X0PB_W2267_F0036T_R1150T :2267 mm";
                break;
            case 13:
                //X1PB_W2361_F0038T_R1150T :2361 mm
                resultCategory = "X1PB_W2361_F0038T_R1150T :2361 mm";
                break;
            case 14:
                //X1PB_W2267_F0036T_R1051T :2267 mm
                resultCategory = "X1PB_W2267_F0036T_R1051T :2267 mm";
                break;
            case 15:
                resultCategory = "";
                break;
            case 16:
                //X0PB_W2182_F5034T_R1132T :2182 mm
                resultCategory = "X0PB_W2182_F5034T_R1132T :2182 mm";
                break;
            case 17:
                //X1PB_W2182_F5034T_R1132T :2182 mm
                resultCategory = "X1PB_W2182_F5034T_R1132T :2182 mm";
                break;
            case 18:
                //X1TB_W2182_F5034T_R1132T :2182 mm
                resultCategory = "X1TB_W2182_F5034T_R1132T :2182 mm";
                break;
            case 19:
                //X0PB_W2242_F0042T_R1142T :2242 mm
                resultCategory = "X0PB_W2242_F0042T_R1142T :2242 mm";
                break;
            case 20:
                //X1PB_W2242_F0042T_R1142T :2242 mm
                resultCategory = "X1PB_W2242_F0042T_R1142T :2242 mm";
                break;
            case 21:
                //X1TB_W2242_F0042T_R1142T :2242 mm
                resultCategory = "X1TB_W2242_F0042T_R1142T :2242 mm";
                break;
            case 22:
                //X0PB_W2210_F0042T_R1132T :2210 mm
                resultCategory = "X0PB_W2210_F0042T_R1132T :2210 mm";
                break;
            case 23:
                //X1PB_W2210_F0042T_R1132T :2210 mm
                resultCategory = "X1PB_W2210_F0042T_R1132T :2210 mm";
                break;
            case 24:
                //X1TB_W2210_F0042T_R1132T :2210 mm
                resultCategory = "X1TB_W2210_F0042T_R1132T :2210 mm";
                break;
            default:
                resultCategory = "Unknow category";
                break;
        }

        return resultCategory;
    }

    /**
     * Returns one 16-byte row of the static key table, chosen by row index. Indexes outside 0
     * through 15 return null, so callers must handle null before passing the key to aesEncrypt or
     * aesDecrypt.
     */
    public static byte[] getAesKey (byte row) {

        // The lower bound matters because a byte above 127 arrives negative, and an unchecked
        // negative index would throw ArrayIndexOutOfBoundsException.
        if (row >= 16 || row < 0) return null;

        // The table's own array is returned, not a copy, so writing into it changes the key that
        // every later call for that row receives.
        return aesTable[row];
    }

    /**
     * Encrypts with AES in ECB mode without padding, building a fresh Cipher per call. The key
     * must be 16, 24 or 32 bytes and the data a whole number of 16-byte blocks; ECB processes each
     * block on its own, so no IV is needed or returned.
     */
    public static byte[] aesEncrypt(byte[] data,byte[] key)
    {
        try {

            //generate aes key
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // init throws InvalidKeyException for a key length AES does not accept, which the
            // catch below turns into a null return.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);


            // With NoPadding, doFinal throws IllegalBlockSizeException when the data length is not
            // a multiple of 16, so a 20-byte input fails while 32 bytes yield 32 encrypted bytes.
            byte[] encrypted = cipher.doFinal(data);

            return encrypted;
        } catch(Exception e) {
            // Every failure, a null key included, is printed and swallowed, so null is the only
            // error signal callers receive.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of aesEncrypt with the same transformation string, so output of aesEncrypt under the
     * same key decrypts back to the original bytes; input lengths follow the same 16-byte block
     * rule.
     */
    public static byte[] aesDecrypt(byte[] encrypted, byte[] key)
    {
        try {
            //generate aes key
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

            // Instantiate the cipher
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);


            // The output length equals the input length because no padding is stripped.
            byte[] original = cipher.doFinal(encrypted);

            return original;
        } catch(Exception e) {
            // As in aesEncrypt, any exception collapses into a null result after the stack trace
            // is printed.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sixteen rows of sixteen bytes; this initializer runs before the static block below because
     * static initializers execute in textual order, and the block then replaces each row with a
     * freshly parsed array.
     */
    private static byte[][] aesTable = new byte[16][16];


    /**
     * Runs once when the class is initialised, before any static method can execute, so getAesKey
     * always sees filled rows. Each row string becomes exactly one table row, in list order.
     */
    static
    {
        // Rows are collected as text first and parsed below, so a string's position in the list is
        // the row index getAesKey uses.
        List<String> aesTemp = new ArrayList<String>();
        // AES key rows, 16 bytes each
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");

        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");
        aesTemp.add("0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00");

        // i tracks the row being filled; more than sixteen strings would push it past the end and
        // fail class initialisation with an ArrayIndexOutOfBoundsException.
        int i =0 ;
        for (String aky : aesTemp) {

            // A new 16-byte buffer per row keeps rows from sharing storage; more than 16 tokens in
            // a row would throw BufferOverflowException, and fewer would leave the remaining
            // positions as allocate created them.
            ByteBuffer akyBuffer = ByteBuffer.allocate(16);
            // Trimming applies only to the whole string, so tokens must not carry spaces after the
            // commas or hexToByte would fail to parse them.
            String[] akys = aky.trim().split(",");

            for(String rbt : akys)
            {
                akyBuffer.put(GEVUtil.hexToByte(rbt));
            }
            // array() returns the buffer's backing array itself, and since the buffer is discarded
            // afterwards the table row is the only holder of it.
            aesTable[i] = akyBuffer.array();
            i++;
        }
    }


    /**
     * Mutable holder pairing an int index with a key byte array, with no logic beyond getters and
     * setters.
     */
    public static class RandomResult {
        /**
         * Defaults to 0 until setIndex is called.
         */
        private int index;
        /**
         * Null until setKey is called.
         */
        private byte []key;

        public int getIndex() {
            return index;
        }

        public byte[] getKey() {
            return key;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * The caller's array is stored by reference, so later writes to it by the caller show
         * through getKey.
         */
        public void setKey(byte[] key) {
            this.key = key;
        }
    }
}
