/*
 * Pool subclass created with 1200 and a name. It supplies fresh zzcd entries, which zzca's pool
 * hands out through zzc().
 */
package com.google.android.libraries.maps.ct;

public final class zzch extends com.google.android.libraries.maps.ei.zzs {
    public zzch(String name) {
        super(1200, name);
    }

    @Override
    public final Object zza() {
        return new zzcd();
    }
}
