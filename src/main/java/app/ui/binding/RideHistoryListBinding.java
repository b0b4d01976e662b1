/*
 * Holds typed references to the views of the ride history list layout, so callers reach the list
 * and its swipe container without looking them up by id. Either inflate overload creates the
 * layout and hands its root to bind. bind finds each required child, casts the root, and builds
 * the holder once, and every field stays fixed from then on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;

public final class RideHistoryListBinding {
  @NonNull
  public final LoadingFrameLayout rootView;

  @NonNull
  public final LoadingFrameLayout frameLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  public RideHistoryListBinding(@NonNull LoadingFrameLayout rootView,
      @NonNull LoadingFrameLayout frameLayout, @NonNull RecyclerView rvHistory,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rvHistory = rvHistory;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public LoadingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below, so bind always gets the inflated root and never the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ride_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHistoryListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and id keeps the last one tried. If both rv_history and
    // swipe_container are absent, the break fires at rv_history and the message names that one.
    missingId: {
      // The root is taken by cast, not by lookup, since findChildViewById searches only below the
      // root. A root of another type throws ClassCastException here.
      LoadingFrameLayout frameLayout = (LoadingFrameLayout) rootView;

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new RideHistoryListBinding((LoadingFrameLayout) rootView, frameLayout, rvHistory,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
