/*
 * Request for autocomplete predictions, identified by its query. The repository compares that
 * query to decide whether to reuse or cancel the pending request.
 */
package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

/**
 * Represents a request for predictions.
 *
 */
public abstract class PredictionRequest
    extends CancellableRequest<FindAutocompletePredictionsResponse> {

  public abstract String getQuery();
}
