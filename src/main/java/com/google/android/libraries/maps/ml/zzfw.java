/*
 * Declares two message classes built on one pattern: a static default instance registered in a
 * static block, a byte flag starting at 2, and a dynamicMethod whose cases 0 to 6 read or set that
 * flag, build a result from the default instance, create new objects, return the default, or
 * lazily create a cached parser. zzb differs in extending zzau.zze, with its nested zza on
 * zzau.zzb. It also carries a list field of zzfg.zzd elements plus fields of several other types.
 */
package com.google.android.libraries.maps.ml;

import com.google.android.libraries.maps.messages.zzed;
import com.google.android.libraries.maps.style.zzs;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.li.zzar;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbg;
import com.google.android.libraries.maps.lv.zzcf;
import com.google.android.libraries.maps.lv.zzcn;
import com.google.android.libraries.maps.lv.zzcr;

public final class zzfw {
   public static final class zzb extends zzau.zze<zzfw.zzb, zzfw.zzb.zza> implements zzcf {
      public static volatile zzcn<zzfw.zzb> zzn;
      public static final zzfw.zzb zzl = new zzfw.zzb();
      public int zza;
      public int zzb_5;
      public int zzc;
      public Object zzd;
      public com.google.android.libraries.maps.lm.zza zzf;
      public zzfd.zzb zzg;
      public zzfj.zze zzh;
      public zzed.zzb zzi;
      public zzed.zzb zzj;
      public zzs zzk;
      public byte zzm = 2;
      /**
       * Every new instance starts with the same zzcr.zzb object, cast through the raw zzbg type so
       * it can be typed as a list of zzfg.zzd; the assignment copies only the reference.
       */
      public zzbg<zzfg.zzd> zze = (zzbg<zzfg.zzd>) (zzbg) zzcr.zzb;

      static {
         // Static initializers run in textual order, so zzl is already built when it is passed to
         // zzau.zza here.
         zzau.zza(zzfw.zzb.class, zzl);
      }

      @Override
      public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               return this.zzm;
            case 1:
               this.zzm = (byte) (arg0 == null ? 0 : 1);
               return null;
            case 2:
               // The zzfg.zzd class literal is the only entry that is not a string, and it matches
               // the element type of the list field zze.
               Object[] objects = new Object[]{"", "", "", "", "", zzfg.zzd.class, "", "", "", "", "", ""};
               return zzau.zza(zzl, "", objects);
            case 3:
               return new zzfw.zzb();
            case 4:
               return new zzfw.zzb.zza();
            case 5:
               return zzl;
            case 6:
               // parser is created lazily, once
               zzcn parser = zzn;
               if (parser == null) {
                  synchronized (zzfw.zzb.class) {
                     parser = zzn;
                     if (parser == null) {
                        // The parser is built around the default instance zzl, and the volatile
                        // write to zzn publishes it to threads that read it without taking the
                        // lock.
                        parser = new zzau.zzc<>(zzl);
                        zzn = parser;
                     }
                  }
               }
               return parser;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static final class zza extends zzau.zzb<zzfw.zzb, zzfw.zzb.zza> implements zzcf {
         public zza() {
            super(zzfw.zzb.zzl);
         }
      }
   }

   public static final class zza extends zzau<zzfw.zza, zzfw.zza.zza_2> implements zzcf {
      public static volatile zzcn<zzfw.zza> zzj;
      public static final zzfw.zza zzh = new zzfw.zza();
      public int zza_6;
      public int zzb;
      public int zzc;
      public Object zzd;
      public zzac zze;
      public zzar zzf;
      public zzfj.zzd zzg;
      public byte zzi = 2;

      static {
         zzau.zza(zzfw.zza.class, zzh);
      }

      @Override
      public final Object dynamicMethod(zzau.zzf method, Object arg0, Object arg1) {
         switch (method.ordinal()) {
            case 0:
               return this.zzi;
            case 1:
               // Case 1 keeps only whether arg0 was null: null gives 0 and anything else gives 1.
               this.zzi = (byte) (arg0 == null ? 0 : 1);
               return null;
            case 2:
               Object[] objects = new Object[]{"", "", "", "", "", "", ""};
               return zzau.zza(zzh, "", objects);
            case 3:
               return new zzfw.zza();
            case 4:
               return new zzfw.zza.zza_2();
            case 5:
               return zzh;
            case 6:
               // parser is created lazily, once
               zzcn parser = zzj;
               if (parser == null) {
                  synchronized (zzfw.zza.class) {
                     parser = zzj;
                     if (parser == null) {
                        parser = new zzau.zzc<>(zzh);
                        zzj = parser;
                     }
                  }
               }
               return parser;
            default:
               throw new UnsupportedOperationException();
         }
      }

      public static final class zza_2 extends zzau.zza<zzfw.zza, zzfw.zza.zza_2> implements zzcf {
         public zza_2() {
            super(zzfw.zza.zzh);
         }
      }
   }
}
