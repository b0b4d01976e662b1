/*
 * Gives typed access to the views of the settings_card layout: a card root, an inner constraint
 * container, two image views and a text view. Both inflate methods build the view tree and pass it
 * to bind, which is also the entry point for a tree inflated elsewhere. bind finds each child by
 * id once, in a fixed order, and then either returns the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.card.MaterialCardView;

public final class SettingsCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvText;

  public SettingsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNavigation, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ivIcon = ivIcon;
    this.ivNavigation = ivNavigation;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have no container to resolve
   * against and the view comes back detached.
   */
  @NonNull
  public static SettingsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the view is added
    // afterwards with addView, so parent must then be non-null or that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.settings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = rootView.findViewById(id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a MaterialCardView. Any other root type
      // throws ClassCastException instead of the missing-view error.
      return new SettingsCardBinding((MaterialCardView) rootView, constraint, ivIcon,
          ivNavigation, tvText);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
