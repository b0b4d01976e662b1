/*
 * Turns the outcome of a predictions request into a view state on the view model that started it.
 * A cancelled task is ignored. A success raises predictionSuccessCount and posts the predictions,
 * or FAILURE_NO_PREDICTIONS with the query when the list is empty. A failure raises
 * predictionFailureCount, then posts the bare status if it is recoverable, and otherwise posts
 * FAILURE_PREDICTIONS with the query and status.
 */
package com.google.android.libraries.places.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.List;

/**
 * Callback to handle the predictions task.
 *
 * This class only changes the state of the {@link AutocompleteViewModel} that created it.
 */
public final class PredictionsCallback implements OnCompleteListener<FindAutocompletePredictionsResponse> {
  public final AutocompleteViewModel viewModel;
  public final String query;

  public PredictionsCallback(AutocompleteViewModel viewModel, String query) {
    this.viewModel = viewModel;
    this.query = query;
  }

  @Override
  public void onComplete(Task<FindAutocompletePredictionsResponse> task) {
    // Bail out if the request was cancelled.
    if (task.isCanceled()) {
      // A cancelled task means a newer query or a reset superseded this one, so nothing is counted
      // or posted.
      return;
    }
    Exception exception = task.getException();
    if (exception == null) {
      // An empty list still counts as a successful request: a query that returns nothing raises
      // predictionSuccessCount and shows the no-results state.
      viewModel.state.predictionSuccessCount ++;
      List<AutocompletePrediction> predictions = task.getResult().getAutocompletePredictions();
      if (predictions.isEmpty()) {
        ad.c((Object) query);
        viewModel.postState(ga.a(gc.FAILURE_NO_PREDICTIONS).a(query).a());
      } else {
        ad.c(predictions);
        viewModel.postState(
            ga.a(gc.SUCCESS_PREDICTIONS)
                .a(predictions)
                .a());
      }
    } else {
      viewModel.state.predictionFailureCount ++;
      Status status = AutocompleteViewModel.toStatus(exception);
      if (AutocompleteViewModel.isRecoverable(status)) {
        viewModel.postState(ga.a(status));
      } else {
        ad.c((Object) query);
        ad.c(status);
        viewModel.postState(
            ga.a(gc.FAILURE_PREDICTIONS).a(query).a(status).a());
      }
    }
  }
}
