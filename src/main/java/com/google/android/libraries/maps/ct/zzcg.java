/*
 * Callback contract with three item-level methods taking zzav and one taking a zzcj batch.
 */
package com.google.android.libraries.maps.ct;

public interface zzcg {
    boolean e_();

    void zza(zzav item);

    void zza(zzcj batch);

    void zzb(zzav item);
}
