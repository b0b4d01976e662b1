/*
 * Gives typed access to the settings_language_card layout: a card root, an inner constraint
 * container and a label. The inflate overloads create the tree and pass it to bind. bind looks up
 * the container, then the label, and builds the binding only when both are present.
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
import com.google.android.material.card.MaterialCardView;

public final class SettingsLanguageCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView tvText;

  public SettingsLanguageCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLanguageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLanguageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added with addView afterwards, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.settings_language_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLanguageCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast assumes a MaterialCardView top element; any other type throws
      // ClassCastException.
      return new SettingsLanguageCardBinding((MaterialCardView) rootView, constraint, tvText);
    }
    // id holds whichever of the two ids broke the block. If both views are missing it is
    // R.id.constraint, because the label is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
