/*
 * Memberless concrete subclass of zzb; zzz holds one instance as field zza.
 */
package com.google.android.libraries.maps.gh;

public final class zzx extends zzb {}
