/*
 * Binds the data_field layout, a ConstraintLayout root holding three text views whose IDs name a
 * data field's type, unit and value. Both inflate overloads end in bind, which searches the root
 * for each text view in turn and throws a NullPointerException naming the first ID it cannot find.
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

public final class DataFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDataFieldType;

  @NonNull
  public final TextView tvDataFieldUnit;

  @NonNull
  public final TextView tvDataFieldValue;

  public DataFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDataFieldType,
      @NonNull TextView tvDataFieldUnit, @NonNull TextView tvDataFieldValue) {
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

  @NonNull
  public static DataFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; with attachToParent true the view is added
    // explicitly, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.data_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataFieldBinding bind(@NonNull View rootView) {
    int id;
    // A lookup failure records its ID and leaves this block, so the constructor below is reached
    // only when all three views exist; with type and unit present but value absent,
    // tv_data_field_value is the ID reported.
    missingId: {
      TextView tvDataFieldType = rootView.findViewById(R.id.tv_data_field_type);
      if (tvDataFieldType == null) {
        id = R.id.tv_data_field_type;
        break missingId;
      }
      TextView tvDataFieldUnit = rootView.findViewById(R.id.tv_data_field_unit);
      if (tvDataFieldUnit == null) {
        id = R.id.tv_data_field_unit;
        break missingId;
      }
      TextView tvDataFieldValue = rootView.findViewById(R.id.tv_data_field_value);
      if (tvDataFieldValue == null) {
        id = R.id.tv_data_field_value;
        break missingId;
      }
      return new DataFieldBinding((ConstraintLayout) rootView, tvDataFieldType, tvDataFieldUnit,
          tvDataFieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
