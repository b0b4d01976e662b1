package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.net.FetchPlaceResponse;

/**
 * Represents a request for a place.
 *
 */
public abstract class PlaceRequest extends CancellableRequest<FetchPlaceResponse> {
  /**
   * Place id used to reuse a pending fetch for the same prediction.
   */
  public abstract String getPlaceId();
}
