package com.google.android.libraries.maps.bv;

import com.google.android.libraries.maps.bj.zzaa;

/**
 * Implementation of {@link com.google.android.libraries.maps.ek.zzb} that passes a tap to the
 * action of the given object when that action is a {@link zza}.
 */
public final class zzf<T>
    extends com.google.android.libraries.maps.ek.zzb<T> {

  public zzf(Class<?> type, T handler) {
    super(type, handler);
  }

  /**
   * Passes a tap to the action of the given object.
   *
   * @param taggedAction the object holding the action.
   */
  @Override
  public void zza(Object taggedAction) {
    zzd actionExecutor = (zzd) this.zza_6;
    // The object must be a zzb, or the cast throws.
    com.google.android.libraries.maps.bj.zzf action =
        ((com.google.android.libraries.maps.bs.zzb) taggedAction)
            .zza(com.google.android.libraries.maps.bj.zzf.class);

    // A missing action, or one that is not a zza, fails this test, so the tap is ignored.
    if (action instanceof zza) {
      zza tappableAction =
          (zza) action;
      tappableAction.zza(zzaa.TAP);
    }
  }
}
