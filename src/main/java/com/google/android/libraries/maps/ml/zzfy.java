/*
 * Declares three message classes, zzc, zza and zzb, each with the same dynamicMethod dispatch over
 * zzau.zzf ordinals 0 to 6 and a default instance registered in a static block. They nest: zzc
 * holds a list of zza messages, each zza has a zzfg.zzd field, and zzb holds a single zzac
 * reference. Any ordinal outside 0 to 6 throws UnsupportedOperationException in every class.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzfy {
   public static final class zzc extends zzau<zzfy.zzc, zzfy.zzc.zza> implements zzcf {
      public static volatile zzcn<zzfy.zzc> zze;
      public static final zzfy.zzc zzc_3 = new zzfy.zzc();
      public int zza;
      /**
       * The flag starts at 2. Case 0 returns it, and case 1 replaces it with 0 for a null argument
       * or 1 otherwise.
       */
      public byte zzd = 2;
      /**
       * All instances begin sharing the single zzcr.zzb object, retyped through the raw zzbg type
       * to a list of zzfy.zza.
       */
      public zzbg<zzfy.zza> zzb = (zzbg<zzfy.zza>) (zzbg) zzcr.zzb;

      static {
         // The field initializer above has already set zzc_3, since static code runs top to
         // bottom, so a non-null default is passed.
         zzau.zza(zzfy.zzc.class, zzc_3);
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
               // The zzfy.zza class literal lines up with the element type of the list field zzb.
               Object[] objects = new Object[]{"", "", zzfy.zza.class};
               return zzau.zza(zzc_3, "", objects);
            case 3:
               return new zzfy.zzc();
            case 4:
               return new zzfy.zzc.zza();
            case 5:
               return zzc_3;
            case 6:
               // parser is created lazily, once
               zzcn parser = zze;
               if (parser == null) {
                  synchronized (zzfy.zzc.class) {
                     parser = zze;
                     if (parser == null) {
                        // Re-read inside the lock so that only the first thread to get here
                        // creates the parser; later callers take the fast path at the first null
                        // check.
                        parser = new zzau.zzc<>(zzc_3);
                        zze = parser;
                     }
                  }
               }
               return parser;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static final class zza extends zzau.zza<zzfy.zzc, zzfy.zzc.zza> implements zzcf {
         public zza() {
            // Passes the shared default zzc_3 to the superclass, so every zza created by case 4
            // starts from it.
            super(zzfy.zzc.zzc_3);
         }
      }
   }

   public static final class zza extends zzau<zzfy.zza, zzfy.zza.zza_2> implements zzcf {
      public static volatile zzcn<zzfy.zza> zze;
      public static final zzfy.zza zzc = new zzfy.zza();
      public int zza_6;
      public zzfg.zzd zzb;
      public byte zzd = 2;

      static {
         zzau.zza(zzfy.zza.class, zzc);
      }

      @Override
      public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               return this.zzd;
            case 1:
               // For example, a null arg0 stores 0, and any non-null arg0, whatever its value,
               // stores 1.
               this.zzd = (byte) (arg0 == null ? 0 : 1);
               return null;
            case 2:
               Object[] objects = new Object[]{"", ""};
               return zzau.zza(zzc, "", objects);
            case 3:
               return new zzfy.zza();
            case 4:
               return new zzfy.zza.zza_2();
            case 5:
               return zzc;
            case 6:
               // parser is created lazily, once
               zzcn parser = zze;
               if (parser == null) {
                  synchronized (zzfy.zza.class) {
                     parser = zze;
                     if (parser == null) {
                        parser = new zzau.zzc<>(zzc);
                        zze = parser;
                     }
                  }
               }
               // Returns the same parser object on every call after the first.
               return parser;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static final class zza_2 extends zzau.zza<zzfy.zza, zzfy.zza.zza_2> implements zzcf {
         public zza_2() {
            super(zzfy.zza.zzc);
         }
      }
   }

   public static final class zzb extends zzau<zzfy.zzb, zzfy.zzb.zza> implements zzcf {
      public static volatile zzcn<zzfy.zzb> zze;
      public static final zzfy.zzb zzc = new zzfy.zzb();
      public int zza;
      public zzac zzb_5;
      public byte zzd = 2;

      static {
         zzau.zza(zzfy.zzb.class, zzc);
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
               return new zzfy.zzb();
            case 4:
               // Case 4 returns a new nested zza, whose constructor binds it to the default zzc.
               return new zzfy.zzb.zza();
            case 5:
               return zzc;
            case 6:
               // parser is created lazily, once
               zzcn parser = zze;
               if (parser == null) {
                  synchronized (zzfy.zzb.class) {
                     parser = zze;
                     if (parser == null) {
                        parser = new zzau.zzc<>(zzc);
                        zze = parser;
                     }
                  }
               }
               return parser;
            default:
               // Ordinals past 6 are not handled by this class.
               throw new UnsupportedOperationException();
         }
      }

      public static final class zza extends zzau.zza<zzfy.zzb, zzfy.zzb.zza> implements zzcf {
         public zza() {
            super(zzfy.zzb.zzc);
         }
      }
   }
}
