/*
 * Declares message class zzg, which has no fields of its own. Its dynamicMethod still answers
 * ordinals 0 to 6, returning a new zzg or zzg.zza, the default zza, or a parser created once and
 * cached in zzb.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzg extends zzau<zzg, zzg.zza> implements zzcf {
   public static volatile zzcn<zzg> zzb;
   public static final zzg zza = new zzg();

   static {
      zzau.zza(zzg.class, zza);
   }

   @Override
   public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            // With no stored flag, case 0 always returns 1 and case 1 changes nothing.
            return (byte) 1;
         case 1:
            return null;
         case 2:
            // The object array is empty, matching the absence of fields in this class.
            Object[] objects = new Object[0];
            return zzau.zza(zza, "", objects);
         case 3:
            return new zzg();
         case 4:
            return new zzg.zza();
         case 5:
            return zza;
         case 6:
            // parser is created lazily, once
            zzcn parser = zzb;
            if (parser == null) {
               synchronized (zzg.class) {
                  parser = zzb;
                  if (parser == null) {
                     parser = new zzau.zzc<>(zza);
                     zzb = parser;
                  }
               }
            }
            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static final class zza extends zzau.zza<zzg, zzg.zza> implements zzcf {
      public zza() {
         super(zzg.zza);
      }
   }
}
