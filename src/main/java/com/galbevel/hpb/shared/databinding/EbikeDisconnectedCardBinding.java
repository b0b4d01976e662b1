/*
 * Binds the ebike_disconnected_card layout, a MaterialCardView root with an inner ConstraintLayout
 * and a name TextView. bind looks up disconnected and then tv_card_ebike_name, and a null from
 * either ends binding with a NullPointerException naming that id.
 */
package com.galbevel.hpb.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galbevel.hpb.shared.R;
import com.google.android.material.card.MaterialCardView;

public final class EbikeDisconnectedCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout disconnected;

  /**
   * Shares the id tv_card_ebike_name with EbikeCardBinding, so both cards expose their name under
   * one id; each bind searches only its own tree.
   */
  @NonNull
  public final TextView tvCardEbikeName;

  public EbikeDisconnectedCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout disconnected, @NonNull TextView tvCardEbikeName) {
    this.rootView = rootView;
    this.disconnected = disconnected;
    this.tvCardEbikeName = tvCardEbikeName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EbikeDisconnectedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbikeDisconnectedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept at false so inflate returns the card itself; with true it would return parent, and bind
    // would then cast the parent instead of the card.
    View root = inflater.inflate(R.layout.ebike_disconnected_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbikeDisconnectedCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.disconnected;
      ConstraintLayout disconnected = rootView.findViewById(id);
      if (disconnected == null) {
        break missingId;
      }

      id = R.id.tv_card_ebike_name;
      TextView tvCardEbikeName = rootView.findViewById(id);
      if (tvCardEbikeName == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded.
      return new EbikeDisconnectedCardBinding((MaterialCardView) rootView, disconnected,
          tvCardEbikeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
