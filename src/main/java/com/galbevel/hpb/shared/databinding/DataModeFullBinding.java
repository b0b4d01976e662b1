/*
 * Binds the data_mode_full layout to typed fields: inflate builds the view tree from that layout
 * resource, then bind walks it with findViewById one id at a time and hands every view it finds to
 * the constructor. The instance holds only final references, so it reflects the tree as it was at
 * bind time and never looks views up again. A lookup that comes back null stops binding with a
 * NullPointerException naming the missing id, so a returned binding never holds a null view. The
 * root must be a ConstraintLayout, and it is stored twice, as rootView and as dataFieldsMode.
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

public final class DataModeFullBinding implements ViewBinding {
  /**
   * Top of the inflated tree; every lookup in bind searches below it, and getRoot hands it out for
   * placing in a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six side data blocks have their own ids and are checked in the order left 1, 2, 3, then
   * right 1, 2, 3, which decides which id an error names when several are absent.
   */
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

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout dataFieldsMode;

  @NonNull
  public final RideDataBlock dataModeMain;

  @NonNull
  public final MaterialCardView dataModeNavigation;

  @NonNull
  public final ConstraintLayout dataModeNavigationConstraint;

  @NonNull
  public final Guideline glDataMode;

  @NonNull
  public final ImageView icAssistBar;

  @NonNull
  public final ImageView icAssistBarNavigation;

  @NonNull
  public final ImageView ivManeuver;

  @NonNull
  public final ImageView ivManeuverNext;

  @NonNull
  public final TextView tvDestinationAddress;

  @NonNull
  public final TextView tvDestinationName;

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

  public DataModeFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull RideDataBlock cdDataFieldLeft1, @NonNull RideDataBlock cdDataFieldLeft2,
      @NonNull RideDataBlock cdDataFieldLeft3, @NonNull RideDataBlock cdDataFieldRight1,
      @NonNull RideDataBlock cdDataFieldRight2, @NonNull RideDataBlock cdDataFieldRight3,
      @NonNull ConstraintLayout dataFieldsMode, @NonNull RideDataBlock dataModeMain,
      @NonNull MaterialCardView dataModeNavigation,
      @NonNull ConstraintLayout dataModeNavigationConstraint, @NonNull Guideline glDataMode,
      @NonNull ImageView icAssistBar, @NonNull ImageView icAssistBarNavigation,
      @NonNull ImageView ivManeuver, @NonNull ImageView ivManeuverNext,
      @NonNull TextView tvDestinationAddress, @NonNull TextView tvDestinationName,
      @NonNull TextView tvManeuver, @NonNull TextView tvManeuverDistance,
      @NonNull TextView tvManeuverNext, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.cdDataFieldLeft1 = cdDataFieldLeft1;
    this.cdDataFieldLeft2 = cdDataFieldLeft2;
    this.cdDataFieldLeft3 = cdDataFieldLeft3;
    this.cdDataFieldRight1 = cdDataFieldRight1;
    this.cdDataFieldRight2 = cdDataFieldRight2;
    this.cdDataFieldRight3 = cdDataFieldRight3;
    this.dataFieldsMode = dataFieldsMode;
    this.dataModeMain = dataModeMain;
    this.dataModeNavigation = dataModeNavigation;
    this.dataModeNavigationConstraint = dataModeNavigationConstraint;
    this.glDataMode = glDataMode;
    this.icAssistBar = icAssistBar;
    this.icAssistBarNavigation = icAssistBarNavigation;
    this.ivManeuver = ivManeuver;
    this.ivManeuverNext = ivManeuverNext;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationName = tvDestinationName;
    this.tvManeuver = tvManeuver;
    this.tvManeuverDistance = tvManeuverDistance;
    this.tvManeuverNext = tvManeuverNext;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
  }

  /**
   * Returns the same object as dataFieldsMode; the return type narrows ViewBinding's View to
   * ConstraintLayout, so callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * be resolved against and are not applied.
   */
  @NonNull
  public static DataModeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataModeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while the adding is left to the step below.
    View root = inflater.inflate(R.layout.data_mode_full, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated: the view must be a ConstraintLayout whose descendants
   * carry every listed id with the matching view type, or it throws, NullPointerException for an
   * absent id and ClassCastException for a wrong type.
   */
  @NonNull
  public static DataModeFullBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Running to the end of this block returns the binding; leaving it early by break is the only
    // way to reach the throw below, so id is always set when it is used there.
    missingId: {
      id = R.id.cd_data_field_left_1;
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

      // A cast only, with no lookup; a root of another type throws ClassCastException here, before
      // any view after the side blocks is searched.
      ConstraintLayout dataFieldsMode = (ConstraintLayout) rootView;

      id = R.id.data_mode_main;
      RideDataBlock dataModeMain = rootView.findViewById(id);
      if (dataModeMain == null) {
        break missingId;
      }

      id = R.id.data_mode_navigation;
      MaterialCardView dataModeNavigation = rootView.findViewById(id);
      if (dataModeNavigation == null) {
        break missingId;
      }

      id = R.id.data_mode_navigation_constraint;
      ConstraintLayout dataModeNavigationConstraint = rootView.findViewById(id);
      if (dataModeNavigationConstraint == null) {
        break missingId;
      }

      id = R.id.gl_data_mode;
      Guideline glDataMode = rootView.findViewById(id);
      if (glDataMode == null) {
        break missingId;
      }

      id = R.id.ic_assist_bar;
      ImageView icAssistBar = rootView.findViewById(id);
      if (icAssistBar == null) {
        break missingId;
      }

      id = R.id.ic_assist_bar_navigation;
      ImageView icAssistBarNavigation = rootView.findViewById(id);
      if (icAssistBarNavigation == null) {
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

      id = R.id.tv_destination_address;
      TextView tvDestinationAddress = rootView.findViewById(id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tv_destination_name;
      TextView tvDestinationName = rootView.findViewById(id);
      if (tvDestinationName == null) {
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

      // Reached only when all 21 lookups found a view; the root goes in twice, once as rootView
      // and once as dataFieldsMode.
      return new DataModeFullBinding((ConstraintLayout) rootView, cdDataFieldLeft1,
          cdDataFieldLeft2, cdDataFieldLeft3, cdDataFieldRight1, cdDataFieldRight2,
          cdDataFieldRight3, dataFieldsMode, dataModeMain, dataModeNavigation,
          dataModeNavigationConstraint, glDataMode, icAssistBar, icAssistBarNavigation, ivManeuver,
          ivManeuverNext, tvDestinationAddress, tvDestinationName, tvManeuver, tvManeuverDistance,
          tvManeuverNext, tvSpeed, tvSpeedValue);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_speed gives a
    // message ending in id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
