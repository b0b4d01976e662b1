/*
 * Types the chip_single_choice layout, whose top-level view is itself a Chip, so the binding holds
 * no child views and bind only rejects null and casts the given view to Chip, throwing
 * ClassCastException for any other view type.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.chip.Chip;

public final class ChipSingleChoiceBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ChipSingleChoiceBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // attaching; the view is added by hand below, which throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.chip_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipSingleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipSingleChoiceBinding((Chip) rootView);
  }
}
