/*
 * Gives typed access to the settings_card_services layout: a card root with export and import
 * buttons, a guideline, an icon, a switch with a separately bound frame view, and a label. inflate
 * builds the tree and forwards it to bind. bind resolves the seven children by id in a fixed order
 * and either returns the full binding or throws a NullPointerException naming the first id it did
 * not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SettingsCardServicesBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btExport;

  @NonNull
  public final MaterialButton btImport;

  @NonNull
  public final Guideline glSeperator;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Held as a plain View, so the layout may use any view class for sw_frame without a type
   * mismatch.
   */
  @NonNull
  public final View swFrame;

  @NonNull
  public final SwitchCompat swState;

  @NonNull
  public final TextView tvText;

  public SettingsCardServicesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btExport, @NonNull MaterialButton btImport,
      @NonNull Guideline glSeperator, @NonNull ImageView ivIcon, @NonNull View swFrame,
      @NonNull SwitchCompat swState, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btExport = btExport;
    this.btImport = btImport;
    this.glSeperator = glSeperator;
    this.ivIcon = ivIcon;
    this.swFrame = swFrame;
    this.swState = swState;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCardServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCardServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any given parent only informs the layout parameters here. The actual attachment happens
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_card_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCardServicesBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The order matters only for the error message. Example: if both bt_import and sw_state are
      // missing, bt_export is found and the second lookup breaks with id set to bt_import, so
      // sw_state is never checked.
      id = R.id.bt_export;
      MaterialButton btExport = rootView.findViewById(id);
      if (btExport == null) {
        break missingId;
      }

      id = R.id.bt_import;
      MaterialButton btImport = rootView.findViewById(id);
      if (btImport == null) {
        break missingId;
      }

      id = R.id.gl_seperator;
      Guideline glSeperator = rootView.findViewById(id);
      if (glSeperator == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sw_frame;
      View swFrame = rootView.findViewById(id);
      if (swFrame == null) {
        break missingId;
      }

      id = R.id.sw_state;
      SwitchCompat swState = rootView.findViewById(id);
      if (swState == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Requires settings_card_services to have a MaterialCardView at its top; otherwise
      // ClassCastException is thrown rather than the missing-view error.
      return new SettingsCardServicesBinding((MaterialCardView) rootView, btExport, btImport,
          glSeperator, ivIcon, swFrame, swState, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
