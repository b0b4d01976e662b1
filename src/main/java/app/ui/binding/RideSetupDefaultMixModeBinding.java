/*
 * Binds the ride setup screen layout, a constraint layout holding a map, a main card, a data panel
 * and several floating buttons, into one object of final typed references. The inflate overloads
 * create that layout and pass its root to bind. bind looks up each child in a fixed order and
 * stops at the first one absent; otherwise it returns the filled holder. The data panel is exposed
 * as its own nested binding rather than a raw view, so its inner views are reached through
 * dataModePanel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.libraries.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.RideDataPanelBinding;

public final class RideSetupDefaultMixModeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cdMain;

  /**
   * Built from the included panel's root view, so the panel's inner views are reached through this
   * nested binding and not through this class.
   */
  @NonNull
  public final RideDataPanelBinding dataModePanel;

  @NonNull
  public final FloatingActionButton fabConnectionStatus;

  @NonNull
  public final FloatingActionButton fabGpsStrength;

  @NonNull
  public final FloatingActionButton fabRideAction;

  @NonNull
  public final FloatingActionButton fabRideCenterize;

  @NonNull
  public final FloatingActionButton fabRideMode;

  @NonNull
  public final MapView mapView;

  /**
   * Same object as rootView: both come from casting the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public RideSetupDefaultMixModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cdMain, @NonNull RideDataPanelBinding dataModePanel,
      @NonNull FloatingActionButton fabConnectionStatus,
      @NonNull FloatingActionButton fabGpsStrength, @NonNull FloatingActionButton fabRideAction,
      @NonNull FloatingActionButton fabRideCenterize, @NonNull FloatingActionButton fabRideMode,
      @NonNull MapView mapView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cdMain = cdMain;
    this.dataModePanel = dataModePanel;
    this.fabConnectionStatus = fabConnectionStatus;
    this.fabGpsStrength = fabGpsStrength;
    this.fabRideAction = fabRideAction;
    this.fabRideCenterize = fabRideCenterize;
    this.fabRideMode = fabRideMode;
    this.mapView = mapView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideSetupDefaultMixModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-based layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideSetupDefaultMixModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs; the parent only supplies layout params. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_ride_setup_default_mix_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideSetupDefaultMixModeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cd_main;
      MaterialCardView cdMain = ViewBindings.findChildViewById(rootView, id);
      if (cdMain == null) {
        break missingId;
      }

      id = R.id.data_mode_panel;
      // Found as a plain View because only the panel's root is needed here.
      // RideDataPanelBinding.bind then runs on it before the remaining lookups, so that call
      // happens even if a later button turns out to be absent.
      View dataModePanel = ViewBindings.findChildViewById(rootView, id);
      if (dataModePanel == null) {
        break missingId;
      }
      RideDataPanelBinding binding_dataModePanel = RideDataPanelBinding.bind(dataModePanel);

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

      id = R.id.fab_ride_mode;
      FloatingActionButton fabRideMode = ViewBindings.findChildViewById(rootView, id);
      if (fabRideMode == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, since findChildViewById searches only the root's
      // descendants. A root of another type throws ClassCastException here, after every lookup has
      // already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new RideSetupDefaultMixModeBinding((ConstraintLayout) rootView, cdMain,
          binding_dataModePanel, fabConnectionStatus, fabGpsStrength, fabRideAction,
          fabRideCenterize, fabRideMode, mapView, rootLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If only
    // fab_gps_strength is absent, id still holds that lookup's value when the break fires, so the
    // message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
