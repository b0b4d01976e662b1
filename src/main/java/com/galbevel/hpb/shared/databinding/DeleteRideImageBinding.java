/*
 * Binds the delete_ride_image layout: a ConstraintLayout root holding two ImageViews, cancel and
 * iv_detail. bind finds the two by id in that order, throws a NullPointerException naming the
 * first missing one, and otherwise stores the root twice, as rootView and as root.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class DeleteRideImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView ivDetail;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  public DeleteRideImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView ivDetail, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivDetail = ivDetail;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DeleteRideImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteRideImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is a plain View and is unrelated to the root field until bind
    // casts it.
    View root = inflater.inflate(R.layout.delete_ride_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteRideImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both image
      // views were already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DeleteRideImageBinding((ConstraintLayout) rootView, cancel, ivDetail, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
