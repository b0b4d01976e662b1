/*
 * Binds the data_mode layout, a ConstraintLayout root holding seven RideDataBlock views (three
 * left, three right and one main), a guideline and an assist bar image. inflate creates the
 * layout, optionally attaches it and hands the root to bind, which looks up each child in
 * declaration order and throws a NullPointerException naming the first ID it cannot find. The root
 * is held twice, as rootView and as dataFieldsMode, so through bind both fields point at the same
 * view.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.galbevel.hpb.shared.widget.RideDataBlock;

public final class DataModeBinding implements ViewBinding {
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
  public final RideDataBlock cdDataModeMain;

  @NonNull
  public final ConstraintLayout dataFieldsMode;

  @NonNull
  public final Guideline glDataMode;

  @NonNull
  public final ImageView icAssistBar;

  /**
   * The public constructor stores whatever views it is given without checks; only bind verifies
   * that each one was found.
   */
  public DataModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RideDataBlock cdDataFieldLeft1, @NonNull RideDataBlock cdDataFieldLeft2,
      @NonNull RideDataBlock cdDataFieldLeft3, @NonNull RideDataBlock cdDataFieldRight1,
      @NonNull RideDataBlock cdDataFieldRight2, @NonNull RideDataBlock cdDataFieldRight3,
      @NonNull RideDataBlock cdDataModeMain, @NonNull ConstraintLayout dataFieldsMode,
      @NonNull Guideline glDataMode, @NonNull ImageView icAssistBar) {
    this.rootView = rootView;
    this.cdDataFieldLeft1 = cdDataFieldLeft1;
    this.cdDataFieldLeft2 = cdDataFieldLeft2;
    this.cdDataFieldLeft3 = cdDataFieldLeft3;
    this.cdDataFieldRight1 = cdDataFieldRight1;
    this.cdDataFieldRight2 = cdDataFieldRight2;
    this.cdDataFieldRight3 = cdDataFieldRight3;
    this.cdDataModeMain = cdDataModeMain;
    this.dataFieldsMode = dataFieldsMode;
    this.glDataMode = glDataMode;
    this.icAssistBar = icAssistBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view gets no parent-supplied layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout parameters only; attaching happens below, and attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.data_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataModeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its ID and jumps past the constructor to the throw; for example, if
    // cd_data_field_right_2 and ic_assist_bar are both absent, right_2 is checked first and is the
    // one reported.
    missingId: {
      RideDataBlock cdDataFieldLeft1 = rootView.findViewById(R.id.cd_data_field_left_1);
      if (cdDataFieldLeft1 == null) {
        id = R.id.cd_data_field_left_1;
        break missingId;
      }
      RideDataBlock cdDataFieldLeft2 = rootView.findViewById(R.id.cd_data_field_left_2);
      if (cdDataFieldLeft2 == null) {
        id = R.id.cd_data_field_left_2;
        break missingId;
      }
      RideDataBlock cdDataFieldLeft3 = rootView.findViewById(R.id.cd_data_field_left_3);
      if (cdDataFieldLeft3 == null) {
        id = R.id.cd_data_field_left_3;
        break missingId;
      }
      RideDataBlock cdDataFieldRight1 = rootView.findViewById(R.id.cd_data_field_right_1);
      if (cdDataFieldRight1 == null) {
        id = R.id.cd_data_field_right_1;
        break missingId;
      }
      RideDataBlock cdDataFieldRight2 = rootView.findViewById(R.id.cd_data_field_right_2);
      if (cdDataFieldRight2 == null) {
        id = R.id.cd_data_field_right_2;
        break missingId;
      }
      RideDataBlock cdDataFieldRight3 = rootView.findViewById(R.id.cd_data_field_right_3);
      if (cdDataFieldRight3 == null) {
        id = R.id.cd_data_field_right_3;
        break missingId;
      }
      RideDataBlock cdDataModeMain = rootView.findViewById(R.id.cd_data_mode_main);
      if (cdDataModeMain == null) {
        id = R.id.cd_data_mode_main;
        break missingId;
      }
      // This cast needs no lookup and cannot produce a missing-ID error, but it throws
      // ClassCastException if the top-level view is not a ConstraintLayout, before the guideline
      // and assist bar are searched.
      ConstraintLayout dataFieldsMode = (ConstraintLayout) rootView;
      Guideline glDataMode = rootView.findViewById(R.id.gl_data_mode);
      if (glDataMode == null) {
        id = R.id.gl_data_mode;
        break missingId;
      }
      ImageView icAssistBar = rootView.findViewById(R.id.ic_assist_bar);
      if (icAssistBar == null) {
        id = R.id.ic_assist_bar;
        break missingId;
      }
      // Reached only after all nine ID lookups succeed.
      return new DataModeBinding((ConstraintLayout) rootView, cdDataFieldLeft1, cdDataFieldLeft2,
          cdDataFieldLeft3, cdDataFieldRight1, cdDataFieldRight2, cdDataFieldRight3, cdDataModeMain,
          dataFieldsMode, glDataMode, icAssistBar);
    }
    // The numeric ID recorded in the block is turned into its resource name so the exception
    // message identifies the layout entry that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
