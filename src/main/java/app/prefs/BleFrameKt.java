/*
 * Helpers for raw BLE frame byte arrays: an XOR checksum, unsigned byte conversion, reading a
 * length byte at a fixed offset and slicing out a payload.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class BleFrameKt {
   // XOR of all bytes of the frame.
   public static final byte xorChecksum(byte[] $this$crc) {
      Intrinsics.checkNotNullParameter($this$crc, "$this$crc");
      // An empty array throws UnsupportedOperationException instead of yielding 0. Example: {0x01,
      // 0x02, 0x04} gives 0x01 ^ 0x02 = 0x03, then 0x03 ^ 0x04 = 0x07.
      if ($this$crc.length != 0) {
         byte checksum = $this$crc[0];
         int lastIndex = $this$crc.length - 1;

         for (int index = 1; index <= lastIndex; index++) {
            checksum ^= $this$crc[index];
         }

         return checksum;
      } else {
         throw new UnsupportedOperationException("Empty array can't be reduced.");
      }
   }

   public static final int toUnsigned(byte $this$toUnsigned) {
      // Masks to the low 8 bits, so a negative byte such as -1 becomes 255 rather than -1.
      return $this$toUnsigned & 255;
   }

   public static final int readTdDataLength(byte[] $this$tdDataLength) {
      Intrinsics.checkNotNullParameter($this$tdDataLength, "$this$tdDataLength");
      // Reads index 18 as unsigned; an array shorter than 19 bytes throws
      // ArrayIndexOutOfBoundsException.
      return toUnsigned($this$tdDataLength[18]);
   }

   public static final byte[] dataPayload(byte[] $this$dataPayload, int length) {
      Intrinsics.checkNotNullParameter($this$dataPayload, "$this$dataPayload");
      // Skips the first two bytes and copies the next length bytes; e.g. length 3 copies indices 2
      // to 4. copyOfRange throws if length + 2 exceeds the array size.
      return ArraysKt.copyOfRange($this$dataPayload, 2, length + 2);
   }
}
