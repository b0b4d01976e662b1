/*
 * Keeps references to a retry button, a placeholder text view and a progress bar that the
 * loading_framelayout layout adds into a caller's container. inflate places those views into
 * parent and binds parent itself, so rootView is the caller's container. bind resolves the three
 * ids in order and throws on the first one it cannot find.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.galbevel.hpb.shared.R;

public final class LoadingFramelayoutBinding {
  public final View rootView;

  public final AppCompatButton btRetry;

  public final TextView listPlaceHolder;

  public final ProgressBar progressCircular;

  public LoadingFramelayoutBinding(View rootView, AppCompatButton btRetry,
      TextView listPlaceHolder, ProgressBar progressCircular) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.listPlaceHolder = listPlaceHolder;
    this.progressCircular = progressCircular;
  }

  public View getRoot() {
    return rootView;
  }

  public static LoadingFramelayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating, since the views go straight into parent and the lookups run on
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation adds the views to parent's existing children, so a matching id
    // that was already under parent could be found first.
    inflater.inflate(R.layout.loading_framelayout, parent);
    return bind(parent);
  }

  public static LoadingFramelayoutBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bt_retry;
      AppCompatButton btRetry = rootView.findViewById(id);
      if (btRetry == null) {
        break missingId;
      }

      // This id is in camel case, unlike the other two ids in this file, and must match the layout
      // exactly.
      id = R.id.listPlaceHolder;
      TextView listPlaceHolder = rootView.findViewById(id);
      if (listPlaceHolder == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      return new LoadingFramelayoutBinding(rootView, btRetry, listPlaceHolder, progressCircular);
    }
    // If, for instance, bt_retry is absent, the very first break leaves id at R.id.bt_retry and
    // that name is placed in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
