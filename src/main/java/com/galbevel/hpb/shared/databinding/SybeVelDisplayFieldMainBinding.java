/*
 * Binds the ride_dash_display_field_main layout, which is inflated into a required parent rather
 * than into a root of its own. inflate attaches the content to parent and then binds parent. bind
 * finds four TextViews under it by ids that start with tv_ride_dash and end in main. The binding's
 * root is therefore the parent passed in.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class SybeVelDisplayFieldMainBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvSybeVelDisplayTypeMain;

  @NonNull
  public final TextView tvSybeVelExtendedValueMain;

  @NonNull
  public final TextView tvSybeVelIntegerValueMain;

  @NonNull
  public final TextView tvSybeVelUnitMain;

  public SybeVelDisplayFieldMainBinding(@NonNull View rootView,
      @NonNull TextView tvSybeVelDisplayTypeMain, @NonNull TextView tvSybeVelExtendedValueMain,
      @NonNull TextView tvSybeVelIntegerValueMain, @NonNull TextView tvSybeVelUnitMain) {
    this.rootView = rootView;
    this.tvSybeVelDisplayTypeMain = tvSybeVelDisplayTypeMain;
    this.tvSybeVelExtendedValueMain = tvSybeVelExtendedValueMain;
    this.tvSybeVelIntegerValueMain = tvSybeVelIntegerValueMain;
    this.tvSybeVelUnitMain = tvSybeVelUnitMain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SybeVelDisplayFieldMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind searches from
    // parent. If parent already holds a view with one of these ids, the lookup may return that
    // view instead.
    inflater.inflate(R.layout.ride_dash_display_field_main, parent);
    return bind(parent);
  }

  @NonNull
  public static SybeVelDisplayFieldMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Ids differ from field names: each tvSybeVel field is found under the matching tv_ride_dash
      // id. Lookups run display type, extended value, integer value, then unit, and that order
      // decides which id an error names.
      id = R.id.tv_ride_dash_display_type_main;
      TextView tvSybeVelDisplayTypeMain = rootView.findViewById(id);
      if (tvSybeVelDisplayTypeMain == null) {
        break missingId;
      }

      id = R.id.tv_ride_dash_extended_value_main;
      TextView tvSybeVelExtendedValueMain = rootView.findViewById(id);
      if (tvSybeVelExtendedValueMain == null) {
        break missingId;
      }

      id = R.id.tv_ride_dash_integer_value_main;
      TextView tvSybeVelIntegerValueMain = rootView.findViewById(id);
      if (tvSybeVelIntegerValueMain == null) {
        break missingId;
      }

      id = R.id.tv_ride_dash_unit_main;
      TextView tvSybeVelUnitMain = rootView.findViewById(id);
      if (tvSybeVelUnitMain == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any View containing all four ids works,
      // including the parent from inflate.
      return new SybeVelDisplayFieldMainBinding(rootView, tvSybeVelDisplayTypeMain,
          tvSybeVelExtendedValueMain, tvSybeVelIntegerValueMain, tvSybeVelUnitMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
