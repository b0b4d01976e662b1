package com.google.android.libraries.maps;

import android.graphics.Point;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.libraries.maps.hs.zzaq;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.VisibleRegion;

/**
 * <code>Projection</code> contains methods for converting between screen coordinates on the map
 * and geographic coordinates (latitude and longitude).
 */
public final class Projection {

  /**
   * Every conversion is forwarded to this delegate.
   */
  public final zzaq zza;

  public Projection(zzaq delegate) {
    this.zza = delegate;
  }

  /**
   * Returns the geographic location that corresponds to a screen location.
   *
   * @param point A Point on the screen.
   * @return The LatLng corresponding to the point on the map.
   */
  public final LatLng fromScreenLocation(Point point) {
    // The screen point crosses to the delegate wrapped in an IObjectWrapper.
    return zza.zza(ObjectWrapper.wrap(point));
  }

  /** Returns the current visible region of the map */
  public final VisibleRegion getVisibleRegion() {
    return zza.zza();
  }

  /**
   * Returns the screen location corresponding to a geographic location.
   *
   * @param latLng A LatLng on the map to convert to a screen location.
   * @return The Point corresponding to the LatLng on the screen.
   */
  public final Point toScreenLocation(LatLng latLng) {
    // The delegate returns a wrapped Point, which is unwrapped here.
    return ObjectWrapper.unwrap(zza.zza(latLng));
  }
}
