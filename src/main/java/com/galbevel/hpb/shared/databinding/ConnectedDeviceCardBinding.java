/*
 * Gives typed access to the connected_device_card layout: a MaterialCardView root plus a
 * constraint layout, three image views and a text view inside it. inflate creates the layout,
 * optionally adds it to a parent and hands the root to bind, which looks up each child in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find instead of returning
 * a partly filled binding.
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

public final class ConnectedDeviceCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView ivBike;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNavigationIcon;

  @NonNull
  public final TextView tvText;

  public ConnectedDeviceCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView ivBike, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNavigationIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ivBike = ivBike;
    this.ivIcon = ivIcon;
    this.ivNavigationIcon = ivNavigationIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; attaching is done below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.connected_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedDeviceCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this labelled block, skipping the
    // constructor; the order of checks decides which ID is named when several are absent, so with
    // both iv_bike and tv_text gone, iv_bike is reported.
    missingId: {
      ConstraintLayout constraint = rootView.findViewById(R.id.constraint);
      if (constraint == null) {
        id = R.id.constraint;
        break missingId;
      }
      ImageView ivBike = rootView.findViewById(R.id.iv_bike);
      if (ivBike == null) {
        id = R.id.iv_bike;
        break missingId;
      }
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      ImageView ivNavigationIcon = rootView.findViewById(R.id.iv_navigation_icon);
      if (ivNavigationIcon == null) {
        id = R.id.iv_navigation_icon;
        break missingId;
      }
      TextView tvText = rootView.findViewById(R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }
      // The root is cast without a check, so a top-level view that is not a MaterialCardView
      // throws ClassCastException here.
      return new ConnectedDeviceCardBinding((MaterialCardView) rootView, constraint, ivBike, ivIcon,
          ivNavigationIcon, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
