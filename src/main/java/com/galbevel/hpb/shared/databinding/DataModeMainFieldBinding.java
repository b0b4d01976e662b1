/*
 * Binds the data_mode_main_field layout, a ConstraintLayout root holding three TextViews for a
 * data field's type, unit and value. inflate builds the tree and passes it to bind, which looks up
 * the three ids in that order and throws a NullPointerException naming the first one not found, so
 * any returned binding has all three views.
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

public final class DataModeMainFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDataFieldType;

  @NonNull
  public final TextView tvDataFieldUnit;

  @NonNull
  public final TextView tvDataFieldValue;

  public DataModeMainFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDataFieldType, @NonNull TextView tvDataFieldUnit,
      @NonNull TextView tvDataFieldValue) {
    this.rootView = rootView;
    this.tvDataFieldType = tvDataFieldType;
    this.tvDataFieldUnit = tvDataFieldUnit;
    this.tvDataFieldValue = tvDataFieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps no layout params from its layout_ attributes until
   * something adds it to a container.
   */
  @NonNull
  public static DataModeMainFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataModeMainFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_mode_main_field, parent, false);
    // The add is done here rather than by the inflater; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataModeMainFieldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_data_field_type;
      TextView tvDataFieldType = rootView.findViewById(id);
      if (tvDataFieldType == null) {
        break missingId;
      }

      id = R.id.tv_data_field_unit;
      TextView tvDataFieldUnit = rootView.findViewById(id);
      if (tvDataFieldUnit == null) {
        break missingId;
      }

      id = R.id.tv_data_field_value;
      TextView tvDataFieldValue = rootView.findViewById(id);
      if (tvDataFieldValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, even when all three text views were found.
      return new DataModeMainFieldBinding((ConstraintLayout) rootView, tvDataFieldType,
          tvDataFieldUnit, tvDataFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
