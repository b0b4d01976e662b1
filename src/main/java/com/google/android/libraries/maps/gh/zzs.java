/*
 * Turns device state into two message types: zza(Context, boolean) reads the battery status intent
 * and the caller's charging flag into a jb.zzf, and zza() reads memory figures from hu.zza.zza()
 * into a jb.zzo. Both start from a builder obtained from the type's default instance, set each
 * field together with its presence bit in zza, and finish with zzg(). Before every field write,
 * the builder runs zzb() when zzc_3 is set and then clears the flag, so later writes in the same
 * method skip that step.
 */
package com.google.android.libraries.maps.gh;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.machinelearning.zzat;

public final class zzs {

  static {
    new zzs();
  }

  /**
   * Builds a com.google.android.libraries.maps.jb.zzf proto from the current device state.
   *
   * @param context An Android context.
   * @param charging If this device is currently charging
   */
  public static com.google.android.libraries.maps.jb.zzf zza(
      Context context, boolean charging) {
    zzau.zza proto =
        (com.google.android.libraries.maps.jb.zzf.zza)
            com.google.android.libraries.maps.jb.zzf.zze.zzf();
    // A null intent means no battery level is recorded and, when charging, no plug type either.
    Intent batteryStat = com.google.android.libraries.maps.ej.zzb.zza(context);
    if (batteryStat != null) {
      int level = com.google.android.libraries.maps.ej.zzb.zza(batteryStat);
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzf message = (com.google.android.libraries.maps.jb.zzf) proto.zzb_4;
      // Bit 4 marks the level in zzd as set; the other writes use bit 1 for charge state and bit 2
      // for plug type.
      message.zza |= 4;
      message.zzd = level;
    }
    if (charging) {
      com.google.android.libraries.maps.ml.zzj chargingState = com.google.android.libraries.maps.ml.zzj.CHARGING;
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzf message2 = (com.google.android.libraries.maps.jb.zzf) proto.zzb_4;
      message2.zzb = chargingState.getNumber();
      message2.zza |= 1;
      if (batteryStat != null) {
        zzat pluggedState;
        // The extra is read with -1 as default, so a missing extra falls to the default branch; 1,
        // 2 and 4 are the platform's AC, USB and wireless plug codes.
        switch (batteryStat.getIntExtra("plugged", -1)) {
          case 1:
            pluggedState = zzat.AC;
            break;
          case 2:
            pluggedState = zzat.USB;
            break;
          case 4:
            pluggedState = zzat.WIRELESS;
            break;
          default:
            pluggedState = zzat.NONE;
            break;
        }
        // While charging, an unknown plug type is reported as USB.
        if (pluggedState == zzat.NONE) {
          pluggedState = zzat.USB;
        }
        if (proto.zzc_3) {
          proto.zzb();
          proto.zzc_3 = false;
        }
        com.google.android.libraries.maps.jb.zzf message3 = (com.google.android.libraries.maps.jb.zzf) proto.zzb_4;
        message3.zzc = pluggedState.getNumber();
        message3.zza |= 2;
      }
    } else {
      // When not charging, the plug type is always NONE, whatever the intent says.
      com.google.android.libraries.maps.ml.zzj chargingState = com.google.android.libraries.maps.ml.zzj.DISCHARGING;
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzf message4 = (com.google.android.libraries.maps.jb.zzf) proto.zzb_4;
      message4.zzb = chargingState.getNumber();
      message4.zza |= 1;
      zzat unplugged = zzat.NONE;
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzf message5 = (com.google.android.libraries.maps.jb.zzf) proto.zzb_4;
      message5.zzc = unplugged.getNumber();
      message5.zza |= 2;
    }
    return (com.google.android.libraries.maps.jb.zzf)
        ((zzau) proto.zzg());
  }

  /** Builds a com.google.android.libraries.maps.jb.zzo proto from the current device state. */
  public static com.google.android.libraries.maps.jb.zzo zza() {
    com.google.android.libraries.maps.hu.zza memStats = com.google.android.libraries.maps.hu.zza.zza();
    memStats.toString();
    // A negative free figure is clamped to 0.
    long free = Math.max(0L, memStats.zza_5);
    // Each PSS figure is divided by 1024, rounded, and clamped to 0..Integer.MAX_VALUE before the
    // int cast; for example, 5,000,000 becomes 4883 and a negative value becomes 0.
    int appAnonPss =
        (int) Math.max(0L, Math.min(2147483647L, Math.round(((double) memStats.zzb) / 1024.0d)));
    int appPss =
        (int) Math.max(0L, Math.min(2147483647L, Math.round(((double) memStats.zzc) / 1024.0d)));
    zzau.zza proto =
        (com.google.android.libraries.maps.jb.zzo.zza) com.google.android.libraries.maps.jb.zzo.zzf.zzf();
    if (proto.zzc_3) {
      proto.zzb();
      proto.zzc_3 = false;
    }
    com.google.android.libraries.maps.jb.zzo message = (com.google.android.libraries.maps.jb.zzo) proto.zzb_4;
    message.zza |= 1;
    message.zzb = free;
    if (proto.zzc_3) {
      proto.zzb();
      proto.zzc_3 = false;
    }
    com.google.android.libraries.maps.jb.zzo message2 = (com.google.android.libraries.maps.jb.zzo) proto.zzb_4;
    message2.zza |= 4;
    message2.zzd = appAnonPss;
    if (proto.zzc_3) {
      proto.zzb();
      proto.zzc_3 = false;
    }
    com.google.android.libraries.maps.jb.zzo message3 = (com.google.android.libraries.maps.jb.zzo) proto.zzb_4;
    message3.zza |= 2;
    message3.zzc = appPss;
    com.google.android.libraries.maps.gt.zza memHelper = new com.google.android.libraries.maps.gt.zza();
    // The graphics figure from gt.zza is only read and set, with bit 8, on API level 29 or newer;
    // on older devices field zze stays unset.
    if (Build.VERSION.SDK_INT >= 29) {
      int graphicsKb = (int) memHelper.zza();
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.jb.zzo message4 = (com.google.android.libraries.maps.jb.zzo) proto.zzb_4;
      message4.zza |= 8;
      message4.zze = graphicsKb;
    }
    return (com.google.android.libraries.maps.jb.zzo)
        ((zzau) proto.zzg());
  }
}
