/*
 * Converts li.zzs tracker statistics into protos. zza builds an iz.zzo holding the statistics
 * produced by the shared zzz instance, plus a fingerprint when zzc can parse one. zzb runs zza and
 * repacks its statistics into a je.zze of enum numbers and a tracker id. zzc reads the FPrint
 * string only when presence bit 1 of zza_6 is set, and it yields an absent value when that string
 * is missing or unparsable.
 */
package com.google.android.libraries.maps.gh;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lv.zzbb;
import com.google.android.libraries.maps.lv.zzbc;

import java.util.Iterator;

public final class zzv {

  /**
   * Single instance that zza uses to build the statistics field.
   */
  public static final zzz zza_5 = new zzz();

  /** Builds an iz.zzo proto from the given stats. */
  public static com.google.android.libraries.maps.iz.zzo zza(com.google.android.libraries.maps.li.zzs trackerStats) {
    zzau.zza proto = (com.google.android.libraries.maps.iz.zzo.zza) com.google.android.libraries.maps.iz.zzo.zzh.zzf();
    com.google.android.libraries.maps.je.zzd statsProto = zza_5.zza(trackerStats);
    if (proto.zzc_3) {
      proto.zzb();
      proto.zzc_3 = false;
    }
    com.google.android.libraries.maps.iz.zzo fpStats = (com.google.android.libraries.maps.iz.zzo) proto.zzb_4;
    // getClass() throws NullPointerException on a null result, so a null is never stored in the
    // field.
    statsProto.getClass();
    fpStats.zzd = statsProto;
    fpStats.zza |= 2;
    com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.iz.zzk> parsedFprint = zzc(trackerStats);
    // Without a fingerprint, presence bit 1 stays clear and only the statistics (bit 2) are set.
    if (parsedFprint.zza()) {
      com.google.android.libraries.maps.iz.zzk fingerprint = parsedFprint.zzb();
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.iz.zzo fpStats2 = (com.google.android.libraries.maps.iz.zzo) proto.zzb_4;
      fingerprint.getClass();
      fpStats2.zzc = fingerprint;
      fpStats2.zza |= 1;
    }
    return (com.google.android.libraries.maps.iz.zzo) ((zzau) proto.zzg());
  }

  public static com.google.android.libraries.maps.je.zze zzb(com.google.android.libraries.maps.li.zzs stats) {
    com.google.android.libraries.maps.iz.zzo fpStats = zza(stats);
    zzau.zza proto = (com.google.android.libraries.maps.je.zze.zza) com.google.android.libraries.maps.je.zze.zzd.zzf();
    com.google.android.libraries.maps.je.zzd statsMessage = fpStats.zzd;
    // An unset statistics field reads as null, so the default instance zzm is read instead.
    if (statsMessage == null) {
      statsMessage = com.google.android.libraries.maps.je.zzd.zzm;
    }
    // zzbb pairs the raw list zzb_5 with zzd.zzc; iterating it yields lk.zza values, whose numbers
    // are appended below.
    zzbb values = new zzbb(statsMessage.zzb_5, com.google.android.libraries.maps.je.zzd.zzc);
    if (proto.zzc_3) {
      proto.zzb();
      proto.zzc_3 = false;
    }
    com.google.android.libraries.maps.je.zze trackerMessage = (com.google.android.libraries.maps.je.zze) proto.zzb_4;
    zzbc list = trackerMessage.zzb;
    // When list.zza() is false, the list is swapped for zzau.zza(list) before any value is
    // appended.
    if (!list.zza()) {
      trackerMessage.zzb = zzau.zza(list);
    }
    Iterator it = values.iterator();
    while (it.hasNext()) {
      trackerMessage.zzb.zzd(((com.google.android.libraries.maps.lk.zza) it.next()).getNumber());
    }
    com.google.android.libraries.maps.je.zzd statsMessage2 = fpStats.zzd;
    if (statsMessage2 == null) {
      statsMessage2 = com.google.android.libraries.maps.je.zzd.zzm;
    }
    int trackerId = statsMessage2.zzl;
    if (proto.zzc_3) {
      proto.zzb();
      proto.zzc_3 = false;
    }
    com.google.android.libraries.maps.je.zze trackerMessage2 = (com.google.android.libraries.maps.je.zze) proto.zzb_4;
    // Bit 1 marks zzc as set even when the id is 0.
    trackerMessage2.zza_6 |= 1;
    trackerMessage2.zzc = trackerId;
    return (com.google.android.libraries.maps.je.zze) ((zzau) proto.zzg());
  }

  /**
   * Parses the FPrint field of the given stats. Returns an absent value if the field is unset or
   * cannot be parsed as a number.
   */
  public static com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.iz.zzk> zzc(com.google.android.libraries.maps.li.zzs stats) {
    // Bit 1 of zza_6 marks FPrint as present; an unset field returns the shared absent value
    // ij.zzb.zza without parsing.
    if (!((stats.zza_6 & 1) != 0)) {
      return (com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.iz.zzk>) (com.google.android.libraries.maps.ij.zzaa) com.google.android.libraries.maps.ij.zzb.zza;
    }
    long vfid;
    try {
      vfid = com.google.android.libraries.maps.jh.zzm.zza(stats.zzb);
    } catch (NumberFormatException e) {
      com.google.android.libraries.maps.fu.zzo.zzb("Cannot parse FPrint into a number: %s", stats.zzb);
      return (com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.iz.zzk>) (com.google.android.libraries.maps.ij.zzaa) com.google.android.libraries.maps.ij.zzb.zza;
    }
    zzau.zza proto = (com.google.android.libraries.maps.iz.zzk.zza) com.google.android.libraries.maps.iz.zzk.zzd.zzf();
    // A nonzero id becomes a configuration with zzc = id (bit 2) and zzb = 0 (bit 1), stored as
    // fingerprint zzb with bit 1; for example, an id of 42 yields config {zzb=0, zzc=42}. An id of
    // 0 instead sets only the boolean zzc to true with bit 2.
    if (vfid != 0) {
      zzau.zza configurationProto = (com.google.android.libraries.maps.lz.zza.zza_2.zza_3) com.google.android.libraries.maps.lz.zza.zza_2.zzd.zzf();
      if (configurationProto.zzc_3) {
        configurationProto.zzb();
        configurationProto.zzc_3 = false;
      }
      com.google.android.libraries.maps.lz.zza.zza_2 config = (com.google.android.libraries.maps.lz.zza.zza_2) configurationProto.zzb_4;
      config.zza_6 |= 2;
      config.zzc = vfid;
      if (configurationProto.zzc_3) {
        configurationProto.zzb();
        configurationProto.zzc_3 = false;
      }
      com.google.android.libraries.maps.lz.zza.zza_2 config2 = (com.google.android.libraries.maps.lz.zza.zza_2) configurationProto.zzb_4;
      config2.zza_6 |= 1;
      config2.zzb = 0L;
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.iz.zzk fingerprint = (com.google.android.libraries.maps.iz.zzk) proto.zzb_4;
      com.google.android.libraries.maps.lz.zza.zza_2 builtConfig = (com.google.android.libraries.maps.lz.zza.zza_2) ((zzau) configurationProto.zzg());
      // Null check through getClass() before the built config is stored.
      builtConfig.getClass();
      fingerprint.zzb = builtConfig;
      fingerprint.zza |= 1;
    } else {
      if (proto.zzc_3) {
        proto.zzb();
        proto.zzc_3 = false;
      }
      com.google.android.libraries.maps.iz.zzk fingerprint2 = (com.google.android.libraries.maps.iz.zzk) proto.zzb_4;
      fingerprint2.zza |= 2;
      fingerprint2.zzc = true;
    }
    return com.google.android.libraries.maps.ij.zzaa.zzb((com.google.android.libraries.maps.iz.zzk) ((zzau) proto.zzg()));
  }
}
