/*
 * Holds typed references to the views of the fragment_home layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind, which finds each required child by id in a fixed order and binds the included cards
 * through their own binding classes. bind then either builds an instance or throws, naming the
 * first id it could not find. All fields are final and set once in the constructor, so an instance
 * describes exactly one inflated tree, and getRoot returns the root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.BikeCardBinding;
import app.binding.ConnectedCardBinding;
import app.binding.DisconnectedCardBinding;
import app.binding.SettingsCardBinding;

/**
 * Instances only come from a tree whose root is a ConstraintLayout, because bind casts the root to
 * that type before building the object.
 */
public final class HomeFragmentBinding {
  /**
   * Root of the bound tree and the same object as container. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView backgroundPlaceholder;

  @NonNull
  public final ConstraintLayout batteryFrame;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and binds it
   * with BikeCardBinding, so the card's inner views are reached through this object.
   */
  @NonNull
  public final BikeCardBinding cardConnectedDevices;

  @NonNull
  public final SettingsCardBinding cardRide;

  /**
   * Shares its binding type with cardRide. The two are told apart only by the ids card_ride and
   * card_setup that bind looks up.
   */
  @NonNull
  public final SettingsCardBinding cardSetup;

  @NonNull
  public final ConstraintLayout cards;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final DisconnectedCardBinding disconnectCard;

  @NonNull
  public final ConnectedCardBinding ebikeCard;

  /**
   * Not found by id: bind assigns the root itself here, so this always refers to the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarIndicator;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Guideline settingsGuideline;

  @NonNull
  public final SVGImageView svgSync;

  @NonNull
  public final MaterialCardView syncAccountCard;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Stores the references as given and does not check them. bind is the path that makes sure each
   * one was found before this runs.
   */
  public HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView backgroundPlaceholder, @NonNull ConstraintLayout batteryFrame,
      @NonNull BikeCardBinding cardConnectedDevices, @NonNull SettingsCardBinding cardRide,
      @NonNull SettingsCardBinding cardSetup, @NonNull ConstraintLayout cards,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ConstraintLayout constraint,
      @NonNull DisconnectedCardBinding disconnectCard, @NonNull ConnectedCardBinding ebikeCard,
      @NonNull ConstraintLayout container, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivAvatarIndicator, @NonNull ImageView ivNavigation,
      @NonNull ScrollView scrollview, @NonNull Guideline settingsGuideline,
      @NonNull SVGImageView svgSync, @NonNull MaterialCardView syncAccountCard,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryValue, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.backgroundPlaceholder = backgroundPlaceholder;
    this.batteryFrame = batteryFrame;
    this.cardConnectedDevices = cardConnectedDevices;
    this.cardRide = cardRide;
    this.cardSetup = cardSetup;
    this.cards = cards;
    this.circularProgressBar = circularProgressBar;
    this.constraint = constraint;
    this.disconnectCard = disconnectCard;
    this.ebikeCard = ebikeCard;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivAvatarIndicator = ivAvatarIndicator;
    this.ivNavigation = ivNavigation;
    this.scrollview = scrollview;
    this.settingsGuideline = settingsGuideline;
    this.svgSync = svgSync;
    this.syncAccountCard = syncAccountCard;
    this.tvBattery = tvBattery;
    this.tvBatteryValue = tvBatteryValue;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which container also holds.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the root gets no layout params from a
   * parent and the caller must add it to a hierarchy.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and passing parent only lets the inflater build layout params
    // that fit it. Attaching is done by addView afterwards, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id. When attachToParent is true, the
    // tree has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Looks up each required child by id in order. Every step first stores the id it is about to
   * search, so if the lookup returns null the break leaves that id for the error message. Example:
   * if card_ride is absent, id holds R.id.card_ride and the exception names that resource, even if
   * later ids are missing too.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw below; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.background_placeholder;
      CircleImageView backgroundPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPlaceholder == null) {
        break missingId;
      }

      id = R.id.batteryFrame;
      ConstraintLayout batteryFrame = ViewBindings.findChildViewById(rootView, id);
      if (batteryFrame == null) {
        break missingId;
      }

      id = R.id.card_connected_devices;
      // Included cards are first found as a plain View and only then passed to the nested bind,
      // which checks the card's own children and can throw its own missing-id error.
      View cardConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectedDevices == null) {
        break missingId;
      }
      BikeCardBinding binding_cardConnectedDevices = BikeCardBinding.bind(cardConnectedDevices);

      id = R.id.card_ride;
      View cardRide = ViewBindings.findChildViewById(rootView, id);
      if (cardRide == null) {
        break missingId;
      }
      SettingsCardBinding binding_cardRide = SettingsCardBinding.bind(cardRide);

      id = R.id.card_setup;
      View cardSetup = ViewBindings.findChildViewById(rootView, id);
      if (cardSetup == null) {
        break missingId;
      }
      SettingsCardBinding binding_cardSetup = SettingsCardBinding.bind(cardSetup);

      id = R.id.cards;
      ConstraintLayout cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // This id is declared in the resource class of com.galbevel.hpb.api, not this app's. The layout
      // must use that exact id, and renaming it there breaks this lookup.
      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.disconnect_card;
      View disconnectCard = ViewBindings.findChildViewById(rootView, id);
      if (disconnectCard == null) {
        break missingId;
      }
      DisconnectedCardBinding binding_disconnectCard = DisconnectedCardBinding.bind(disconnectCard);

      id = R.id.ebike_card;
      View ebikeCard = ViewBindings.findChildViewById(rootView, id);
      if (ebikeCard == null) {
        break missingId;
      }
      ConnectedCardBinding binding_ebikeCard = ConnectedCardBinding.bind(ebikeCard);

      // The root is taken as the container without a lookup. This cast and the one in the return
      // act on the same object, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_indicator;
      ImageView ivAvatarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarIndicator == null) {
        break missingId;
      }

      // iv_navigation is another id taken from com.galbevel.hpb.api's resource class, as are
      // scrollview and tv_battery below.
      id = com.galbevel.hpb.api.R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.settings_guideline;
      Guideline settingsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideline == null) {
        break missingId;
      }

      id = R.id.svg_sync;
      SVGImageView svgSync = ViewBindings.findChildViewById(rootView, id);
      if (svgSync == null) {
        break missingId;
      }

      id = R.id.sync_account_card;
      MaterialCardView syncAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (syncAccountCard == null) {
        break missingId;
      }

      // tv_battery comes from the library's ids, while tv_battery_value just after comes from this
      // app's, so the two labels depend on different resource classes.
      id = com.galbevel.hpb.api.R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_value;
      TextView tvBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null as the @NonNull
      // fields promise. rootView and container are passed as the same object.
      return new HomeFragmentBinding((ConstraintLayout) rootView, backgroundPlaceholder,
          batteryFrame, binding_cardConnectedDevices, binding_cardRide, binding_cardSetup, cards,
          circularProgressBar, constraint, binding_disconnectCard, binding_ebikeCard, container,
          ivAvatar, ivAvatarIndicator, ivNavigation, scrollview, settingsGuideline, svgSync,
          syncAccountCard, tvBattery, tvBatteryValue, tvSubTitle, tvTitle, tvUsername);
    }
    // id still holds the last value assigned before the break, which is the view that was missing.
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception does not force callers to handle it. An incomplete layout
    // fails here at bind time rather than later, on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
