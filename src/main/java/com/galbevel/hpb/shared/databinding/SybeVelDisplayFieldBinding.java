/*
 * Binds the ride_dash_display_field layout. Its ConstraintLayout root holds an ImageView, one
 * SybeVelDisplayBlockMain and two SybeVelDisplayBlockSub views. Their ids begin with
 * ride_dash_field rather than matching the field names. inflate builds the tree and passes it to
 * bind, which fills every field or throws. The root is kept in both rootView and root.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.galbevel.hpb.shared.widget.SybeVelDisplayBlockMain;
import com.galbevel.hpb.shared.widget.SybeVelDisplayBlockSub;

public final class SybeVelDisplayFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icAssistBarNavigation;

  @NonNull
  public final SybeVelDisplayBlockMain sybeVelFieldMain;

  @NonNull
  public final SybeVelDisplayBlockSub sybeVelFieldSubLeft;

  @NonNull
  public final SybeVelDisplayBlockSub sybeVelFieldSubRight;

  /**
   * Not looked up by id. bind sets it to the root view, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  public SybeVelDisplayFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icAssistBarNavigation, @NonNull SybeVelDisplayBlockMain sybeVelFieldMain,
      @NonNull SybeVelDisplayBlockSub sybeVelFieldSubLeft,
      @NonNull SybeVelDisplayBlockSub sybeVelFieldSubRight,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.icAssistBarNavigation = icAssistBarNavigation;
    this.sybeVelFieldMain = sybeVelFieldMain;
    this.sybeVelFieldSubLeft = sybeVelFieldSubLeft;
    this.sybeVelFieldSubRight = sybeVelFieldSubRight;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SybeVelDisplayFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SybeVelDisplayFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent only provides layout params. attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.ride_dash_display_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SybeVelDisplayFieldBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ic_assist_bar_navigation;
      ImageView icAssistBarNavigation = rootView.findViewById(id);
      if (icAssistBarNavigation == null) {
        break missingId;
      }

      // Field names and ids differ. sybeVelFieldMain is found under ride_dash_field_main, and the
      // two sub blocks under ride_dash_field_sub_left and ride_dash_field_sub_right.
      id = R.id.ride_dash_field_main;
      SybeVelDisplayBlockMain sybeVelFieldMain = rootView.findViewById(id);
      if (sybeVelFieldMain == null) {
        break missingId;
      }

      id = R.id.ride_dash_field_sub_left;
      // Both sides share the SybeVelDisplayBlockSub type, so only the id tells left from right.
      // Swapping the two ids in the layout would swap these fields without any error.
      SybeVelDisplayBlockSub sybeVelFieldSubLeft = rootView.findViewById(id);
      if (sybeVelFieldSubLeft == null) {
        break missingId;
      }

      id = R.id.ride_dash_field_sub_right;
      SybeVelDisplayBlockSub sybeVelFieldSubRight = rootView.findViewById(id);
      if (sybeVelFieldSubRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all four lookups have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as rootView and once as root.
      return new SybeVelDisplayFieldBinding((ConstraintLayout) rootView, icAssistBarNavigation,
          sybeVelFieldMain, sybeVelFieldSubLeft, sybeVelFieldSubRight, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
