/*
 * Declares message class zza with an int, a zzac reference and a byte flag, all reached through
 * dynamicMethod, which switches on the zzau.zzf ordinal. Ordinals 0 and 1 read and set the flag, 2
 * builds from the default zzc, 3 and 4 create a new zza or zza_2, 5 returns zzc, and 6 returns a
 * lazily cached parser.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;

public final class zzga {
   public static final class zza extends zzau<zzga.zza, zzga.zza.zza_2> implements zzcf {
      public static volatile zzcn<zzga.zza> zze;
      public static final zzga.zza zzc = new zzga.zza();
      public int zza_6;
      public zzac zzb;
      public byte zzd = 2;

      static {
         // zzc is assigned before this block runs because static initializers follow source order.
         zzau.zza(zzga.zza.class, zzc);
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
               return new zzga.zza();
            case 4:
               return new zzga.zza.zza_2();
            case 5:
               return zzc;
            case 6:
               // parser is created lazily, once
               zzcn parser = zze;
               if (parser == null) {
                  synchronized (zzga.zza.class) {
                     parser = zze;
                     // The second null check under the class lock stops two racing threads from
                     // each storing a parser.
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

      public static final class zza_2 extends zzau.zza<zzga.zza, zzga.zza.zza_2> implements zzcf {
         public zza_2() {
            super(zzga.zza.zzc);
         }
      }
   }
}
