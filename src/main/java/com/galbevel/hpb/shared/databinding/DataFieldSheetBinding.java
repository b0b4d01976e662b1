/*
 * Binds the data_field_sheet layout: a LinearLayout root holding a cancel image, ten cards and ten
 * text views, whose names pair one card with one text for each reading such as battery, cadence,
 * clock, speed or riding time. inflate builds the layout and optionally attaches it before passing
 * the root to bind, which resolves the cancel view, then the cards, then the text views, stopping
 * at the first ID it cannot find. Callers get either a binding with every field filled or a
 * NullPointerException naming the absent ID.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;

public final class DataFieldSheetBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot; when built through bind it is the same object
   * as the root field.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only image view in the sheet and the first view bind looks for, so its absence is reported
   * ahead of any card or text view.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final CardView cdBattery;

  @NonNull
  public final CardView cdCadence;

  @NonNull
  public final CardView cdClock;

  @NonNull
  public final CardView cdElevation;

  @NonNull
  public final CardView cdMileage;

  @NonNull
  public final CardView cdPower;

  @NonNull
  public final CardView cdRemainingRange;

  @NonNull
  public final CardView cdRidingDistance;

  @NonNull
  public final CardView cdRidingTime;

  @NonNull
  public final CardView cdSpeed;

  /**
   * Not looked up by ID: bind fills it by casting the top-level view itself, so through bind it
   * refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCadence;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvElevation;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvRemainingRange;

  @NonNull
  public final TextView tvRidingDistance;

  @NonNull
  public final TextView tvRidingTime;

  @NonNull
  public final TextView tvSpeed;

  /**
   * The public constructor stores the views in field order without any checks; only bind verifies
   * that each view was actually found.
   */
  public DataFieldSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull CardView cdBattery, @NonNull CardView cdCadence, @NonNull CardView cdClock,
      @NonNull CardView cdElevation, @NonNull CardView cdMileage, @NonNull CardView cdPower,
      @NonNull CardView cdRemainingRange, @NonNull CardView cdRidingDistance,
      @NonNull CardView cdRidingTime, @NonNull CardView cdSpeed, @NonNull LinearLayout root,
      @NonNull TextView tvBattery, @NonNull TextView tvCadence, @NonNull TextView tvClock,
      @NonNull TextView tvElevation, @NonNull TextView tvMileage, @NonNull TextView tvPower,
      @NonNull TextView tvRemainingRange, @NonNull TextView tvRidingDistance,
      @NonNull TextView tvRidingTime, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cdBattery = cdBattery;
    this.cdCadence = cdCadence;
    this.cdClock = cdClock;
    this.cdElevation = cdElevation;
    this.cdMileage = cdMileage;
    this.cdPower = cdPower;
    this.cdRemainingRange = cdRemainingRange;
    this.cdRidingDistance = cdRidingDistance;
    this.cdRidingTime = cdRidingTime;
    this.cdSpeed = cdSpeed;
    this.root = root;
    this.tvBattery = tvBattery;
    this.tvCadence = tvCadence;
    this.tvClock = tvClock;
    this.tvElevation = tvElevation;
    this.tvMileage = tvMileage;
    this.tvPower = tvPower;
    this.tvRemainingRange = tvRemainingRange;
    this.tvRidingDistance = tvRidingDistance;
    this.tvRidingTime = tvRidingTime;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataFieldSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view receives no parent-supplied layout parameters and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataFieldSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; with attachToParent true the view is added
    // explicitly, and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.data_field_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataFieldSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its ID and breaks out of this labelled block, so the
    // constructor call is skipped and the throw after the block runs instead.
    missingId: {
      // Checks run in field order, so the reported ID is the earliest absent one: if cd_clock and
      // tv_speed are both absent, cd_clock is named.
      ImageView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      CardView cdBattery = rootView.findViewById(R.id.cd_battery);
      if (cdBattery == null) {
        id = R.id.cd_battery;
        break missingId;
      }
      CardView cdCadence = rootView.findViewById(R.id.cd_cadence);
      if (cdCadence == null) {
        id = R.id.cd_cadence;
        break missingId;
      }
      CardView cdClock = rootView.findViewById(R.id.cd_clock);
      if (cdClock == null) {
        id = R.id.cd_clock;
        break missingId;
      }
      CardView cdElevation = rootView.findViewById(R.id.cd_elevation);
      if (cdElevation == null) {
        id = R.id.cd_elevation;
        break missingId;
      }
      CardView cdMileage = rootView.findViewById(R.id.cd_mileage);
      if (cdMileage == null) {
        id = R.id.cd_mileage;
        break missingId;
      }
      CardView cdPower = rootView.findViewById(R.id.cd_power);
      if (cdPower == null) {
        id = R.id.cd_power;
        break missingId;
      }
      CardView cdRemainingRange = rootView.findViewById(R.id.cd_remaining_range);
      if (cdRemainingRange == null) {
        id = R.id.cd_remaining_range;
        break missingId;
      }
      CardView cdRidingDistance = rootView.findViewById(R.id.cd_riding_distance);
      if (cdRidingDistance == null) {
        id = R.id.cd_riding_distance;
        break missingId;
      }
      CardView cdRidingTime = rootView.findViewById(R.id.cd_riding_time);
      if (cdRidingTime == null) {
        id = R.id.cd_riding_time;
        break missingId;
      }
      CardView cdSpeed = rootView.findViewById(R.id.cd_speed);
      if (cdSpeed == null) {
        id = R.id.cd_speed;
        break missingId;
      }
      // The root itself fills the root field, so this step cannot produce a missing-ID error, but
      // a top-level view that is not a LinearLayout throws ClassCastException here before any text
      // view is searched.
      LinearLayout root = (LinearLayout) rootView;
      TextView tvBattery = rootView.findViewById(R.id.tv_battery);
      if (tvBattery == null) {
        id = R.id.tv_battery;
        break missingId;
      }
      TextView tvCadence = rootView.findViewById(R.id.tv_cadence);
      if (tvCadence == null) {
        id = R.id.tv_cadence;
        break missingId;
      }
      TextView tvClock = rootView.findViewById(R.id.tv_clock);
      if (tvClock == null) {
        id = R.id.tv_clock;
        break missingId;
      }
      TextView tvElevation = rootView.findViewById(R.id.tv_elevation);
      if (tvElevation == null) {
        id = R.id.tv_elevation;
        break missingId;
      }
      TextView tvMileage = rootView.findViewById(R.id.tv_mileage);
      if (tvMileage == null) {
        id = R.id.tv_mileage;
        break missingId;
      }
      TextView tvPower = rootView.findViewById(R.id.tv_power);
      if (tvPower == null) {
        id = R.id.tv_power;
        break missingId;
      }
      TextView tvRemainingRange = rootView.findViewById(R.id.tv_remaining_range);
      if (tvRemainingRange == null) {
        id = R.id.tv_remaining_range;
        break missingId;
      }
      TextView tvRidingDistance = rootView.findViewById(R.id.tv_riding_distance);
      if (tvRidingDistance == null) {
        id = R.id.tv_riding_distance;
        break missingId;
      }
      TextView tvRidingTime = rootView.findViewById(R.id.tv_riding_time);
      if (tvRidingTime == null) {
        id = R.id.tv_riding_time;
        break missingId;
      }
      TextView tvSpeed = rootView.findViewById(R.id.tv_speed);
      if (tvSpeed == null) {
        id = R.id.tv_speed;
        break missingId;
      }
      // Reached only when all twenty-one ID lookups succeeded; the same cast root goes in as both
      // rootView and root.
      return new DataFieldSheetBinding((LinearLayout) rootView, cancel, cdBattery, cdCadence, cdClock,
          cdElevation, cdMileage, cdPower, cdRemainingRange, cdRidingDistance, cdRidingTime, cdSpeed,
          root, tvBattery, tvCadence, tvClock, tvElevation, tvMileage, tvPower, tvRemainingRange,
          tvRidingDistance, tvRidingTime, tvSpeed);
    }
    // getResourceName turns the numeric ID recorded in the block into its full resource name, so
    // the message names the view by its layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
