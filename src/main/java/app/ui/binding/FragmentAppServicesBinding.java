/*
 * Holds typed references to the fragment_app_services layout's card list and its included profile
 * card. inflate builds the layout and passes the root to bind. bind finds cards and then
 * profile_card, and wraps the profile card view in UserCardBinding. It either returns a binding
 * with every field filled or throws naming the first missing id.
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
import app.binding.UserCardBinding;
import com.galbevel.hpb.shared.widget.cardfactory.SettingsMaterialCardList;

public final class FragmentAppServicesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingsMaterialCardList cards;

  /**
   * A nested binding, not a view, built from the view under profile_card.
   */
  @NonNull
  public final UserCardBinding profileCard;

  public FragmentAppServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsMaterialCardList cards, @NonNull UserCardBinding profileCard) {
    this.rootView = rootView;
    this.cards = cards;
    this.profileCard = profileCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_services, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppServicesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cards;
      SettingsMaterialCardList cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.profile_card;
      View profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }
      UserCardBinding binding_profileCard = UserCardBinding.bind(profileCard);

      // The root cast runs after the lookups, so a wrong root type shows up as ClassCastException,
      // not as a missing-id message.
      return new FragmentAppServicesBinding((ConstraintLayout) rootView, cards,
          binding_profileCard);
    }
    // If cards is absent, the break skips profile_card entirely and the message names cards alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
