/*
 * Stateless comparator that orders zzda renders by the zzh field of their zza() value. zzbs uses
 * the shared instance zza to sort its collected renders.
 */
package com.google.android.libraries.maps.ct;

import com.google.android.libraries.maps.il.zzaz;

import java.util.Comparator;

public final class zzbv implements Comparator {
    public static final Comparator zza = new zzbv();

    @Override
    public final int compare(Object o1, Object o2) {
        zzda first = (zzda) o1;
        zzda second = (zzda) o2;
        return zzaz.zza.zza(first.zza().zzh, second.zza().zzh).zza();
    }
}
