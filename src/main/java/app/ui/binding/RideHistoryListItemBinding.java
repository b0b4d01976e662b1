/*
 * Holds typed references to the views of the ride_history_list_item layout: a card root, a
 * constraint layout, image views and text views for distance, riding time and speed. inflate
 * builds the layout and calls bind. bind looks up each id in order, mixing ids from the app's R
 * class with ids from the other module's R class, and throws naming the first one it cannot find.
 * The root card is kept twice, as rootView and rootCard. Only the three-argument inflate exists,
 * so callers must pass a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RideHistoryListItemBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeableImageView connectedHalo;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivSync;

  /**
   * Same object as rootView; bind assigns both from the one root, so this field has no lookup that
   * can fail.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView rideTime;

  @NonNull
  public final TextView rideTitle;

  /**
   * Each text field here and below is looked up by its own id and checked on its own, so a layout
   * holding tv_distance_value but not tv_distance still fails.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvRidingTime;

  @NonNull
  public final TextView tvRidingTimeValue;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedValue;

  public RideHistoryListItemBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView connectedHalo, @NonNull ConstraintLayout constraint,
      @NonNull ShapeableImageView image, @NonNull ImageView ivIndicator, @NonNull ImageView ivSync,
      @NonNull CardView rootCard, @NonNull TextView rideTime, @NonNull TextView rideTitle,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceValue,
      @NonNull TextView tvRidingTime, @NonNull TextView tvRidingTimeValue,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.connectedHalo = connectedHalo;
    this.constraint = constraint;
    this.image = image;
    this.ivIndicator = ivIndicator;
    this.ivSync = ivSync;
    this.rootCard = rootCard;
    this.rideTime = rideTime;
    this.rideTitle = rideTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvRidingTime = tvRidingTime;
    this.tvRidingTimeValue = tvRidingTimeValue;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root card while attach stays false; addView below
    // attaches when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.ride_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field names alphabetically, so with both iv_sync and tv_speed absent the
   * message names iv_sync.
   */
  @NonNull
  public static RideHistoryListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.connected_halo;
      ShapeableImageView connectedHalo = ViewBindings.findChildViewById(rootView, id);
      if (connectedHalo == null) {
        break missingId;
      }

      // This id and the other com.galbevel.hpb.api ids below are referenced through that module's R
      // class. Removing any of them there breaks compilation here.
      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot trigger a break. A root that is not a
      // CardView throws ClassCastException here, before ride_time and the later ids are checked.
      CardView rootCard = (CardView) rootView;

      id = R.id.ride_time;
      TextView rideTime = ViewBindings.findChildViewById(rootView, id);
      if (rideTime == null) {
        break missingId;
      }

      id = R.id.ride_title;
      TextView rideTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideTitle == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_riding_time;
      TextView tvRidingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRidingTime == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_riding_time_value;
      TextView tvRidingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRidingTimeValue == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; this CardView cast repeats the one already made
      // for rootCard.
      return new RideHistoryListItemBinding((CardView) rootView, connectedHalo, constraint, image,
          ivIndicator, ivSync, rootCard, rideTime, rideTitle, tvDistance, tvDistanceValue,
          tvRidingTime, tvRidingTimeValue, tvSpeed, tvSpeedValue);
    }
    // id is the last value assigned before the break, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
