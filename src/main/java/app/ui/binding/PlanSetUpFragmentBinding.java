/*
 * Gives typed access to the fragment_plan_set_up layout: a MapView, search and waypoint controls,
 * a place-information card, distance and time blocks, and several floating buttons. The inflate
 * overloads create the tree and hand its root to bind. bind checks each required child by id in a
 * fixed order, stops at the first one that is absent and reports its resource name in a
 * NullPointerException. When every lookup succeeds, the constructor stores all references in final
 * fields, with the root itself doubling as container. Nothing here changes any view's state; the
 * views are only located and held.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.ride.RideDataBlock;
import com.google.android.libraries.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PlanSetUpFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btAsDestination;

  @NonNull
  public final AppCompatButton btAsStart;

  @NonNull
  public final AppCompatButton btNavigate;

  /**
   * Found under cv_place_information. It is a different view from placeInformation, which is found
   * under place_information, so the two are separate fields.
   */
  @NonNull
  public final CardView placeInformationCard;

  @NonNull
  public final CardView waypointsCard;

  /**
   * Found under db_distance. Like timeBlock, it is a RideDataBlock from the shared widget package
   * rather than a platform widget.
   */
  @NonNull
  public final RideDataBlock distanceBlock;

  @NonNull
  public final RideDataBlock timeBlock;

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
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchWaypointA;

  @NonNull
  public final ImageView ivSearchWaypointB;

  @NonNull
  public final ImageView ivWaypointsBack;

  /**
   * Held by type only; nothing in this class calls any MapView method.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout placeInformation;

  @NonNull
  public final ImageView placeInformationCancel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout search;

  /**
   * Typed as plain View, so no widget-specific methods are available through this field or through
   * sepOne.
   */
  @NonNull
  public final View sep;

  @NonNull
  public final View sepOne;

  @NonNull
  public final ConstraintLayout summary;

  /**
   * Not looked up: bind stores the root here, so container and rootView refer to the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchWaypointA;

  @NonNull
  public final TextView tvSearchWaypointB;

  @NonNull
  public final ConstraintLayout waypoints;

  /**
   * Assigns the references as given without checks. Only bind makes sure that each one is non-null
   * before calling this.
   */
  public PlanSetUpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btAsDestination, @NonNull AppCompatButton btAsStart,
      @NonNull AppCompatButton btNavigate, @NonNull CardView placeInformationCard,
      @NonNull CardView waypointsCard, @NonNull RideDataBlock distanceBlock,
      @NonNull RideDataBlock timeBlock, @NonNull FloatingActionButton fabConnectionStatus,
      @NonNull FloatingActionButton fabGpsStrength, @NonNull FloatingActionButton fabRideAction,
      @NonNull FloatingActionButton fabRideCenterize, @NonNull FloatingActionButton fabRideMode,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchWaypointA,
      @NonNull ImageView ivSearchWaypointB, @NonNull ImageView ivWaypointsBack,
      @NonNull MapView mapView, @NonNull ConstraintLayout placeInformation,
      @NonNull ImageView placeInformationCancel, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout search, @NonNull View sep, @NonNull View sepOne,
      @NonNull ConstraintLayout summary, @NonNull ConstraintLayout container,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchWaypointA, @NonNull TextView tvSearchWaypointB,
      @NonNull ConstraintLayout waypoints) {
    this.rootView = rootView;
    this.btAsDestination = btAsDestination;
    this.btAsStart = btAsStart;
    this.btNavigate = btNavigate;
    this.placeInformationCard = placeInformationCard;
    this.waypointsCard = waypointsCard;
    this.distanceBlock = distanceBlock;
    this.timeBlock = timeBlock;
    this.fabConnectionStatus = fabConnectionStatus;
    this.fabGpsStrength = fabGpsStrength;
    this.fabRideAction = fabRideAction;
    this.fabRideCenterize = fabRideCenterize;
    this.fabRideMode = fabRideMode;
    this.ivSearch = ivSearch;
    this.ivSearchWaypointA = ivSearchWaypointA;
    this.ivSearchWaypointB = ivSearchWaypointB;
    this.ivWaypointsBack = ivWaypointsBack;
    this.mapView = mapView;
    this.placeInformation = placeInformation;
    this.placeInformationCancel = placeInformationCancel;
    this.progress = progress;
    this.search = search;
    this.sep = sep;
    this.sepOne = sepOne;
    this.summary = summary;
    this.container = container;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
    this.tvSearchWaypointA = tvSearchWaypointA;
    this.tvSearchWaypointB = tvSearchWaypointB;
    this.waypoints = waypoints;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the same object held in container.
    return rootView;
  }

  @NonNull
  public static PlanSetUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanSetUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens through addView below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached, because nothing removes it.
    return bind(root);
  }

  /**
   * Performs one lookup per required view, each under rootView. The order only decides which error
   * is reported. Example: with both progress and summary missing, id holds R.id.progress when the
   * break fires, so the message names progress.
   */
  @NonNull
  public static PlanSetUpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_as_destination;
      AppCompatButton btAsDestination = ViewBindings.findChildViewById(rootView, id);
      if (btAsDestination == null) {
        break missingId;
      }

      id = R.id.bt_as_start;
      AppCompatButton btAsStart = ViewBindings.findChildViewById(rootView, id);
      if (btAsStart == null) {
        break missingId;
      }

      id = R.id.bt_navigate;
      AppCompatButton btNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btNavigate == null) {
        break missingId;
      }

      // Field names do not always follow the id: cv_place_information and cv_waypoints feed
      // placeInformationCard and waypointsCard, and db_distance and db_time feed distanceBlock and
      // timeBlock below.
      id = R.id.cv_place_information;
      CardView placeInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (placeInformationCard == null) {
        break missingId;
      }

      id = R.id.cv_waypoints;
      CardView waypointsCard = ViewBindings.findChildViewById(rootView, id);
      if (waypointsCard == null) {
        break missingId;
      }

      id = R.id.db_distance;
      // findChildViewById is generic, so its result is assigned straight to RideDataBlock. A view
      // under this id of an unrelated type would fail with ClassCastException at this assignment
      // rather than with the missing-id message.
      RideDataBlock distanceBlock = ViewBindings.findChildViewById(rootView, id);
      if (distanceBlock == null) {
        break missingId;
      }

      id = R.id.db_time;
      RideDataBlock timeBlock = ViewBindings.findChildViewById(rootView, id);
      if (timeBlock == null) {
        break missingId;
      }

      // The five floating buttons are checked one after another. Any one of them missing aborts
      // the whole bind, so a layout without, for example, fab_gps_strength cannot be bound at all.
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_waypoint_a;
      ImageView ivSearchWaypointA = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchWaypointA == null) {
        break missingId;
      }

      id = R.id.iv_search_waypoint_b;
      ImageView ivSearchWaypointB = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchWaypointB == null) {
        break missingId;
      }

      id = R.id.iv_waypoints_back;
      ImageView ivWaypointsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWaypointsBack == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Found under R.id.mapView. The same rule applies as for every other view here: if the id is
      // absent, bind reports it by name and no instance is built.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.place_information;
      ConstraintLayout placeInformation = ViewBindings.findChildViewById(rootView, id);
      if (placeInformation == null) {
        break missingId;
      }

      id = R.id.place_information_cancel;
      ImageView placeInformationCancel = ViewBindings.findChildViewById(rootView, id);
      if (placeInformationCancel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      ConstraintLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // sep and sep_1 come from com.galbevel.hpb.api's resource class. The field sepOne maps to
      // sep_1.
      id = com.galbevel.hpb.api.R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep_1;
      View sepOne = ViewBindings.findChildViewById(rootView, id);
      if (sepOne == null) {
        break missingId;
      }

      id = R.id.summary;
      ConstraintLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The container needs no lookup and cannot be missing. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_waypoint_a;
      TextView tvSearchWaypointA = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWaypointA == null) {
        break missingId;
      }

      id = R.id.tv_search_waypoint_b;
      TextView tvSearchWaypointB = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWaypointB == null) {
        break missingId;
      }

      // This is the final check; control reaches the constructor call only after it passes.
      id = R.id.waypoints;
      ConstraintLayout waypoints = ViewBindings.findChildViewById(rootView, id);
      if (waypoints == null) {
        break missingId;
      }

      // Every local passed here was non-null at its check. rootView is cast again for the first
      // argument; it is the same object already cast for container.
      return new PlanSetUpFragmentBinding((ConstraintLayout) rootView, btAsDestination, btAsStart,
          btNavigate, placeInformationCard, waypointsCard, distanceBlock, timeBlock,
          fabConnectionStatus, fabGpsStrength, fabRideAction, fabRideCenterize, fabRideMode,
          ivSearch, ivSearchWaypointA, ivSearchWaypointB, ivWaypointsBack, mapView,
          placeInformation, placeInformationCancel, progress, search, sep, sepOne, summary,
          container, tvAddress, tvName, tvSearch, tvSearchWaypointA, tvSearchWaypointB, waypoints);
    }
    // id still holds the value set just before the failed lookup, so the resolved name is that of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning an instance, so no partially bound object ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
