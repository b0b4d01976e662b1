/*
 * Wraps a layout whose root is a ConstraintLayout holding a submit button and a circular progress
 * bar. Both inflate overloads inflate the layout without attaching it, optionally add it to
 * parent, and then pass the new root to bind. bind finds the two child views and casts the root to
 * ConstraintLayout.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.R;

public final class LoadingButtonBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btSubmit;

  public final ProgressBar progressCircular;

  public LoadingButtonBinding(ConstraintLayout rootView, AppCompatButton btSubmit,
      ProgressBar progressCircular) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.progressCircular = progressCircular;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static LoadingButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while setting attach to false still lets the inflater build layout params for
    // parent; when attachToParent is true the root is then added by addView, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingButtonBinding bind(View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bt_submit;
      AppCompatButton btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after both child lookups succeed.
      return new LoadingButtonBinding((ConstraintLayout) rootView, btSubmit, progressCircular);
    }
    // For example, if bt_submit is found but progress_circular is not, id holds
    // R.id.progress_circular and that name is put into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
