package com.google.android.libraries.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.libraries.maps.hs.zzaw;
import com.google.android.libraries.maps.hs.zzf;
import com.google.android.libraries.maps.ht.zza;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;

/**
 * Initializes the Maps API for use.  Ensures that the methods on {@link
 * CameraUpdateFactory} and {@link BitmapDescriptorFactory} can be used.
 */
public final class MapsInitializer {

  /** Whether initialization has already completed successfully. */
  public static boolean zza = false;

  /**
   * Initializes the Maps API with the specified context, so that the methods on
   * {@link CameraUpdateFactory} and {@link BitmapDescriptorFactory} can be used.
   *
   * @param context Context for the Maps API to perform initialization.
   * @return {@code ConnectionResult.SUCCESS} if the Maps API was successfully initialized, or the
   * error code reported when Google Play services are not available.
   */
  public static synchronized int initialize(Context context) {
    // A null context fails here, before the initialized flag is read.
    Preconditions.checkNotNull(context, "Context is null");

    // We have already called initialize. Do nothing and return successfully.
    if (zza) {
      // The method is synchronized, so later calls return SUCCESS without contacting Play services
      // again.
      return ConnectionResult.SUCCESS;
    }

    zzf maps;

    try {
      maps = zzaw.zza(context);
    } catch (GooglePlayServicesNotAvailableException e) {
      // The flag stays false on this path, so a later call tries again.
      return e.errorCode;
    }

    zza(maps);

    // This is set only after both factories are installed. If zza(maps) throws, the next call
    // retries.
    zza = true;

    return ConnectionResult.SUCCESS;
  }

  public static void zza(zzf creator) {
    // This is replaced on every call. If the creator returns null, checkNotNull throws.
    CameraUpdateFactory.zza = Preconditions.checkNotNull(creator.zza());
    zza bitmapDescriptorFactory = creator.zzb();
    // An already installed bitmap descriptor factory is kept
    if (BitmapDescriptorFactory.zza == null) {
      // The null check runs only when no factory is installed yet.
      BitmapDescriptorFactory.zza = Preconditions.checkNotNull(bitmapDescriptorFactory);
    }
  }
}
