/*
 * Lookup contract: it returns a bj.zzbi.zza for one render op, or all of them in a map keyed by
 * bj.zzp.
 */
package com.google.android.libraries.maps.ct;

import java.util.Map;

public interface zzci {
    com.google.android.libraries.maps.bj.zzbi.zza zza(com.google.android.libraries.maps.lc.zzas renderOp);

    Map<com.google.android.libraries.maps.bj.zzp, com.google.android.libraries.maps.bj.zzbi.zza> zza();
}
