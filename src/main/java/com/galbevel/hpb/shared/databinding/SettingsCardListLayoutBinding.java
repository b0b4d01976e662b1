/*
 * Wraps the settings_card_list_layout layout, whose root is a LinearLayout; no child views are
 * bound, so the binding exposes only that root.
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

public final class SettingsCardListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SettingsCardListLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCardListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added through addView afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_card_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCardListLayoutBinding bind(@NonNull View rootView) {
    // A null argument would pass the cast below and be stored, because casting null never fails,
    // so it is rejected here with the message rootView. A root that is not a LinearLayout fails
    // that cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsCardListLayoutBinding((LinearLayout) rootView);
  }
}
