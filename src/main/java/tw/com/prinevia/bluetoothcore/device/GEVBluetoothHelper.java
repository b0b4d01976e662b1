package tw.com.prinevia.bluetoothcore.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frame building and advertising-record parsing shared by the GEV managers and GEVUtil.
 */
public class GEVBluetoothHelper {

    /**
     * One advertising data structure: [length][type][data], length counting type and data.
     */
    public static class AdRecord {
        private final int type;
        private final byte[] data;

        public AdRecord(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public byte[] getData() {
            return data;
        }
    }

    /**
     * Splits a raw scan record into its AD structures; stops at the first zero length or at a
     * structure that runs past the end of the record.
     */
    public static List<AdRecord> parseScanRecord(byte[] scanRecord) {
        List<AdRecord> records = new ArrayList<>();
        if (scanRecord == null) return records;
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) break;
            int type = scanRecord[index + 1] & 0xFF;
            records.add(new AdRecord(type, Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length)));
            index += length + 1;
        }
        return records;
    }

    public static byte[] buildPassthroughCommand(byte command) {
        return buildPassthroughCommand(command, new byte[0]);
    }

    /**
     * Frame FB 21, the 16-byte block [command, payload length, payload, zero padding] encrypted
     * with the key whose index is the payload length, that index, then the CRC of all before it.
     */
    public static byte[] buildPassthroughCommand(byte command, byte[] payload) {
        byte length = (byte) payload.length;
        byte[] plain = new byte[16];
        plain[0] = command;
        plain[1] = length;
        System.arraycopy(payload, 0, plain, 2, payload.length);
        byte[] encrypted = GEVUtil.aesEncrypt(plain, GEVUtil.getAesKey(length));
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xFB;
        frame[1] = 0x21;
        System.arraycopy(encrypted, 0, frame, 2, 16);
        frame[18] = length;
        frame[19] = GEVUtil.crc(Arrays.copyOf(frame, 19));
        return frame;
    }
}
