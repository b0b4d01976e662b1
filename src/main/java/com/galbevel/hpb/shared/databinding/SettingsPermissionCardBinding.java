/*
 * Gives typed access to the settings_permission_card layout: a card root with an icon, a switch, a
 * separately bound click view, and a label. inflate creates the tree and forwards it to bind. bind
 * finds the four children by id in order and builds the binding only when every lookup succeeds.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.card.MaterialCardView;

public final class SettingsPermissionCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as View, so sw_click_view may be any view class in the layout.
   */
  @NonNull
  public final View swClickView;

  @NonNull
  public final SwitchCompat swPermission;

  @NonNull
  public final TextView tvText;

  public SettingsPermissionCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivIcon, @NonNull View swClickView, @NonNull SwitchCompat swPermission,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.swClickView = swClickView;
    this.swPermission = swPermission;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPermissionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPermissionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only below, through addView, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_permission_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPermissionCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sw_click_view;
      View swClickView = rootView.findViewById(id);
      if (swClickView == null) {
        break missingId;
      }

      id = R.id.sw_permission;
      SwitchCompat swPermission = rootView.findViewById(id);
      if (swPermission == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView at the top of settings_permission_card; any
      // other type throws ClassCastException.
      return new SettingsPermissionCardBinding((MaterialCardView) rootView, ivIcon, swClickView,
          swPermission, tvText);
    }
    // Example: if only sw_permission is missing, the icon and the click view are found, id stays
    // at sw_permission, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
