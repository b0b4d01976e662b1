/*
 * Wraps the select_gender_card layout, whose root is a MaterialCardView, in a binding that exposes
 * only that root. No child views are looked up.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.card.MaterialCardView;

public final class SelectGenderCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public SelectGenderCardBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGenderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGenderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so parent only supplies layout params. attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.select_gender_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGenderCardBinding bind(@NonNull View rootView) {
    // An explicit check, so a null argument fails with the message rootView. The cast below then
    // requires the root to be a MaterialCardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectGenderCardBinding((MaterialCardView) rootView);
  }
}
