/*
 * Binds the ebike_card layout, whose root is a MaterialCardView rather than a plain layout.
 * inflate builds the tree and passes it to bind, which finds a ConstraintLayout, a
 * CircleImageView, four ImageViews and a TextView by id in a fixed order. The first lookup that
 * returns null ends binding with a NullPointerException naming that id, so every field of a
 * returned binding is set.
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
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EbikeCardBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it typed as MaterialCardView so callers can use card methods
   * without a cast.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Inner layout found by the id connected; it cannot be the root, which is a MaterialCardView, so
   * it sits beneath the card.
   */
  @NonNull
  public final ConstraintLayout connected;

  /**
   * Declared as CircleImageView from the circleimageview package; the view at iv_card_avatar must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCardAvatar;

  @NonNull
  public final ImageView ivCardOdo;

  @NonNull
  public final ImageView ivCardRoute;

  @NonNull
  public final ImageView ivCardSpeed;

  @NonNull
  public final ImageView ivCardTime;

  @NonNull
  public final TextView tvCardEbikeName;

  public EbikeCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout connected, @NonNull CircleImageView ivCardAvatar,
      @NonNull ImageView ivCardOdo, @NonNull ImageView ivCardRoute, @NonNull ImageView ivCardSpeed,
      @NonNull ImageView ivCardTime, @NonNull TextView tvCardEbikeName) {
    this.rootView = rootView;
    this.connected = connected;
    this.ivCardAvatar = ivCardAvatar;
    this.ivCardOdo = ivCardOdo;
    this.ivCardRoute = ivCardRoute;
    this.ivCardSpeed = ivCardSpeed;
    this.ivCardTime = ivCardTime;
    this.tvCardEbikeName = tvCardEbikeName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EbikeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbikeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebike_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbikeCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.connected;
      ConstraintLayout connected = rootView.findViewById(id);
      if (connected == null) {
        break missingId;
      }

      // Lookups go connected, avatar, odo, route, speed, time, then the name text; with several
      // views missing, the message names the earliest in this list.
      id = R.id.iv_card_avatar;
      CircleImageView ivCardAvatar = rootView.findViewById(id);
      if (ivCardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card_odo;
      ImageView ivCardOdo = rootView.findViewById(id);
      if (ivCardOdo == null) {
        break missingId;
      }

      id = R.id.iv_card_route;
      ImageView ivCardRoute = rootView.findViewById(id);
      if (ivCardRoute == null) {
        break missingId;
      }

      id = R.id.iv_card_speed;
      ImageView ivCardSpeed = rootView.findViewById(id);
      if (ivCardSpeed == null) {
        break missingId;
      }

      id = R.id.iv_card_time;
      ImageView ivCardTime = rootView.findViewById(id);
      if (ivCardTime == null) {
        break missingId;
      }

      id = R.id.tv_card_ebike_name;
      TextView tvCardEbikeName = rootView.findViewById(id);
      if (tvCardEbikeName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view that is not a
      // MaterialCardView, even after all seven lookups succeeded.
      return new EbikeCardBinding((MaterialCardView) rootView, connected, ivCardAvatar, ivCardOdo,
          ivCardRoute, ivCardSpeed, ivCardTime, tvCardEbikeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
