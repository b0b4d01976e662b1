/*
 * Caches protocol-buffer tables in the shared SqliteDiskCache under keys of type RESOURCE. The
 * writer zza(table) takes the string key from table.zzb_5, sets an expiry 45 days past
 * clock.zzb(), and stores the bytes from table.b_(). The reader zza(String) rebuilds the same key,
 * fetches the row and parses it back with that table type's parser. Both sides swallow
 * IOException, so a failure shows up only as a null read or a write that did not happen.
 */
package com.google.android.apps.gmm.map.internal.store.diskcache;

import com.google.android.libraries.maps.cl.zzc;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbf;
import com.google.android.libraries.maps.lv.zzcn;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ResourceStore implements zzc {
    /**
     * 45 days in milliseconds, 45 × 86,400,000 = 3,888,000,000. It is added to clock.zzb() to give
     * each stored entry its expiry.
     */
    public static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(45);
    public final SqliteDiskCache diskCache;
    public final com.google.android.libraries.maps.hj.zza clock;

    public ResourceStore(SqliteDiskCache diskCache, com.google.android.libraries.maps.hj.zza clock) {
        this.diskCache = diskCache;
        this.clock = clock;
    }

    /**
     * Returns null on a cache miss, on an IOException from the lookup, or when the stored bytes
     * fail to parse. Only a parse failure also deletes the row, so a corrupt entry is not fetched
     * again. The key must be built exactly as the writer builds it, with type RESOURCE plus the
     * string, or every lookup misses.
     */
    @Override // com.google.android.libraries.maps.cl.zzc
    public final com.google.android.libraries.maps.cs.zza zza(String key) {
        zzau.zza keyBuilder =
                (com.google.android.libraries.maps.ds.zzb.zzb_2.zza) com.google.android.libraries.maps.ds.zzb.zzb_2.zzd.zzf();
        // Every field write is preceded by this flag check, and the instance is re-read from zzb_4
        // afterwards. That way each write lands on whatever instance zzb_4 holds after zzb() runs.
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        com.google.android.libraries.maps.ds.zzb.zzb_2 keyProto =
                (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.RESOURCE.getNumber();
        // Bit 1 of zza is set together with zzb_5, and bit 2 together with zzc_3. Each value
        // assignment here is paired with its bit.
        keyProto.zza |= 1;
        if (keyBuilder.zzc_3) {
            keyBuilder.zzb();
            keyBuilder.zzc_3 = false;
        }
        keyProto = (com.google.android.libraries.maps.ds.zzb.zzb_2) keyBuilder.zzb_4;
        // A null key throws NullPointerException here, before any key field is written.
        key.getClass();
        keyProto.zza |= 2;
        keyProto.zzc_3 = key;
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
        com.google.android.libraries.maps.mm.zzl.zzb.zzb_2 table;
        try {
            table =
                    (com.google.android.libraries.maps.mm.zzl.zzb.zzb_2)
                            ((zzcn) com.google.android.libraries.maps.mm.zzl.zzb.zzb_2.zzg.dynamicMethod(zzau.zzf.GET_PARSER, null, null))
                                    .zza(result.zzc);
        } catch (zzbf e2) {
            try {
                // A parse failure removes the row. If that delete itself throws, the method still
                // returns null.
                this.diskCache.deleteResource(request);
                return null;
            } catch (IOException e3) {
                return null;
            }
        }
        com.google.android.libraries.maps.cs.zza resource = new com.google.android.libraries.maps.cs.zza(key);
        resource.zzc = true;
        resource.zza(table);
        return resource;
    }

    /**
     * A null table is ignored. The key comes from table.zzb_5, so a table without one throws
     * NullPointerException at getClass(). The metadata carries the key (bit 1), the expiry in zzd
     * (bit 8) and zzc_3 (bit 2). No length field is set, and the reader parses the stored bytes
     * directly without one.
     */
    @Override // com.google.android.libraries.maps.cl.zzc
    public final void zza(com.google.android.libraries.maps.mm.zzl.zzb.zzb_2 table) {
        if (table == null) {
            return;
        }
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
        keyProto.zzb_5 = com.google.android.libraries.maps.ds.zzc.RESOURCE.getNumber();
        keyProto.zza |= 1;
        String key = table.zzb_5;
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
        // For example, if clock.zzb() returns 1,000, the entry's zzd becomes 3,888,001,000.
        long expiry = this.clock.zzb() + EXPIRY_MILLIS;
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
        metadataProto.zzc_3 = "";
        com.google.android.libraries.maps.ds.zzb.zzc metadata =
                (com.google.android.libraries.maps.ds.zzb.zzc) metadataBuilder.zzg();
        try {
            // A failed insert is dropped silently, so the caller gets no signal that the table was
            // not cached.
            this.diskCache.insertOrUpdateResource(metadata, table.b_());
        } catch (IOException e) {
        }
    }

    @Override // com.google.android.libraries.maps.cl.zzc
    public final void zza() {
    }
}
