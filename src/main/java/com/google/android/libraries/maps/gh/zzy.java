/*
 * Memberless concrete subclass of zza; zzz holds one instance as field zzc.
 */
package com.google.android.libraries.maps.gh;

public final class zzy extends zza {}
