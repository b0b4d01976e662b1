/*
 * Holds the autocomplete UI's session state and turns user actions and request results into view
 * states published through stateLiveData. search sends non-empty queries to the repository and
 * attaches a PredictionsCallback, which reports back through postState and the static toStatus and
 * isRecoverable helpers. markUnresolvable and onCleared update flags on the shared SavedState, and
 * onCleared cancels pending work before handing that state to the logger. The nested factory
 * builds instances from the repository, state and logger it was given.
 */
package com.google.android.libraries.places.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

/**
 * Manages state for the Autocomplete UI.
 *
 * <p>Pending requests are cancelled and the session is logged when {@link #onCleared} is called.
 */
public final class AutocompleteViewModel extends ViewModel {

  public final gd repository;
  public final SavedState state;
  public final AutocompleteLogger analytics;
  public final MutableLiveData<ga> stateLiveData = new MutableLiveData<>();

  public AutocompleteViewModel(
      gd repository,
      SavedState state,
      AutocompleteLogger analytics) {
    this.repository = repository;
    this.state = state;
    this.analytics = analytics;
  }

  /** Begin searching predictions using the given {@code query}. */
  public void search(String query) {
    // queryCount rises on every call, including the empty query sent by the clear button.
    state.queryCount ++;
    state.query = query;
    // An empty query makes no request: pending requests are cancelled through repository.a(), and
    // a RESET state is posted.
    if (query.isEmpty()) {
      repository.a();
      postState(
          ga.a(gc.RESET)
              .a());
    } else {
      Task<FindAutocompletePredictionsResponse> task = repository.a(query);
      // ga.g() is posted only while the task is still running. A task that is already complete,
      // such as one reused for the same query, goes straight to the callback.
      if (!task.isComplete()) {
        postState(ga.g());
      }
      // The callback keeps the query it was started for, so its no-results and failure states name
      // the text that was actually sent.
      task.addOnCompleteListener(new PredictionsCallback(this, query));
    }
  }

  /** Marks the session as unresolvable and posts a cancelled status. */
  public void markUnresolvable() {
    state.unresolvable = true;
    postState(ga.a(gc.FAILURE_UNRESOLVABLE)
        .a(new Status(CommonStatusCodes.CANCELED))
        .a());
  }

  @Override
  public final void onCleared() {
    try {
      repository.a();
      // This check must run before logSession so that the abandoned flag is part of the logged
      // event.
      if (!state.unresolvable && !state.placeSelected) {
        // Assume abandoned if place not selected and not already marked unresolvable.
        state.abandoned = true;
      }
      analytics.logSession(state);
    } catch (Error | RuntimeException e) {
      fc.a(e);
      throw e;
    }
  }

  public void postState(ga newViewState) {
    // Only publish a state that differs from the current one.
    if (!newViewState.equals(stateLiveData.f())) {
      stateLiveData.m(newViewState);
    }
  }

  /** Creates a Status from an exception. */
  public static Status toStatus(Exception exception) {
    final Status status;

    // An ApiException keeps its own status code and message. Any other exception becomes
    // INTERNAL_ERROR carrying exception.getMessage(), which may be null.
    if (exception instanceof ApiException) {
      ApiException apiException = (ApiException) exception;
      status = new Status(apiException.getStatusCode(), apiException.getStatusMessage());
    } else {
      status = new Status(CommonStatusCodes.INTERNAL_ERROR, exception.getMessage());
    }
    return status;
  }

  /**
   * Cancelled statuses and the codes 9012 and 9011 count as recoverable. For these, callers post
   * the bare status instead of a failure state that carries the query or prediction.
   */
  public static boolean isRecoverable(Status status) {
    return status.isCanceled()
        || status.getStatusCode() == 9012
        || status.getStatusCode() == 9011;
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {

    public final gd repository;
    public final SavedState state;
    public final AutocompleteLogger analytics;

    public ViewModelFactory(
        gd repository,
        SavedState state,
        AutocompleteLogger analytics) {
      this.repository = repository;
      this.state = state;
      this.analytics = analytics;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // Any modelClass other than AutocompleteViewModel reaches ad.a as a false condition with
      // this message. The cast below relies on that class match.
      ad.a(
          modelClass == AutocompleteViewModel.class,
          "This factory can only be used to instantiate its enclosing class.");
      return (T) new AutocompleteViewModel(repository, state, analytics);
    }
  }

}
