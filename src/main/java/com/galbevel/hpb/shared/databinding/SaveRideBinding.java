/*
 * Binds the save_ride layout into one object. The layout holds title and description inputs, save,
 * resume and discard buttons, a cancel icon, and paired text views for distance, speed, riding
 * time, elevation gain, average cadence and battery consumption. inflate builds the tree and
 * passes its root to bind, which looks up every child by id. bind either fills every field or
 * throws, so a partly filled binding never exists. The root must be a LoadingFrameLayout, and it
 * is held twice, as rootView and as loading.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SaveRideBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot. It is the same object as loading.
   */
  @NonNull
  public final LoadingFrameLayout rootView;

  @NonNull
  public final AppCompatButton btDiscard;

  @NonNull
  public final AppCompatButton btResume;

  @NonNull
  public final AppCompatButton btSave;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputEditText inputTitle;

  @NonNull
  public final TextInputLayout inputlayoutDescription;

  @NonNull
  public final TextInputLayout inputlayoutTitle;

  /**
   * Not found by id. bind sets it to the root view itself, so loading and rootView always refer to
   * the same LoadingFrameLayout.
   */
  @NonNull
  public final LoadingFrameLayout loading;

  /**
   * Looked up by the id root inside the tree. rootView, by contrast, is simply the view handed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final View seperatorLeft;

  @NonNull
  public final TextView title;

  /**
   * Its id, tv_average_cadence, is worded differently from its partner's id, tv_avg_cadence_value.
   * The two must be matched separately in the layout.
   */
  @NonNull
  public final TextView tvAverageCadence;

  @NonNull
  public final TextView tvAvgCadenceValue;

  @NonNull
  public final TextView tvBatteryConsumption;

  @NonNull
  public final TextView tvBatteryConsumptionValue;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvElevationGain;

  @NonNull
  public final TextView tvElevationGainValue;

  @NonNull
  public final TextView tvRidingTime;

  @NonNull
  public final TextView tvRidingTimeValue;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedValue;

  /**
   * Stores the views exactly as given and checks nothing. bind is the path that guarantees every
   * argument is non-null. Arguments follow field order, with rootView first and loading tenth.
   */
  public SaveRideBinding(@NonNull LoadingFrameLayout rootView, @NonNull AppCompatButton btDiscard,
      @NonNull AppCompatButton btResume, @NonNull AppCompatButton btSave,
      @NonNull ImageView cancel, @NonNull TextInputEditText inputDescription,
      @NonNull TextInputEditText inputTitle, @NonNull TextInputLayout inputlayoutDescription,
      @NonNull TextInputLayout inputlayoutTitle, @NonNull LoadingFrameLayout loading,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollview, @NonNull View seperatorLeft,
      @NonNull TextView title, @NonNull TextView tvAverageCadence,
      @NonNull TextView tvAvgCadenceValue, @NonNull TextView tvBatteryConsumption,
      @NonNull TextView tvBatteryConsumptionValue, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvElevationGain,
      @NonNull TextView tvElevationGainValue, @NonNull TextView tvRidingTime,
      @NonNull TextView tvRidingTimeValue, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.btDiscard = btDiscard;
    this.btResume = btResume;
    this.btSave = btSave;
    this.cancel = cancel;
    this.inputDescription = inputDescription;
    this.inputTitle = inputTitle;
    this.inputlayoutDescription = inputlayoutDescription;
    this.inputlayoutTitle = inputlayoutTitle;
    this.loading = loading;
    this.root = root;
    this.scrollview = scrollview;
    this.seperatorLeft = seperatorLeft;
    this.title = title;
    this.tvAverageCadence = tvAverageCadence;
    this.tvAvgCadenceValue = tvAvgCadenceValue;
    this.tvBatteryConsumption = tvBatteryConsumption;
    this.tvBatteryConsumptionValue = tvBatteryConsumptionValue;
    this.tvDistance = tvDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvElevationGain = tvElevationGain;
    this.tvElevationGainValue = tvElevationGainValue;
    this.tvRidingTime = tvRidingTime;
    this.tvRidingTimeValue = tvRidingTimeValue;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
  }

  @Override
  @NonNull
  public LoadingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveRideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and its XML layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveRideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false, so the inflater uses parent only to build layout params, and the addView
    // below attaches when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.save_ride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveRideBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A null from any lookup jumps past the return to the error code, with id still holding the id
    // that failed. For example, if bt_save is absent, the block is left with id equal to
    // R.id.bt_save. The message then names bt_save, even if later views are also missing.
    missingId: {
      id = R.id.bt_discard;
      AppCompatButton btDiscard = rootView.findViewById(id);
      if (btDiscard == null) {
        break missingId;
      }

      id = R.id.bt_resume;
      AppCompatButton btResume = rootView.findViewById(id);
      if (btResume == null) {
        break missingId;
      }

      id = R.id.bt_save;
      AppCompatButton btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input_description;
      TextInputEditText inputDescription = rootView.findViewById(id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextInputEditText inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.inputlayout_description;
      TextInputLayout inputlayoutDescription = rootView.findViewById(id);
      if (inputlayoutDescription == null) {
        break missingId;
      }

      id = R.id.inputlayout_title;
      TextInputLayout inputlayoutTitle = rootView.findViewById(id);
      if (inputlayoutTitle == null) {
        break missingId;
      }

      // No lookup is needed, because loading is the root itself. The cast throws
      // ClassCastException for a root of any other type. id is left unchanged here, which does no
      // harm: only a later null reaches the error path, and each later lookup sets id first.
      LoadingFrameLayout loading = (LoadingFrameLayout) rootView;

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seperator_left;
      View seperatorLeft = rootView.findViewById(id);
      if (seperatorLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_average_cadence;
      TextView tvAverageCadence = rootView.findViewById(id);
      if (tvAverageCadence == null) {
        break missingId;
      }

      id = R.id.tv_avg_cadence_value;
      TextView tvAvgCadenceValue = rootView.findViewById(id);
      if (tvAvgCadenceValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_consumption;
      TextView tvBatteryConsumption = rootView.findViewById(id);
      if (tvBatteryConsumption == null) {
        break missingId;
      }

      id = R.id.tv_battery_consumption_value;
      TextView tvBatteryConsumptionValue = rootView.findViewById(id);
      if (tvBatteryConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = rootView.findViewById(id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_elevation_gain;
      TextView tvElevationGain = rootView.findViewById(id);
      if (tvElevationGain == null) {
        break missingId;
      }

      id = R.id.tv_elevation_gain_value;
      TextView tvElevationGainValue = rootView.findViewById(id);
      if (tvElevationGainValue == null) {
        break missingId;
      }

      id = R.id.tv_riding_time;
      TextView tvRidingTime = rootView.findViewById(id);
      if (tvRidingTime == null) {
        break missingId;
      }

      id = R.id.tv_riding_time_value;
      TextView tvRidingTimeValue = rootView.findViewById(id);
      if (tvRidingTimeValue == null) {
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

      // The root is cast again for the constructor. This cast cannot fail at this point, since the
      // same cast already succeeded for loading.
      return new SaveRideBinding((LoadingFrameLayout) rootView, btDiscard, btResume, btSave, cancel,
          inputDescription, inputTitle, inputlayoutDescription, inputlayoutTitle, loading, root,
          scrollview, seperatorLeft, title, tvAverageCadence, tvAvgCadenceValue,
          tvBatteryConsumption, tvBatteryConsumptionValue, tvDistance, tvDistanceValue,
          tvElevationGain, tvElevationGainValue, tvRidingTime, tvRidingTimeValue, tvSpeed,
          tvSpeedValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
