/*
 * Gives typed access to the share_image_statistic layout: a ConstraintLayout root holding a
 * description text and a value text. inflate builds the tree and passes it to bind. bind looks up
 * the description, then the value, and builds the binding only when both exist.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class ShareImageStatisticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtValue;

  public ShareImageStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtDescription, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareImageStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A true attachToParent adds it with addView below, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.share_image_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageStatisticBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.txt_description;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // The cast requires share_image_statistic to have a ConstraintLayout at its top; otherwise a
      // ClassCastException is thrown.
      return new ShareImageStatisticBinding((ConstraintLayout) rootView, txtDescription, txtValue);
    }
    // If both texts are missing, id is R.id.txt_description, because the block breaks before
    // txt_value is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
