/*
 * Turns the outcome of a place fetch into a view state on the view model. A cancelled task is
 * ignored. A success marks the place selected and posts SUCCESS_SELECTION with the place. A
 * failure raises selectionFailureCount, then posts the bare status if isRecoverable accepts it,
 * and otherwise posts FAILURE_SELECTION with the prediction and status.
 */
package com.google.android.libraries.places.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

/**
 * Callback to handle the place selection task.
 *
 * This class only changes the state of the given {@link AutocompleteViewModel}.
 */
public final class PlaceSelectionCallback implements OnCompleteListener<FetchPlaceResponse> {
  public final AutocompleteViewModel viewModel;
  public final AutocompletePrediction prediction;

  public PlaceSelectionCallback(
      AutocompleteViewModel viewModel,
      AutocompletePrediction prediction) {
    this.viewModel = viewModel;
    this.prediction = prediction;
  }

  @Override
  public void onComplete(Task<FetchPlaceResponse> task) {
    // Bail out if the request was cancelled.
    if (task.isCanceled()) {
      // The repository cancels a task when a newer selection or a reset supersedes it, so in that
      // case neither the counters nor the state change.
      return;
    }
    Exception exception = task.getException();
    if (exception == null) {
      // Setting placeSelected keeps onCleared from marking the session abandoned.
      viewModel.state.placeSelected = true;
      Place place = task.getResult().getPlace();
      ad.c(place);
      viewModel.postState(
          ga.a(gc.SUCCESS_SELECTION)
              .a(place)
              .a());
    } else {
      viewModel.state.selectionFailureCount ++;
      Status status = AutocompleteViewModel.toStatus(exception);
      if (AutocompleteViewModel.isRecoverable(status)) {
        viewModel.postState(ga.a(status));
      } else {
        ad.c(prediction);
        ad.c(status);
        viewModel.postState(
            ga.a(gc.FAILURE_SELECTION)
                .a(prediction)
                .a(status)
                .a());
      }
    }
  }
}
