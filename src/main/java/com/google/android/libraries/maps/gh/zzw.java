/*
 * Abstract int source; zzt.zzd returns zza() of the zzw it holds.
 */
package com.google.android.libraries.maps.gh;

public abstract class zzw {
    public abstract int zza();
}
