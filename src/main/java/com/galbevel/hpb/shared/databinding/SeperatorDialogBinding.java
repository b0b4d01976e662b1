/*
 * Inflates seperator_dialog straight into a required parent and wraps that parent as the binding's
 * root. No child views are looked up.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class SeperatorDialogBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SeperatorDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeperatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. The binding's root is
    // therefore parent itself, not a view belonging to this layout.
    inflater.inflate(R.layout.seperator_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static SeperatorDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeperatorDialogBinding(rootView);
  }
}
