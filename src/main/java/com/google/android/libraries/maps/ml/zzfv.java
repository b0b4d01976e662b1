/*
 * Declares one message class, zza, holding an int, a zzem reference and a byte flag. Its
 * dynamicMethod switches on the ordinal of a zzau.zzf value, and each case does one thing: reads
 * or sets that flag, builds a result from the shared default instance zzc, creates a new zza or
 * zza_2, returns zzc, or returns a parser built once and cached in zze.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.messages.zzem;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzfv {
   public static final class zza extends zzau<zzfv.zza, zzfv.zza.zza_2> implements zzcf {
      public static volatile zzcn<zzfv.zza> zze;
      public static final zzfv.zza zzc = new zzfv.zza();
      public int zza_6;
      public zzem zzb;
      public byte zzd = 2;

      static {
         zzau.zza(zzfv.zza.class, zzc);
      }

      @Override
      public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               return this.zzd;
            case 1:
               // A null arg0 stores 0 and any other value stores 1, so the starting value 2 is
               // never written back here.
               this.zzd = (byte) (arg0 == null ? 0 : 1);
               return null;
            case 2:
               Object[] objects = new Object[]{"", ""};
               return zzau.zza(zzc, "", objects);
            case 3:
               return new zzfv.zza();
            case 4:
               return new zzfv.zza.zza_2();
            case 5:
               return zzc;
            case 6:
               // parser is created lazily, once
               zzcn parser = zze;
               if (parser == null) {
                  synchronized (zzfv.zza.class) {
                     parser = zze;
                     // The second read under the lock lets a thread that lost the race reuse the
                     // parser the winner stored.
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

      public static final class zza_2 extends zzau.zza<zzfv.zza, zzfv.zza.zza_2> implements zzcf {
         public zza_2() {
            super(zzfv.zza.zzc);
         }
      }
   }
}
