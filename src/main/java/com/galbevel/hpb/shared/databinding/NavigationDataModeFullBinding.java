/*
 * Gives typed access to a full navigation data screen: six ride data blocks in left and right
 * columns, a card, a guideline, maneuver icons and texts, a unit label and speed labels. inflate
 * builds the tree and hands its root to bind. bind finds every required child by id in a fixed
 * order and returns a binding only when all are present; otherwise it throws, naming the first
 * absent id. The binding keeps no state beyond these final references, so callers read and update
 * the views through it for as long as that tree is in use.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.galbevel.hpb.shared.widget.RideDataBlock;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding representing {@link R.layout#navigation_data_mode_full}
 */
public final class NavigationDataModeFullBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as navigationDataMode.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RideDataBlock cdDataFieldLeft1;

  @NonNull
  public final RideDataBlock cdDataFieldLeft2;

  @NonNull
  public final RideDataBlock cdDataFieldLeft3;

  @NonNull
  public final RideDataBlock cdDataFieldRight1;

  @NonNull
  public final RideDataBlock cdDataFieldRight2;

  @NonNull
  public final RideDataBlock cdDataFieldRight3;

  @NonNull
  public final MaterialCardView cvNavigationDataMode;

  @NonNull
  public final Guideline glDataMode;

  @NonNull
  public final ImageView ivManeuver;

  @NonNull
  public final ImageView ivManeuverNext;

  /**
   * Not looked up by id: bind fills it with the root view itself after casting.
   */
  @NonNull
  public final ConstraintLayout navigationDataMode;

  @NonNull
  public final ConstraintLayout navigationDataModeConstraints;

  @NonNull
  public final TextView tvDataFieldUnit;

  @NonNull
  public final TextView tvManeuver;

  @NonNull
  public final TextView tvManeuverDistance;

  @NonNull
  public final TextView tvManeuverNext;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedValue;

  public NavigationDataModeFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull RideDataBlock cdDataFieldLeft1, @NonNull RideDataBlock cdDataFieldLeft2,
      @NonNull RideDataBlock cdDataFieldLeft3, @NonNull RideDataBlock cdDataFieldRight1,
      @NonNull RideDataBlock cdDataFieldRight2, @NonNull RideDataBlock cdDataFieldRight3,
      @NonNull MaterialCardView cvNavigationDataMode, @NonNull Guideline glDataMode,
      @NonNull ImageView ivManeuver, @NonNull ImageView ivManeuverNext,
      @NonNull ConstraintLayout navigationDataMode,
      @NonNull ConstraintLayout navigationDataModeConstraints, @NonNull TextView tvDataFieldUnit,
      @NonNull TextView tvManeuver, @NonNull TextView tvManeuverDistance,
      @NonNull TextView tvManeuverNext, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.cdDataFieldLeft1 = cdDataFieldLeft1;
    this.cdDataFieldLeft2 = cdDataFieldLeft2;
    this.cdDataFieldLeft3 = cdDataFieldLeft3;
    this.cdDataFieldRight1 = cdDataFieldRight1;
    this.cdDataFieldRight2 = cdDataFieldRight2;
    this.cdDataFieldRight3 = cdDataFieldRight3;
    this.cvNavigationDataMode = cvNavigationDataMode;
    this.glDataMode = glDataMode;
    this.ivManeuver = ivManeuver;
    this.ivManeuverNext = ivManeuverNext;
    this.navigationDataMode = navigationDataMode;
    this.navigationDataModeConstraints = navigationDataModeConstraints;
    this.tvDataFieldUnit = tvDataFieldUnit;
    this.tvManeuver = tvManeuver;
    this.tvManeuverDistance = tvManeuverDistance;
    this.tvManeuverNext = tvManeuverNext;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDataModeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDataModeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent, when given, only supplies layout params, and inflate
    // returns the inflated root rather than the parent. That root is then added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_data_mode_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDataModeFullBinding bind(@NonNull View rootView) {
    // Each step writes the id before its lookup, so when a lookup returns null and breaks out of
    // the labeled block, id still names that view for the error message. Lookups stop at the first
    // missing view. For example, with cd_data_field_left_2 and tv_speed both absent, only left_2
    // is reported.
    int id;
    missingId: {
      id = R.id.cd_data_field_left_1;
      // Assigning findViewById to a RideDataBlock relies on its generic return type. A view with
      // this id but of another class fails here with ClassCastException instead of returning null.
      RideDataBlock cdDataFieldLeft1 = rootView.findViewById(id);
      if (cdDataFieldLeft1 == null) {
        break missingId;
      }

      id = R.id.cd_data_field_left_2;
      RideDataBlock cdDataFieldLeft2 = rootView.findViewById(id);
      if (cdDataFieldLeft2 == null) {
        break missingId;
      }

      id = R.id.cd_data_field_left_3;
      RideDataBlock cdDataFieldLeft3 = rootView.findViewById(id);
      if (cdDataFieldLeft3 == null) {
        break missingId;
      }

      id = R.id.cd_data_field_right_1;
      RideDataBlock cdDataFieldRight1 = rootView.findViewById(id);
      if (cdDataFieldRight1 == null) {
        break missingId;
      }

      id = R.id.cd_data_field_right_2;
      RideDataBlock cdDataFieldRight2 = rootView.findViewById(id);
      if (cdDataFieldRight2 == null) {
        break missingId;
      }

      id = R.id.cd_data_field_right_3;
      RideDataBlock cdDataFieldRight3 = rootView.findViewById(id);
      if (cdDataFieldRight3 == null) {
        break missingId;
      }

      id = R.id.cv_navigation_data_mode;
      MaterialCardView cvNavigationDataMode = rootView.findViewById(id);
      if (cvNavigationDataMode == null) {
        break missingId;
      }

      id = R.id.gl_data_mode;
      // A Guideline is required here just like the visible views, so a layout lacking gl_data_mode
      // cannot be bound.
      Guideline glDataMode = rootView.findViewById(id);
      if (glDataMode == null) {
        break missingId;
      }

      id = R.id.iv_maneuver;
      ImageView ivManeuver = rootView.findViewById(id);
      if (ivManeuver == null) {
        break missingId;
      }

      id = R.id.iv_maneuver_next;
      ImageView ivManeuverNext = rootView.findViewById(id);
      if (ivManeuverNext == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException before navigation_data_mode_constraints and the later ids are
      // checked.
      ConstraintLayout navigationDataMode = (ConstraintLayout) rootView;

      id = R.id.navigation_data_mode_constraints;
      // This nested ConstraintLayout is found separately from the root. findViewById also checks
      // the view it is called on, so if this id matched the root, both fields would hold the same
      // object.
      ConstraintLayout navigationDataModeConstraints = rootView.findViewById(id);
      if (navigationDataModeConstraints == null) {
        break missingId;
      }

      id = R.id.tv_data_field_unit;
      TextView tvDataFieldUnit = rootView.findViewById(id);
      if (tvDataFieldUnit == null) {
        break missingId;
      }

      id = R.id.tv_maneuver;
      TextView tvManeuver = rootView.findViewById(id);
      if (tvManeuver == null) {
        break missingId;
      }

      id = R.id.tv_maneuver_distance;
      TextView tvManeuverDistance = rootView.findViewById(id);
      if (tvManeuverDistance == null) {
        break missingId;
      }

      id = R.id.tv_maneuver_next;
      TextView tvManeuverNext = rootView.findViewById(id);
      if (tvManeuverNext == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = rootView.findViewById(id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; the earlier cast has already shown that
      // it succeeds.
      return new NavigationDataModeFullBinding((ConstraintLayout) rootView, cdDataFieldLeft1,
          cdDataFieldLeft2, cdDataFieldLeft3, cdDataFieldRight1, cdDataFieldRight2,
          cdDataFieldRight3, cvNavigationDataMode, glDataMode, ivManeuver, ivManeuverNext,
          navigationDataMode, navigationDataModeConstraints, tvDataFieldUnit, tvManeuver,
          tvManeuverDistance, tvManeuverNext, tvSpeed, tvSpeedValue);
    }
    // getResourceName turns the id into its full package:type/entry name for the message. The
    // failure is a NullPointerException, so callers that catch binding failures must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
