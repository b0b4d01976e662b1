/*
 * Sends prediction and place-details requests to a PlacesClient and keeps at most one pending
 * request of each kind. A repeated query or place ID reuses the stored task, and a different one
 * cancels the old request's token. Each result is turned into a cancelled task if its token was
 * cancelled before the result arrived, so superseded results reach listeners only as
 * cancellations. All requests share the session token given at construction, and a() cancels and
 * forgets both pending requests.
 */
package com.google.android.libraries.places.internal;

import android.text.TextUtils;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/** Handles place and predictions requests for autocomplete. */
public final class PlaceAutocompleteRepository implements gd {



  public final PlacesClient placesClient;
  public final fy config;
  public final AutocompleteSessionToken sessionToken;

  public PlaceAutocompleteRepository(PlacesClient placesClient, fy config, AutocompleteSessionToken sessionToken) {
    this.placesClient = placesClient;
    this.config = config;

    this.sessionToken = sessionToken;
  }

  /**
   * This field is not cleared when its task finishes, so the same query later still gets the old
   * task back until a() runs.
   */
  public PredictionRequest pendingPrediction;

  @Override
  public Task<FindAutocompletePredictionsResponse> a(String query) {
    // search calls this method only with a non-empty query.
    ad.a(!TextUtils.isEmpty(query));
    // Example: if "caf" is pending and "cafe" arrives, the "caf" token is cancelled and a new
    // request starts. A second "cafe" would instead return the stored task.
    if (pendingPrediction != null) {
      if (pendingPrediction.getQuery().equals(query)) {
        return ad.c(pendingPrediction.task);
      } else {
        pendingPrediction.getCancellationSource().cancel();
      }
    }

    CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    final PredictionRequest request = new gb(cancellationTokenSource, query);
    pendingPrediction = request;
    request.task =
        placesClient
            .findAutocompletePredictions(
            FindAutocompletePredictionsRequest.builder()
                    .setQuery(query)
                    .setLocationBias(config.f())
                    .setLocationRestriction(config.g())
                    .setCountries(config.h())
                    .setTypeFilter(config.i())
                    .setSessionToken(sessionToken)
                    .setCancellationToken(request.getCancellationSource().getToken())
                    .build())
            .continueWithTask(
                task -> {
                  // The token is checked again after completion to cover a result that arrives
                  // after cancel(). The cancelled task that replaces it makes PredictionsCallback
                  // return without posting anything.
                  if (request.getCancellationSource().getToken().isCancellationRequested()) {
                    return Tasks.forCanceled();
                  }
                  return task;
                });
    return request.task;
  }

  public PlaceRequest pendingPlace;

  public static final hy<Place.Field> PLACE_FIELDS = hy.a(Place.Field.ID, Place.Field.TYPES);

  @Override
  public Task<FetchPlaceResponse> a(AutocompletePrediction prediction) {
    // Example: if config.b() holds only ID, or only ID and TYPES, the Place is built from the
    // prediction with no network call, and pendingPlace is left untouched. An empty type list is
    // stored as null. Asking for NAME as well goes to fetchPlace.
    if (PLACE_FIELDS.containsAll(config.b())) {
      // If the request is fully covered by AutocompletePrediction, return the result without making
      // a network request.
      return Tasks.forResult(
          FetchPlaceResponse.newInstance(
              Place.builder()
                  .setId(prediction.getPlaceId())
                  .setTypes(prediction.getPlaceTypes().isEmpty() ? null : prediction.getPlaceTypes())
                  .build()));
    }

    // The same reuse-or-cancel rule as for predictions applies here, keyed on the place ID.
    if (pendingPlace != null) {
      if (pendingPlace.getPlaceId().equals(prediction.getPlaceId())) {
        return ad.c(pendingPlace.task);
      } else {
        pendingPlace.getCancellationSource().cancel();
      }
    }

    String placeId = prediction.getPlaceId();
    CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    final PlaceRequest request = new ge(cancellationTokenSource, placeId);
    pendingPlace = request;
    request.task =
        placesClient
            .fetchPlace(
            FetchPlaceRequest.builder(prediction.getPlaceId(), config.b())
                  .setSessionToken(sessionToken)
                  .setCancellationToken(request.getCancellationSource().getToken())
                  .build())
            .continueWithTask(
                task -> {
                  // Turning a late result into a cancelled task makes PlaceSelectionCallback
                  // ignore it.
                  if (request.getCancellationSource().getToken().isCancellationRequested()) {
                    return Tasks.forCanceled();
                  }
                  return task;
                });
    return request.task;
  }

  /**
   * Both requests are cancelled before their references are dropped, so tasks still in flight
   * finish as cancelled and the next call starts a new request instead of reusing one.
   */
  @Override
  public void a() {
    if (pendingPrediction != null) {
      pendingPrediction.getCancellationSource().cancel();
    }
    if (pendingPlace != null) {
      pendingPlace.getCancellationSource().cancel();
    }
    pendingPrediction = null;
    pendingPlace = null;
  }
}
