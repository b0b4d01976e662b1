package com.google.android.libraries.maps.cf;

import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzcn;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Reads and writes a header block.
 *
 * The wire format of a block is as follows:
 * <pre>
 *   MAGIC | blocksize (4 bytes, big-endian) | block
 * </pre>
 *
 * MAGIC is a signature that identifies the block.
 * blocksize encodes the length of the block; a negative value marks a gzip-compressed block.
 * block is the proto encoded data.
 */
public final class zzaj {

  /**
   * Signature written before every block and compared byte for byte on read.
   */
  public static final byte[] zza_5 = {
      'L', 'T', 'I', 'P', '\n',
  };

  public com.google.android.libraries.maps.mm.zzx.zzd zzb;
  public com.google.android.libraries.maps.mm.zzx.zza zzc;

  /**
   * Parses the header block at the start of the buffer.
   *
   * @param header the buffer data to decode
   * @param limit the number of valid bytes in the buffer
   * @return the position past the end of the header, 0 if there is no header, or -1 if the
   *     header runs past the limit
   */
  public final int zza(byte[] header, int limit) {
    // degenerate condition
    boolean missingHeader = (limit < zzaj.zza_5.length);
    // Any mismatch, or a buffer shorter than the signature, means there is no header and the
    // result stays 0.
    for (int i = 0; !missingHeader && i < zzaj.zza_5.length; i++) {
      if (header[i] != zzaj.zza_5[i]) {
        missingHeader = true;
      }
    }
    // This also stays 0 when parsing fails with an IOException.
    int res = 0;
    if (!missingHeader) {
      try {
        // parse block size
        int offset = zzaj.zza_5.length;
        byte[] arry = new byte[4];
        // The buffer must hold the signature plus four size bytes, or arraycopy throws.
        System.arraycopy(header, offset, arry, 0, 4);
        com.google.android.libraries.maps.ij.zzae.zza(true, "array too small: %s < %s", 4, 4);
        int size =
            com.google.android.libraries.maps.jh.zzd.zza(arry[0],
                arry[1],
                arry[2],
                arry[3]);

        // The sign only flags compression and the magnitude is the byte count, so -120 means 120
        // gzip bytes.
        int actualSize = Math.abs(size);
        // decode the header
        InputStream stream = new ByteArrayInputStream(header, offset + 4, actualSize);
        // negative is gzip
        if (size < 0) {
          stream = new GZIPInputStream(stream);
        }
        zzb = (com.google.android.libraries.maps.mm.zzx.zzd)
            ((zzcn) com.google.android.libraries.maps.mm.zzx.zzd.zzd_3.dynamicMethod(
                com.google.android.libraries.maps.lv.zzau.zzf.GET_PARSER, null, null))
                .zza(stream);
        stream.close();
        // Clears the cached metadata so zza() derives it again from the newly parsed header.
        zzc = null;
        // position past header
        res = offset + 4 + actualSize;
      } catch (IOException ioException) {
        new RuntimeException(ioException);
        com.google.android.libraries.maps.fu.zzo.zza();
      }
    }
    // the header runs past the end of the valid data
    return (limit - res) < 0 ? -1 : res;
  }

  /**
   * Returns the decoded metadata block, or null if the header has none.
   */
  public final com.google.android.libraries.maps.mm.zzx.zza zza() {
    // Metadata is derived once and cached in zzc. Presence bit 4 marks that the block carries it.
    if (zzc == null) {
      com.google.android.libraries.maps.mm.zzx.zzd payload = zzb;
      if (payload != null && (payload.zza & 4) != 0) {
        com.google.android.libraries.maps.mm.zzx.zza metadata = zzb.zzc;
        // A set bit with a null field falls back to the default instance, so the result is then
        // never null.
        zzc = metadata == null ? com.google.android.libraries.maps.mm.zzx.zza.zze : metadata;
      }
    }
    return zzc;
  }

  /**
   * Utility method for appending a full block to a particular output stream.
   *
   * @param labels labels stored in the metadata
   * @param interactive values stored in the metadata
   * @param z3dVersion version stored in the metadata
   */
  public static void zza(
      String[] labels, String[] interactive, int z3dVersion, DataOutputStream stream)
      throws IOException {
    // uncompressed
    com.google.android.libraries.maps.lv.zzau.zza builder =
        (com.google.android.libraries.maps.mm.zzx.zzd.zza)
            com.google.android.libraries.maps.mm.zzx.zzd.zzd_3.zzf();

    // metadata
    if (labels != null || interactive != null) {
      // Metadata is built only when labels or interactive values are given, so without them
      // z3dVersion is not written.
      com.google.android.libraries.maps.lv.zzau.zza metadataBuilder =
          (com.google.android.libraries.maps.mm.zzx.zza.zza_2)
              com.google.android.libraries.maps.mm.zzx.zza.zze.zzf();

      if (labels != null) {
        for (String label : labels) {
          // The builder is prepared once before its message is first changed, and the cleared flag
          // skips this step later.
          if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
          }
          com.google.android.libraries.maps.mm.zzx.zza metadata =
              (com.google.android.libraries.maps.mm.zzx.zza) metadataBuilder.zzb_4;
          // A null entry throws a NullPointerException here, and entries added before it remain.
          label.getClass();
          com.google.android.libraries.maps.lv.zzbg<String> list = metadata.zzb;
          if (!list.zza()) {
            metadata.zzb = com.google.android.libraries.maps.lv.zzau.zza(list);
          }
          metadata.zzb.add(label);
        }
      }
      if (interactive != null) {
        for (String tag : interactive) {
          if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
          }
          com.google.android.libraries.maps.mm.zzx.zza metadata =
              (com.google.android.libraries.maps.mm.zzx.zza) metadataBuilder.zzb_4;
          tag.getClass();
          com.google.android.libraries.maps.lv.zzbg<String> list = metadata.zzc;
          if (!list.zza()) {
            metadata.zzc = com.google.android.libraries.maps.lv.zzau.zza(list);
          }
          metadata.zzc.add(tag);
        }
      }
      if (metadataBuilder.zzc_3) {
        metadataBuilder.zzb();
        metadataBuilder.zzc_3 = false;
      }
      com.google.android.libraries.maps.mm.zzx.zza metadata =
          (com.google.android.libraries.maps.mm.zzx.zza) metadataBuilder.zzb_4;
      // Sets presence bit 1 together with the version value.
      metadata.zza_6 |= 1;
      metadata.zzd = z3dVersion;
      if (builder.zzc_3) {
        builder.zzb();
        builder.zzc_3 = false;
      }
      com.google.android.libraries.maps.mm.zzx.zzd block =
          (com.google.android.libraries.maps.mm.zzx.zzd) builder.zzb_4;
      com.google.android.libraries.maps.mm.zzx.zza builtMetadata =
          (com.google.android.libraries.maps.mm.zzx.zza)
              (com.google.android.libraries.maps.lv.zzau) metadataBuilder.zzg();
      builtMetadata.getClass();
      block.zzc = builtMetadata;
      // This is the same bit 4 that the reader's zza() checks before returning metadata.
      block.zza |= 4;
    }

    // The layout mirrors the reader: signature, then a four-byte big-endian size, then the
    // message. No gzip wrapping is applied here.
    stream.write(zzaj.zza_5);
    zzcd msg = (com.google.android.libraries.maps.lv.zzau) builder.zzg();
    // The wrapper writes through to the same stream, so the size lands between the signature and
    // the message.
    DataOutputStream data = new DataOutputStream(stream);
    data.writeInt(msg.zzg());
    msg.zza(stream);
  }
}
