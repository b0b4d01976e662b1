/*
 * Binds the ride_dash_display_field_sub layout by inflating it into a required parent. It then
 * finds two TextViews under that parent, one by tv_ride_dash_display_type_sub and one by
 * tv_ride_dash_value_sub. The binding's root is the parent itself.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class SybeVelDisplayFieldSubBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvSybeVelDisplayTypeSub;

  @NonNull
  public final TextView tvSybeVelValueSub;

  public SybeVelDisplayFieldSubBinding(@NonNull View rootView,
      @NonNull TextView tvSybeVelDisplayTypeSub, @NonNull TextView tvSybeVelValueSub) {
    this.rootView = rootView;
    this.tvSybeVelDisplayTypeSub = tvSybeVelDisplayTypeSub;
    this.tvSybeVelValueSub = tvSybeVelValueSub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SybeVelDisplayFieldSubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with the message parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent and bind starts from parent. The lookups therefore cover
    // all of parent's tree, not only the views just added.
    inflater.inflate(R.layout.ride_dash_display_field_sub, parent);
    return bind(parent);
  }

  @NonNull
  public static SybeVelDisplayFieldSubBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Display type is looked up first. If both views are missing, the error names
      // tv_ride_dash_display_type_sub.
      id = R.id.tv_ride_dash_display_type_sub;
      TextView tvSybeVelDisplayTypeSub = rootView.findViewById(id);
      if (tvSybeVelDisplayTypeSub == null) {
        break missingId;
      }

      id = R.id.tv_ride_dash_value_sub;
      TextView tvSybeVelValueSub = rootView.findViewById(id);
      if (tvSybeVelValueSub == null) {
        break missingId;
      }

      // There is no cast on rootView, so bind accepts any View whose tree contains both ids.
      return new SybeVelDisplayFieldSubBinding(rootView, tvSybeVelDisplayTypeSub,
          tvSybeVelValueSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
