/*
 * Holds the views of the fragment_ebike_setup layout, whose root is a LoadingFrameLayout. The
 * layout contains six settings cards, a scroll view, bike image, battery indicator and bike name
 * and year text. inflate builds the tree and bind fills the fields. bind wraps each card view in a
 * SettingsCardBinding and finds the other views by id. Two fields point to the root itself:
 * rootView and loadingFrame. bind stops at the first missing view and throws with its resource
 * name, so a binding is only returned when every required view exists.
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
import androidx.viewbinding.ViewBindings;

import app.binding.SettingsCardBinding;
import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentLanleNexBinding {
  /**
   * Same object as loadingFrame. Both come from casting the view passed to bind.
   */
  @NonNull
  public final LoadingFrameLayout rootView;

  /**
   * Holds a SettingsCardBinding built over the found card view, not the view itself. The five
   * other cd fields work the same way.
   */
  @NonNull
  public final SettingsCardBinding cdBikeDetail;

  /**
   * Filled from the view with id cd_motor_tuning.
   */
  @NonNull
  public final SettingsCardBinding cdEvviBex;

  @NonNull
  public final SettingsCardBinding cdTorlanixDisplaySettings;

  @NonNull
  public final SettingsCardBinding cdSybevelDisplaySettings;

  @NonNull
  public final SettingsCardBinding cdSgRemoteSettings;

  @NonNull
  public final SettingsCardBinding cdSystemCheck;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Filled from the view with id guildeline, and typed only as View.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ShapeableImageView ivBikeImg;

  /**
   * Not looked up by id. bind assigns the root view cast to LoadingFrameLayout, so this equals
   * rootView.
   */
  @NonNull
  public final LoadingFrameLayout loadingFrame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBikeModelYear;

  @NonNull
  public final TextView tvBikeName;

  public FragmentLanleNexBinding(@NonNull LoadingFrameLayout rootView,
      @NonNull SettingsCardBinding cdBikeDetail, @NonNull SettingsCardBinding cdEvviBex,
      @NonNull SettingsCardBinding cdTorlanixDisplaySettings,
      @NonNull SettingsCardBinding cdSybevelDisplaySettings,
      @NonNull SettingsCardBinding cdSgRemoteSettings,
      @NonNull SettingsCardBinding cdSystemCheck, @NonNull ConstraintLayout constraint,
      @NonNull View guideline, @NonNull ImageView ivBattery,
      @NonNull ShapeableImageView ivBikeImg, @NonNull LoadingFrameLayout loadingFrame,
      @NonNull ScrollView scrollView, @NonNull TextView tvBattery,
      @NonNull TextView tvBikeModelYear, @NonNull TextView tvBikeName) {
    this.rootView = rootView;
    this.cdBikeDetail = cdBikeDetail;
    this.cdEvviBex = cdEvviBex;
    this.cdTorlanixDisplaySettings = cdTorlanixDisplaySettings;
    this.cdSybevelDisplaySettings = cdSybevelDisplaySettings;
    this.cdSgRemoteSettings = cdSgRemoteSettings;
    this.cdSystemCheck = cdSystemCheck;
    this.constraint = constraint;
    this.guideline = guideline;
    this.ivBattery = ivBattery;
    this.ivBikeImg = ivBikeImg;
    this.loadingFrame = loadingFrame;
    this.scrollView = scrollView;
    this.tvBattery = tvBattery;
    this.tvBikeModelYear = tvBikeModelYear;
    this.tvBikeName = tvBikeName;
  }

  @NonNull
  public LoadingFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanleNexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanleNexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. Attaching to parent, which must be
    // non-null when attachToParent is true, happens separately below.
    View root = inflater.inflate(R.layout.fragment_ebike_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanleNexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written. The first null result breaks out with id still set to that
    // view's id, and the code after the block turns it into the error.
    missingId: {
      id = R.id.cd_bike_detail;
      View cdBikeDetail = ViewBindings.findChildViewById(rootView, id);
      if (cdBikeDetail == null) {
        break missingId;
      }
      // Each card's child binding is built immediately after its view is found, before the next
      // card is looked up.
      SettingsCardBinding binding_cdBikeDetail = SettingsCardBinding.bind(cdBikeDetail);

      id = R.id.cd_motor_tuning;
      View cdEvviBex = ViewBindings.findChildViewById(rootView, id);
      if (cdEvviBex == null) {
        break missingId;
      }
      SettingsCardBinding binding_cdEvviBex = SettingsCardBinding.bind(cdEvviBex);

      id = R.id.cd_torlanix_display_settings;
      View cdTorlanixDisplaySettings = ViewBindings.findChildViewById(rootView, id);
      if (cdTorlanixDisplaySettings == null) {
        break missingId;
      }
      SettingsCardBinding binding_cdTorlanixDisplaySettings = SettingsCardBinding.bind(cdTorlanixDisplaySettings);

      id = R.id.cd_sybevel_display_settings;
      View cdSybevelDisplaySettings = ViewBindings.findChildViewById(rootView, id);
      if (cdSybevelDisplaySettings == null) {
        break missingId;
      }
      SettingsCardBinding binding_cdSybevelDisplaySettings = SettingsCardBinding.bind(cdSybevelDisplaySettings);

      id = R.id.cd_sg_remote_settings;
      View cdSgRemoteSettings = ViewBindings.findChildViewById(rootView, id);
      if (cdSgRemoteSettings == null) {
        break missingId;
      }
      SettingsCardBinding binding_cdSgRemoteSettings = SettingsCardBinding.bind(cdSgRemoteSettings);

      id = R.id.cd_system_check;
      View cdSystemCheck = ViewBindings.findChildViewById(rootView, id);
      if (cdSystemCheck == null) {
        break missingId;
      }
      SettingsCardBinding binding_cdSystemCheck = SettingsCardBinding.bind(cdSystemCheck);

      // constraint and tv_battery use ids from a second R class instead of the app's R, though
      // they are searched in the same tree.
      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.guildeline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_bike_img;
      ShapeableImageView ivBikeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBikeImg == null) {
        break missingId;
      }

      // This cast runs before the scroll_view lookup. A root that is not a LoadingFrameLayout
      // therefore fails here with ClassCastException, not with the missing-view message.
      LoadingFrameLayout loadingFrame = (LoadingFrameLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_bike_model_year;
      TextView tvBikeModelYear = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeModelYear == null) {
        break missingId;
      }

      id = R.id.tv_bike_name;
      TextView tvBikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeName == null) {
        break missingId;
      }

      // Casts the root a second time for rootView. By this point all 14 lookups have succeeded, so
      // the binding is complete.
      return new FragmentLanleNexBinding((LoadingFrameLayout) rootView,
          binding_cdBikeDetail, binding_cdEvviBex, binding_cdTorlanixDisplaySettings,
          binding_cdSybevelDisplaySettings, binding_cdSgRemoteSettings, binding_cdSystemCheck,
          constraint, guideline, ivBattery, ivBikeImg, loadingFrame, scrollView, tvBattery,
          tvBikeModelYear, tvBikeName);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
