package com.google.android.apps.gmm.map.internal.vector.gl;

import com.google.android.apps.gmm.map.api.model.LatLngE7;

/**
 * A pair of points kept together.
 */
public final class VertexPair {
  /**
   * Both fields are final, so each pair keeps the same two point objects.
   */
  public final LatLngE7 start = new LatLngE7();
  public final LatLngE7 end = new LatLngE7();
}
