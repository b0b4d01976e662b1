/*
 * Accumulates the parts of a zzal key and builds the immutable key: a tag, a level, a bias and a
 * resolved zzav. Fields start at the sentinels -1, -1 and 0, which zzal treats as unset.
 * zza(proto) reads the fields from a proto and its extension. zza(table, zoom) may resolve the
 * style from the level before building.
 */
package com.google.android.libraries.maps.cf;

import com.google.android.libraries.maps.lv.zzem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link zzal}.
 */
public final class zzak {

  public zzav zzd;
  public long zza = -1L;
  public int zzb = -1;
  public int zzc = 0;

  public final zzak zza(com.google.android.libraries.maps.lc.zzba proto) {
    // Bit 0x200 of the presence mask marks the tag and bit 0x100 the level; the raw values are
    // read either way and replaced by -1 below when absent.
    boolean hasTag = (proto.zza & 0x200) != 0;
    long tag = proto.zzm;
    boolean hasLevel = (proto.zza & 0x100) != 0;
    int level = proto.zzl;
    // Reads the extension value from the proto.
    com.google.android.libraries.maps.lv.zzau.zzg extension =
        com.google.android.libraries.maps.lv.zzau.zza(com.google.android.libraries.maps.lc.zzbb.zze);
    proto.zza(extension);
    Object value = proto.zzs_2.zza(extension.zzd);
    // An absent extension falls back to the extension's default. When the descriptor's zzd flag is
    // set, the value is a list, converted element by element only for enum types. Otherwise the
    // single value is converted.
    if (value == null) {
      value = extension.zzb;
    } else {
      com.google.android.libraries.maps.lv.zzau.zzd descriptor = extension.zzd;
      if (descriptor.zzd) {
        if (descriptor.zzc.zzi == zzem.ENUM) {
          List<Object> list = new ArrayList<>();
          for (Object element : (List<?>) value) {
            list.add(extension.zza(element));
          }
          value = list;
        }
      } else {
        value = extension.zza(value);
      }
    }
    return
            zza(
                    hasTag,
                    tag,
                    hasLevel,
                    level,
                    (com.google.android.libraries.maps.lc.zzaz) value);
  }

  public final zzak zza(boolean hasTag, long tag, boolean hasLevel, int level,
      com.google.android.libraries.maps.lc.zzaz constraint) {
    zza = hasTag ? tag : -1L;
    zzb = hasLevel ? level : -1;
    // Bias is taken from the constraint only when its bit 1 is set, else 0; a null constraint
    // throws here.
    zzc = (constraint.zza & 1) != 0 ? constraint.zzb : 0;
    return this;
  }

  public final zzal zza(zzam table, int zoom) {
    // Only a level key resolves the style now; the other keys are looked up later.
    if (zzc != 0) {
      return zza();
    }
    if (zza != -1L) {
      return zza();
    }
    if (zzb != -1) {
      // For example, with zzc 0, zza -1 and zzb 3, the level-3 group is fetched and its variant
      // for this zoom is stored in zzd, which zza() then copies into the key.
      zzaw variant = table.zza(zzb);
      zzd = variant.zzb(zoom);
    }
    return zza();
  }

  public final zzal zza() {
    return new zzal(zza, zzb, zzc, zzd);
  }
}
