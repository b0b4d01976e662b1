/*
 * Binds the seperator_neutral_dark layout. inflate builds the tree, and bind finds three plain
 * View children under a LinearLayout root by the ids seperator_center, seperator_left and
 * seperator_right. The binding holds those views, so callers can reach each one without doing
 * their own lookups.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class SeperatorNeutralDarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View seperatorCenter;

  @NonNull
  public final View seperatorLeft;

  @NonNull
  public final View seperatorRight;

  public SeperatorNeutralDarkBinding(@NonNull LinearLayout rootView, @NonNull View seperatorCenter,
      @NonNull View seperatorLeft, @NonNull View seperatorRight) {
    this.rootView = rootView;
    this.seperatorCenter = seperatorCenter;
    this.seperatorLeft = seperatorLeft;
    this.seperatorRight = seperatorRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeperatorNeutralDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. The caller must add getRoot to a parent itself if the views are to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeperatorNeutralDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.seperator_neutral_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeperatorNeutralDarkBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order (center, then left, then right) decides which id the error names. If left
      // and right are both missing, only seperator_left is reported.
      id = R.id.seperator_center;
      View seperatorCenter = rootView.findViewById(id);
      if (seperatorCenter == null) {
        break missingId;
      }

      id = R.id.seperator_left;
      View seperatorLeft = rootView.findViewById(id);
      if (seperatorLeft == null) {
        break missingId;
      }

      id = R.id.seperator_right;
      View seperatorRight = rootView.findViewById(id);
      if (seperatorRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SeperatorNeutralDarkBinding((LinearLayout) rootView, seperatorCenter,
          seperatorLeft, seperatorRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
