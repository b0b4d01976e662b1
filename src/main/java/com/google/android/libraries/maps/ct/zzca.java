/*
 * Records logging entries for labels into the pending list zzb_4. Each entry is taken from the
 * zzch pool in zza and stamped with a sequence number from zzc(). There are three kinds of entry:
 * label entries with FULL or PARTIAL state, outcome entries with TRUMPED or REPRESSED state, and
 * REMOVE entries for a slot. zzb() resets every pending entry, returns it to the pool and clears
 * the lists. Two monitors are used: zzb_4 guards the list and the counter, and this guards zzd and
 * zze.
 */
package com.google.android.libraries.maps.ct;

import com.google.android.libraries.maps.il.zziz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class zzca {
    /**
     * Pool of zzcd entries: zzc() takes one, and zza(entry) hands one back.
     */
    public final com.google.android.libraries.maps.ei.zzs<zzcd> zza = new zzch("LoggingOp");
    public final List<zzcd> zzb_4 = new ArrayList<>();
    public final Set<com.google.android.libraries.maps.bj.zzaq> zzc = zziz.zza();
    public final com.google.android.libraries.maps.nc.zzx<com.google.android.libraries.maps.bj.zzas> zzd = new com.google.android.libraries.maps.nc.zzx<>((byte) 0);
    public final Map<com.google.android.libraries.maps.lc.zzas, com.google.android.libraries.maps.bj.zzas> zze = new HashMap<>();
    /**
     * Next sequence number. It is read and advanced only while holding the zzb_4 monitor.
     */
    public int zzg = 1;
    public final AtomicInteger zzf = new AtomicInteger();

    // Sequence numbers never take the value 0.
    private final int zzc() {
        if (this.zzg == 0) {
            this.zzg++;
        }
        int sequence = this.zzg;
        this.zzg = sequence + 1;
        return sequence;
    }

    /**
     * Appends a FULL or PARTIAL entry for the label and returns a wrapper of its sequence number.
     * When both label checks fail, it returns ij.zzb.zza and draws no number.
     */
    public final com.google.android.libraries.maps.ij.zzaa<zzcz> zza(zzk label) {
        com.google.android.libraries.maps.dr.zzb.zzc.zza();
        if (!label.zzd() && !label.zzj().zzv().zza()) {
            return (com.google.android.libraries.maps.ij.zzaa<zzcz>) (com.google.android.libraries.maps.ij.zzaa) com.google.android.libraries.maps.ij.zzb.zza;
        }
        synchronized (this.zzb_4) {
            int sequence = zzc();
            zzda options = label.zzj();
            // Read only when options.zzh().zzc() holds; otherwise the entry's zze is null.
            com.google.android.apps.gmm.map.api.model.zzn po = options.zzh().zzc()
                    ? com.google.android.libraries.maps.ij.zzae.zza(options.zzh().zza()).zza.zza() : null;
            zzcd entry = this.zza.zzc();
            int index = label.zzk();
            com.google.android.libraries.maps.lc.zzas renderOp = label.zzj().zza();
            zzcf completion = label.zzl() ? zzcf.PARTIAL : zzcf.FULL;
            entry.zza = index;
            entry.zzb = renderOp;
            entry.zzc = completion.zzc;
            entry.zzd = sequence;
            entry.zze = po;
            this.zzb_4.add(entry);
            return com.google.android.libraries.maps.ij.zzaa.zzb(new zza(sequence));
        }
    }

    public final synchronized boolean zzb(int id) {
        return this.zzd.zza(id);
    }

    /**
     * The two monitors are taken one after the other, never nested. Each entry is reset by
     * entry.zza() before it returns to the pool.
     */
    public final void zzb() {
        synchronized (this.zzb_4) {
            for (zzcd entry : this.zzb_4) {
                this.zza.zza(entry.zza());
            }
            this.zzb_4.clear();
        }
        synchronized (this) {
            this.zzd.clear();
            this.zze.clear();
        }
    }

    /**
     * Logs a trumped or repressed outcome, and only when label.zzj().zzv().zza() holds. Unlike
     * zza(zzk), it records no index or zze and returns nothing.
     */
    public final void zza(zzk label, zzce result) {
        if (label.zzj().zzv().zza()) {
            synchronized (this.zzb_4) {
                int sequence = zzc();
                zzcd entry = this.zza.zzc();
                com.google.android.libraries.maps.lc.zzas renderOp = label.zzj().zza();
                // 0xDEADBEEF marks an unset index.
                entry.zza = -559038737;
                entry.zzb = renderOp;
                entry.zzc = result.zzc;
                entry.zzd = sequence;
                entry.zze = null;
                this.zzb_4.add(entry);
            }
        }
    }

    /**
     * A REMOVE entry draws no sequence number, so it does not advance the counter.
     */
    public final void zza(int slot) {
        synchronized (this.zzb_4) {
            zzcd entry = this.zza.zzc();
            entry.zza = slot;
            // 0xDEADBEEF marks an unset sequence number.
            entry.zzd = -559038737;
            entry.zzb = null;
            entry.zzc = zzcc.REMOVE;
            entry.zze = null;
            this.zzb_4.add(entry);
        }
    }

    public final synchronized void zza() {
        this.zze.clear();
    }
}
