/*
 * Declares the top-level message class zzfx, which holds an int and a nested zzfw.zza message. Its
 * dynamicMethod dispatches on the zzau.zzf ordinal to read or set the byte flag zzd, build a
 * result from the default zzc, create new zzfx or zzfx.zza objects, return zzc, or return the
 * parser cached in zze.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfx extends zzau<zzfx, zzfx.zza> implements zzcf {
   public static volatile zzcn<zzfx> zze;
   public static final zzfx zzc = new zzfx();
   public int zza;
   public zzfw.zza zzb;
   public byte zzd = 2;

   static {
      zzau.zza(zzfx.class, zzc);
   }

   @Override
   public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return this.zzd;
         case 1:
            this.zzd = (byte) (arg0 == null ? 0 : 1);
            return null;
         case 2:
            Object[] objects = new Object[]{"", ""};
            return zzau.zza(zzc, "", objects);
         case 3:
            return new zzfx();
         case 4:
            return new zzfx.zza();
         case 5:
            return zzc;
         case 6:
            // parser is created lazily, once
            zzcn parser = zze;
            if (parser == null) {
               // Locking on zzfx.class serializes creation, and the re-read under the lock keeps a
               // second parser from replacing the first.
               synchronized (zzfx.class) {
                  parser = zze;
                  if (parser == null) {
                     parser = new zzau.zzc<>(zzc);
                     zze = parser;
                  }
               }
            }
            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static final class zza extends zzau.zza<zzfx, zzfx.zza> implements zzcf {
      public zza() {
         super(zzfx.zzc);
      }
   }
}
