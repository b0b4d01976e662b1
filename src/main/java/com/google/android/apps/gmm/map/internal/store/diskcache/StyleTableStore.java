/*
 * Caches two kinds of style payloads in the shared SqliteDiskCache: style tables under key type
 * STYLE_TABLE, and common style data under COMMON_STYLE_DATA. Writers pass the bytes through
 * zzi.zza, record the input length in metadata zze, and set an expiry 45 days past clock.zzb().
 * Style tables also get a format tag "1", "2" or "3" in zzc_3. Readers rebuild the same key, fetch
 * the row, call zzi.zza with the stored length and then parse. They delete any row whose tag is
 * unknown, whose recorded length is zero or whose decoding throws IOException. zzb and zzd only
 * test whether a row exists.
 */
package com.google.android.apps.gmm.map.internal.store.diskcache;

import com.google.android.libraries.maps.cf.zzan;
import com.google.android.libraries.maps.cf.zzaz;
import com.google.android.libraries.maps.cf.zzbb;
import com.google.android.libraries.maps.fu.zzo;
import com.google.android.libraries.maps.style.zzu;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.machinelearning.zzhg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class StyleTableStore implements com.google.android.libraries.maps.cl.zzb {
    /**
     * 45 days is 3,888,000,000 ms. Both writers add it to clock.zzb() for every entry they store.
     */
    public static final long CACHE_EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(45);
    public final SqliteDiskCache diskCache;
    /**
     * Passed to zzbb.zza when style tables are parsed. Common style data is parsed without it.
     */
    public final zzhg.zza extensionRegistry;
    public final com.google.android.libraries.maps.hj.zza clock;

    public StyleTableStore(SqliteDiskCache diskCache, com.google.android.libraries.maps.hj.zza clock, zzhg.zza extensionRegistry) {
        this.diskCache = diskCache;
        this.clock = clock;
        this.extensionRegistry = extensionRegistry;
    }

    /**
     * Returns the parsed style table, or null. Null comes back on a miss, a lookup IOException, an
     * unknown format tag, a zero recorded length or an IOException while decoding. In all but the
     * first two cases the row is also deleted, so the same entry is not fetched again.
     */
    @Override // com.google.android.libraries.maps.cl.zzb
    public final zzaz zza(String key) {
        zzau.zza keyBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        // This builder sets the string before the type, unlike the others. Both fields still end
        // up with the same values, so the key matches the one the writer stored.
        key.getClass();
        keyProto.zza |= 2;
        keyProto.zzc_3 = key;
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.STYLE_TABLE.getNumber();
        keyProto.zza |= 1;
        com.google.android.libraries.maps.ds.zzb.zzb_2 request =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzg();
        com.google.android.libraries.maps.ds.zzb.zza result;
        try {
            result = this.diskCache.getResource(request);
            if (result == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        zzaz styleEntry = null;
        com.google.android.libraries.maps.le.zza.zza_2 desiredFormat;
        com.google.android.libraries.maps.ds.zzb.zzc contentMetadata =
                result.zzb_5 == null ? com.google.android.libraries.maps.ds.zzb.zzc.zzf : result.zzb_5;
        // This mapping must mirror the writer zza(String, byte[], format): "1" is
        // MULTIZOOM_STYLE_TABLE, "2" is COMPACT_MULTIZOOM_STYLE_TABLE and "3" is the inlining
        // variant. For example, a row tagged "2" is decoded and parsed as
        // COMPACT_MULTIZOOM_STYLE_TABLE.
        if (contentMetadata.zzc_3.equals("1")) {
            desiredFormat = com.google.android.libraries.maps.le.zza.zza_2.MULTIZOOM_STYLE_TABLE;
        } else {
            contentMetadata =
                    result.zzb_5 == null ? com.google.android.libraries.maps.ds.zzb.zzc.zzf : result.zzb_5;
            if (contentMetadata.zzc_3.equals("2")) {
                desiredFormat = com.google.android.libraries.maps.le.zza.zza_2.COMPACT_MULTIZOOM_STYLE_TABLE;
            } else {
                contentMetadata =
                        result.zzb_5 == null ? com.google.android.libraries.maps.ds.zzb.zzc.zzf : result.zzb_5;
                if (contentMetadata.zzc_3.equals("3")) {
                    desiredFormat = com.google.android.libraries.maps.le.zza.zza_2.COMPACT_MULTIZOOM_STYLE_TABLE_WITH_INLINING;
                } else {
                    // Unknown stored format: drop the entry.
                    String version = contentMetadata.zzc_3;
                    // Any other tag has no matching parse format, so the row is removed. A
                    // DiskCacheException from the delete is swallowed, and the result is null
                    // either way.
                    try {
                        this.diskCache.deleteResource(request);
                        return null;
                    } catch (DiskCacheException e2) {
                        return null;
                    }
                }
            }
        }
        try {
            byte[] content = result.zzc.zzc();
            long decompressedSize =
                    (result.zzb_5 == null ? com.google.android.libraries.maps.ds.zzb.zzc.zzf : result.zzb_5).zze;
            // A recorded length of zero skips decoding and falls through to the delete below. For
            // a row with zze 12,000, zzi.zza receives the stored bytes, their length and 12,000.
            // Its result is parsed in the format chosen above.
            if (decompressedSize != 0) {
                content = com.google.android.libraries.maps.du.zzi.zza(content, content.length, (int) decompressedSize);
                styleEntry = zzbb.zza(content, desiredFormat, this.extensionRegistry);
                return styleEntry;
            }
        } catch (IOException e3) {
        }
        // Reached only when decoding was skipped or threw IOException. styleEntry is still null
        // here, so the row is deleted and null is returned.
        try {
            this.diskCache.deleteResource(request);
            return styleEntry;
        } catch (DiskCacheException e4) {
            return styleEntry;
        }
    }

    /**
     * Reports whether a STYLE_TABLE row exists for the key, and answers false on IOException. It
     * neither reads the row nor checks its tag or length, so true does not mean zza(String) will
     * return non-null.
     */
    @Override // com.google.android.libraries.maps.cl.zzb
    public final boolean zzb(String key) {
        boolean containsKey;
        try {
            zzau.zza keyBuilder =
                    (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
            if (keyBuilder.zzc_3) {
                keyBuilder.zzb();
                keyBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                    (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
            keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.STYLE_TABLE.getNumber();
            keyProto.zza |= 1;
            if (keyBuilder.zzc_3) {
                keyBuilder.zzb();
                keyBuilder.zzc_3 = false;
            }
            keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
            // A null key throws NullPointerException here, and the IOException handler does not
            // catch it.
            key.getClass();
            keyProto.zza |= 2;
            keyProto.zzc_3 = key;
            containsKey =
                    this.diskCache.hasResource(
                            (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzg());
        } catch (IOException e) {
            containsKey = false;
        }
        return containsKey;
    }

    /**
     * Reads COMMON_STYLE_DATA rows. There is no format tag, so the only checks are a nonzero
     * recorded length and a decode without IOException. If either check fails, the row is deleted
     * and null is returned.
     */
    @Override // com.google.android.libraries.maps.cl.zzb
    public final zzan zzc(String key) {
        zzau.zza keyBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        key.getClass();
        keyProto.zza |= 2;
        keyProto.zzc_3 = key;
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.COMMON_STYLE_DATA.getNumber();
        keyProto.zza |= 1;
        com.google.android.libraries.maps.ds.zzb.zzb_2 request =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzg();
        com.google.android.libraries.maps.ds.zzb.zza result;
        try {
            result = this.diskCache.getResource(request);
            if (result == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        zzan styleEntry = null;
        try {
            byte[] content = result.zzc.zzc();
            long decompressedSize =
                    (result.zzb_5 == null ? com.google.android.libraries.maps.ds.zzb.zzc.zzf : result.zzb_5).zze;
            if (decompressedSize != 0) {
                content = com.google.android.libraries.maps.du.zzi.zza(content, content.length, (int) decompressedSize);
                // The decoded bytes are read from a stream by zzu's GET_PARSER parser, and the
                // resulting zzu is wrapped by zzan.zza.
                return zzan.zza(
                        (zzu) ((zzcn) zzu.zzd.dynamicMethod(zzau.zzf.GET_PARSER, null, null)).zza(new ByteArrayInputStream(content)));
            }
        } catch (IOException e2) {
        }
        try {
            this.diskCache.deleteResource(request);
            return styleEntry;
        } catch (DiskCacheException e3) {
            return styleEntry;
        }
    }

    /**
     * The same presence test as zzb, but for COMMON_STYLE_DATA keys. It also answers false on
     * IOException.
     */
    @Override // com.google.android.libraries.maps.cl.zzb
    public final boolean zzd(String key) {
        boolean containsKey;
        try {
            zzau.zza keyBuilder =
                    (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
            if (keyBuilder.zzc_3) {
                keyBuilder.zzb();
                keyBuilder.zzc_3 = false;
            }
            com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                    (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
            keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.COMMON_STYLE_DATA.getNumber();
            keyProto.zza |= 1;
            if (keyBuilder.zzc_3) {
                keyBuilder.zzb();
                keyBuilder.zzc_3 = false;
            }
            keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
            key.getClass();
            keyProto.zza |= 2;
            keyProto.zzc_3 = key;
            containsKey =
                    this.diskCache.hasResource(
                            (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzg());
        } catch (IOException e) {
            containsKey = false;
        }
        return containsKey;
    }

    /**
     * Stores a style table under STYLE_TABLE. An unsupported format is logged through zzo.zzb and
     * returns false before anything is written. Only the insert sits inside the try. An
     * IOException from the insert returns false, while anything thrown by zzi.zza reaches the
     * caller through the throws clause.
     */
    @Override // com.google.android.libraries.maps.cl.zzb
    public final boolean zza(String key, byte[] styleTable, com.google.android.libraries.maps.le.zza.zza_2 format)
            throws IOException {
        String version;
        // zza(String) reads these tags back from zzc_3. Adding a format means updating both
        // mappings, or rows stored with the new tag are deleted on their first read.
        if (format == com.google.android.libraries.maps.le.zza.zza_2.MULTIZOOM_STYLE_TABLE) {
            version = "1";
        } else if (format == com.google.android.libraries.maps.le.zza.zza_2.COMPACT_MULTIZOOM_STYLE_TABLE) {
            version = "2";
        } else if (format == com.google.android.libraries.maps.le.zza.zza_2.COMPACT_MULTIZOOM_STYLE_TABLE_WITH_INLINING) {
            version = "3";
        } else {
            zzo.zzb("Unsupported style table format %s", format);
            return false;
        }
        // The bytes returned by zzi.zza are what gets stored. The length recorded below is the
        // input's, and the reader passes that length to zzi.zza.
        byte[] compressed = com.google.android.libraries.maps.du.zzi.zza(styleTable, styleTable.length);
        zzau.zza metadataBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzc.zza) com.google.android.libraries.maps.ds.zzb.zzc.zzf.zzf();
        zzau.zza keyBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.STYLE_TABLE.getNumber();
        keyProto.zza |= 1;
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        key.getClass();
        keyProto.zza |= 2;
        keyProto.zzc_3 = key;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzc metadataProto =
                (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zzb_5 = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzg();
        metadataProto.zza |= 1;
        // For example, if clock.zzb() returns 5,000, the expiry is 3,888,005,000.
        long expiry = this.clock.zzb() + CACHE_EXPIRY_MILLIS;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        metadataProto = (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zza |= 8;
        metadataProto.zzd = expiry;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        metadataProto = (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zza |= 2;
        metadataProto.zzc_3 = version;
        // The length is recorded in zze together with bit 0x10. An empty styleTable records 0,
        // which the reader treats as invalid, so it deletes the row on its first read.
        long uncompressedSize = styleTable.length;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        metadataProto = (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zza |= 0x10;
        metadataProto.zze = uncompressedSize;
        com.google.android.libraries.maps.ds.zzb.zzc metadata =
                (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzg();
        try {
            this.diskCache.insertOrUpdateResource(metadata, compressed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores common style data under COMMON_STYLE_DATA, which zzc reads back. It follows the
     * style-table writer but sets no format tag, because zzc parses a single type, zzu.
     */
    @Override // com.google.android.libraries.maps.cl.zzb
    public final boolean zza(String key, byte[] styleData) throws IOException {
        byte[] compressed = com.google.android.libraries.maps.du.zzi.zza(styleData, styleData.length);
        zzau.zza metadataBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzc.zza) com.google.android.libraries.maps.ds.zzb.zzc.zzf.zzf();
        zzau.zza keyBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.COMMON_STYLE_DATA.getNumber();
        keyProto.zza |= 1;
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        key.getClass();
        keyProto.zza |= 2;
        keyProto.zzc_3 = key;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzc metadataProto =
                (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zzb_5 = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzg();
        metadataProto.zza |= 1;
        long expiry = this.clock.zzb() + CACHE_EXPIRY_MILLIS;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        metadataProto = (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zza |= 8;
        metadataProto.zzd = expiry;
        // zzc needs this length to be nonzero. Empty styleData is stored with zze 0 and is removed
        // by zzc on its first read.
        long uncompressedSize = styleData.length;
        if (metadataBuilder.zzc_3) {
            metadataBuilder.zzb();
            metadataBuilder.zzc_3 = false;
        }
        metadataProto = (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzb_4;
        metadataProto.zza |= 0x10;
        metadataProto.zze = uncompressedSize;
        com.google.android.libraries.maps.ds.zzb.zzc metadata =
                (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzg();
        // The caller gets true only when the insert completes. An IOException from the insert
        // yields false.
        try {
            this.diskCache.insertOrUpdateResource(metadata, compressed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
