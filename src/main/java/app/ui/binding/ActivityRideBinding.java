/*
 * Holds typed references to the views of the activity_ride layout, so callers use fields instead
 * of repeated id lookups. inflate creates the layout from the resource and hands its root to bind.
 * bind looks up each child id in turn, wraps the three included sub-layouts in their own binding
 * objects, and passes everything to the constructor. Every field is final, and a single missing id
 * stops the whole build with an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import app.binding.NavigationDataBinding;
import app.binding.RideAssistBarBinding;
import app.binding.RideNavigationBarBinding;
import com.google.android.libraries.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * An instance stays tied to the view tree it was built from; its final fields are never reassigned
 * if views are later removed or replaced.
 */
public final class ActivityRideBinding {
  /**
   * Top-level view of the layout; bind casts the root it is given to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assistGuidance;

  @NonNull
  public final MaterialCardView cdMain;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final MaterialCardView cvHoldFinish;

  @NonNull
  public final MaterialCardView cvTapReconnect;

  /**
   * A binding object for an included layout, not a view; bind made it by calling
   * NavigationDataBinding.bind on the view found under data_mode_panel.
   */
  @NonNull
  public final NavigationDataBinding dataModePanel;

  @NonNull
  public final FloatingActionButton fabConnectionStatus;

  @NonNull
  public final FloatingActionButton fabGpsStrength;

  @NonNull
  public final FloatingActionButton fabRideAction;

  @NonNull
  public final FloatingActionButton fabRideCenterize;

  @NonNull
  public final FloatingActionButton fabRideFinish;

  @NonNull
  public final FloatingActionButton fabRideMode;

  @NonNull
  public final ImageView icAssistBarGuidance;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Nested binding built from the view found under main_navigation.
   */
  @NonNull
  public final RideNavigationBarBinding mainNavigation;

  /**
   * Nested binding built from the view found under main_ride.
   */
  @NonNull
  public final RideAssistBarBinding mainRide;

  @NonNull
  public final MapView mapView;

  /**
   * Same object as rootView, because bind fills both from the one root view, so either may be
   * used.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvAssistMode;

  @NonNull
  public final TextView tvHoldFinish;

  @NonNull
  public final TextView tvOdoStream;

  @NonNull
  public final TextView tvRemainRange;

  @NonNull
  public final TextView tvTapReconnect;

  @NonNull
  public final TextView tvWorkoutStream;

  public ActivityRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assistGuidance, @NonNull MaterialCardView cdMain,
      @NonNull CircularProgressBar circularProgressBar, @NonNull MaterialCardView cvHoldFinish,
      @NonNull MaterialCardView cvTapReconnect, @NonNull NavigationDataBinding dataModePanel,
      @NonNull FloatingActionButton fabConnectionStatus,
      @NonNull FloatingActionButton fabGpsStrength, @NonNull FloatingActionButton fabRideAction,
      @NonNull FloatingActionButton fabRideCenterize, @NonNull FloatingActionButton fabRideFinish,
      @NonNull FloatingActionButton fabRideMode, @NonNull ImageView icAssistBarGuidance,
      @NonNull ProgressBar loadingProgress, @NonNull RideNavigationBarBinding mainNavigation,
      @NonNull RideAssistBarBinding mainRide, @NonNull MapView mapView,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvAssistMode,
      @NonNull TextView tvHoldFinish, @NonNull TextView tvOdoStream,
      @NonNull TextView tvRemainRange, @NonNull TextView tvTapReconnect,
      @NonNull TextView tvWorkoutStream) {
    this.rootView = rootView;
    this.assistGuidance = assistGuidance;
    this.cdMain = cdMain;
    this.circularProgressBar = circularProgressBar;
    this.cvHoldFinish = cvHoldFinish;
    this.cvTapReconnect = cvTapReconnect;
    this.dataModePanel = dataModePanel;
    this.fabConnectionStatus = fabConnectionStatus;
    this.fabGpsStrength = fabGpsStrength;
    this.fabRideAction = fabRideAction;
    this.fabRideCenterize = fabRideCenterize;
    this.fabRideFinish = fabRideFinish;
    this.fabRideMode = fabRideMode;
    this.icAssistBarGuidance = icAssistBarGuidance;
    this.loadingProgress = loadingProgress;
    this.mainNavigation = mainNavigation;
    this.mainRide = mainRide;
    this.mapView = mapView;
    this.rootContainer = rootContainer;
    this.tvAssistMode = tvAssistMode;
    this.tvHoldFinish = tvHoldFinish;
    this.tvOdoStream = tvOdoStream;
    this.tvRemainRange = tvRemainRange;
    this.tvTapReconnect = tvTapReconnect;
    this.tvWorkoutStream = tvWorkoutStream;
  }

  /**
   * Returns the same object held in rootView and rootContainer.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attach; with no parent the inflater has nothing to build
   * layout params for the root from.
   */
  @NonNull
  public static ActivityRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attach is always
    // false, so the root view itself comes back and reaches bind; attaching, when asked, is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_ride, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name and stop at the first id not found. Example:
   * if both cd_main and tv_odo_stream are absent, only cd_main is reported, because its lookup
   * runs first and breaks out before the later one.
   */
  @NonNull
  public static ActivityRideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // A break out of this block always means a lookup failed; the block cannot end any other way
    // except through the return at its end.
    missingId: {
      id = R.id.assist_guidance;
      ConstraintLayout assistGuidance = ViewBindings.findChildViewById(rootView, id);
      if (assistGuidance == null) {
        break missingId;
      }

      id = R.id.cd_main;
      MaterialCardView cdMain = ViewBindings.findChildViewById(rootView, id);
      if (cdMain == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.cv_hold_finish;
      MaterialCardView cvHoldFinish = ViewBindings.findChildViewById(rootView, id);
      if (cvHoldFinish == null) {
        break missingId;
      }

      id = R.id.cv_tap_reconnect;
      MaterialCardView cvTapReconnect = ViewBindings.findChildViewById(rootView, id);
      if (cvTapReconnect == null) {
        break missingId;
      }

      id = R.id.data_mode_panel;
      View dataModePanel = ViewBindings.findChildViewById(rootView, id);
      if (dataModePanel == null) {
        break missingId;
      }
      // Any failure raised while binding the included layout surfaces here, before the ids further
      // down are checked.
      NavigationDataBinding binding_dataModePanel = NavigationDataBinding.bind(dataModePanel);

      id = R.id.fab_connection_status;
      FloatingActionButton fabConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (fabConnectionStatus == null) {
        break missingId;
      }

      id = R.id.fab_gps_strength;
      FloatingActionButton fabGpsStrength = ViewBindings.findChildViewById(rootView, id);
      if (fabGpsStrength == null) {
        break missingId;
      }

      id = R.id.fab_ride_action;
      FloatingActionButton fabRideAction = ViewBindings.findChildViewById(rootView, id);
      if (fabRideAction == null) {
        break missingId;
      }

      id = R.id.fab_ride_centerize;
      FloatingActionButton fabRideCenterize = ViewBindings.findChildViewById(rootView, id);
      if (fabRideCenterize == null) {
        break missingId;
      }

      id = R.id.fab_ride_finish;
      FloatingActionButton fabRideFinish = ViewBindings.findChildViewById(rootView, id);
      if (fabRideFinish == null) {
        break missingId;
      }

      id = R.id.fab_ride_mode;
      FloatingActionButton fabRideMode = ViewBindings.findChildViewById(rootView, id);
      if (fabRideMode == null) {
        break missingId;
      }

      id = R.id.ic_assist_bar_guidance;
      ImageView icAssistBarGuidance = ViewBindings.findChildViewById(rootView, id);
      if (icAssistBarGuidance == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.main_navigation;
      View mainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigation == null) {
        break missingId;
      }
      // Nested binding for main_navigation, built before main_ride and the later ids are looked
      // up.
      RideNavigationBarBinding binding_mainNavigation = RideNavigationBarBinding.bind(mainNavigation);

      id = R.id.main_ride;
      View mainRide = ViewBindings.findChildViewById(rootView, id);
      if (mainRide == null) {
        break missingId;
      }
      RideAssistBarBinding binding_mainRide = RideAssistBarBinding.bind(mainRide);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // rootContainer is not looked up: it is the root itself, cast, so it cannot be missing. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the tv_ ids are
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_assist_mode;
      TextView tvAssistMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistMode == null) {
        break missingId;
      }

      id = R.id.tv_hold_finish;
      TextView tvHoldFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldFinish == null) {
        break missingId;
      }

      id = R.id.tv_odo_stream;
      TextView tvOdoStream = ViewBindings.findChildViewById(rootView, id);
      if (tvOdoStream == null) {
        break missingId;
      }

      id = R.id.tv_remain_range;
      TextView tvRemainRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainRange == null) {
        break missingId;
      }

      id = R.id.tv_tap_reconnect;
      TextView tvTapReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTapReconnect == null) {
        break missingId;
      }

      id = R.id.tv_workout_stream;
      TextView tvWorkoutStream = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutStream == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ActivityRideBinding((ConstraintLayout) rootView, assistGuidance, cdMain,
          circularProgressBar, cvHoldFinish, cvTapReconnect, binding_dataModePanel,
          fabConnectionStatus, fabGpsStrength, fabRideAction, fabRideCenterize, fabRideFinish,
          fabRideMode, icAssistBarGuidance, loadingProgress, binding_mainNavigation,
          binding_mainRide, mapView, rootContainer, tvAssistMode, tvHoldFinish, tvOdoStream,
          tvRemainRange, tvTapReconnect, tvWorkoutStream);
    }
    // id still holds the value whose lookup failed; getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
