/*
 * Gives typed access to the views of a navigation panel layout: maneuver icons and texts,
 * destination name and address, and speed labels. The inflate methods build the tree and pass its
 * root to bind. bind looks up each required child by id and either returns a binding holding all
 * of them or throws when one is absent. Fields are final and set once, so a binding stays tied to
 * the tree it was built from, and a new tree needs a new call to bind.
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

/**
 * A view binding representing {@link R.layout#mix_navigation}
 */
public final class MixNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icAssistBarNavigation;

  @NonNull
  public final ImageView ivManeuver;

  @NonNull
  public final ImageView ivManeuverNext;

  @NonNull
  public final ConstraintLayout mixNavigationRoot;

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

  public MixNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icAssistBarNavigation, @NonNull ImageView ivManeuver,
      @NonNull ImageView ivManeuverNext, @NonNull ConstraintLayout mixNavigationRoot,
      @NonNull TextView tvDestinationAddress, @NonNull TextView tvDestinationName,
      @NonNull TextView tvManeuver, @NonNull TextView tvManeuverDistance,
      @NonNull TextView tvManeuverNext, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.icAssistBarNavigation = icAssistBarNavigation;
    this.ivManeuver = ivManeuver;
    this.ivManeuverNext = ivManeuverNext;
    this.mixNavigationRoot = mixNavigationRoot;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationName = tvDestinationName;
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
  public static MixNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater can derive layout params from the parent while still
    // returning the layout's own root, which bind needs. Attaching is done by hand so that the
    // returned view stays the inflated root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.mix_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixNavigationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view,
    // in lookup order, that was not found.
    int id;
    missingId: {
      id = R.id.ic_assist_bar_navigation;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated id binds whichever view comes first in the tree.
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

      // The root itself fills this field, so mixNavigationRoot and rootView are the same object. A
      // root that is not a ConstraintLayout fails this cast with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout mixNavigationRoot = (ConstraintLayout) rootView;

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

      return new MixNavigationBinding((ConstraintLayout) rootView, icAssistBarNavigation,
          ivManeuver, ivManeuverNext, mixNavigationRoot, tvDestinationAddress, tvDestinationName,
          tvManeuver, tvManeuverDistance, tvManeuverNext, tvSpeed, tvSpeedValue);
    }
    // Reached only through a break. The message carries the full resource name in
    // package:type/entry form, such as pkg:id/tv_speed when tv_speed is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
