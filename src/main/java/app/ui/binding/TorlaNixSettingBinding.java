/*
 * Holds typed references to the views of the ride control setting layout, whose root is a
 * LoadingFrameLayout. Its children include a scroll view, a chip group, day and night chips, a
 * slider, images, labels and a customization button. inflate attaches the root to a parent only on
 * request and then hands it to bind. bind looks up each child id in a fixed order and builds the
 * object only if every one is found; otherwise it throws with the first missing id's resource
 * name. getRoot returns the root view that bind received.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

/**
 * All fields are final; for instances built by bind, rootLayout and loadingLayout name the same
 * LoadingFrameLayout.
 */
public final class TorlaNixSettingBinding {
  @NonNull
  public final LoadingFrameLayout rootLayout;

  @NonNull
  public final AppCompatButton ringCustomizeButton;

  @NonNull
  public final ChipGroup categoryChipGroup;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Chip dayChip;

  @NonNull
  public final Chip nightChip;

  @NonNull
  public final ImageView moonImage;

  @NonNull
  public final ImageView torlaNixGoImage;

  @NonNull
  public final ImageView sunImage;

  @NonNull
  public final ImageView imageView4;

  /**
   * Same object as rootLayout: bind passes its single cast of rootView for both parameters.
   */
  @NonNull
  public final LoadingFrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout remoteRingCustomization;

  /**
   * Unlike rootLayout, this ScrollView is a descendant of the root, so it comes from an id lookup
   * that can fail.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView textTorlaNixErgo3;

  @NonNull
  public final TextView textTorlaNixGo;

  @NonNull
  public final TextView tvManageConnection;

  @NonNull
  public final TextView tvTorlaNixErgo3;

  @NonNull
  public final TextView tvTorlaNixGo;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * Assigns the arguments as given. Nothing checks that they are non-null or distinct, so the
   * guarantees of bind hold only for the instances bind creates.
   */
  public TorlaNixSettingBinding(@NonNull LoadingFrameLayout rootLayout,
      @NonNull AppCompatButton ringCustomizeButton, @NonNull ChipGroup categoryChipGroup,
      @NonNull ConstraintLayout constraintLayout, @NonNull Chip dayChip, @NonNull Chip nightChip,
      @NonNull ImageView moonImage, @NonNull ImageView torlaNixGoImage,
      @NonNull ImageView sunImage, @NonNull ImageView imageView4,
      @NonNull LoadingFrameLayout loadingLayout,
      @NonNull ConstraintLayout remoteRingCustomization, @NonNull ScrollView scrollView,
      @NonNull Slider slider, @NonNull TextView textTorlaNixErgo3,
      @NonNull TextView textTorlaNixGo, @NonNull TextView tvManageConnection,
      @NonNull TextView tvTorlaNixErgo3, @NonNull TextView tvTorlaNixGo,
      @NonNull View firstView, @NonNull View secondView) {
    this.rootLayout = rootLayout;
    this.ringCustomizeButton = ringCustomizeButton;
    this.categoryChipGroup = categoryChipGroup;
    this.constraintLayout = constraintLayout;
    this.dayChip = dayChip;
    this.nightChip = nightChip;
    this.moonImage = moonImage;
    this.torlaNixGoImage = torlaNixGoImage;
    this.sunImage = sunImage;
    this.imageView4 = imageView4;
    this.loadingLayout = loadingLayout;
    this.remoteRingCustomization = remoteRingCustomization;
    this.scrollView = scrollView;
    this.slider = slider;
    this.textTorlaNixErgo3 = textTorlaNixErgo3;
    this.textTorlaNixGo = textTorlaNixGo;
    this.tvManageConnection = tvManageConnection;
    this.tvTorlaNixErgo3 = tvTorlaNixErgo3;
    this.tvTorlaNixGo = tvTorlaNixGo;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  /**
   * Returns rootLayout, the view passed to bind; this is the view to add to a container when the
   * binding was inflated without attaching.
   */
  @NonNull
  public LoadingFrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root explicitly when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static TorlaNixSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ride_control_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LoadingFrameLayout root. It is cast once and reused for two
   * fields, and a root of another class throws a ClassCastException without the missing-id
   * message.
   */
  @NonNull
  public static TorlaNixSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Same labelled-block pattern as the profile binding: a failed lookup breaks out with id set
    // to that lookup's id. Only the first failure in this order is reported; for example, cp_day
    // is reported rather than cp_night when both are absent.
    missingId: {
      id = R.id.bt_ring_customize;
      AppCompatButton ringCustomizeButton = ViewBindings.findChildViewById(rootView, id);
      if (ringCustomizeButton == null) {
        break missingId;
      }

      id = R.id.cg_category;
      ChipGroup categoryChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroup == null) {
        break missingId;
      }

      // This id is read from com.galbevel.hpb.api.R rather than the app's own R. The lookup succeeds
      // only if the layout uses that same id.
      id = com.galbevel.hpb.api.R.id.constraint;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cp_day;
      Chip dayChip = ViewBindings.findChildViewById(rootView, id);
      if (dayChip == null) {
        break missingId;
      }

      id = R.id.cp_night;
      Chip nightChip = ViewBindings.findChildViewById(rootView, id);
      if (nightChip == null) {
        break missingId;
      }

      id = R.id.image_moon;
      ImageView moonImage = ViewBindings.findChildViewById(rootView, id);
      if (moonImage == null) {
        break missingId;
      }

      id = R.id.image_ride_control_go;
      ImageView torlaNixGoImage = ViewBindings.findChildViewById(rootView, id);
      if (torlaNixGoImage == null) {
        break missingId;
      }

      id = R.id.image_sun;
      ImageView sunImage = ViewBindings.findChildViewById(rootView, id);
      if (sunImage == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The cast sits between the lookups but does not change id, and it never leads to the
      // missing-view path.
      LoadingFrameLayout loadingLayout = (LoadingFrameLayout) rootView;

      id = R.id.remote_ring_customization;
      ConstraintLayout remoteRingCustomization = ViewBindings.findChildViewById(rootView, id);
      if (remoteRingCustomization == null) {
        break missingId;
      }

      // Like constraint, this id is read from com.galbevel.hpb.api.R. This ScrollView is a child of
      // the root, unlike in the profile binding.
      id = com.galbevel.hpb.api.R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.text_ride_control_ergo_3;
      TextView textTorlaNixErgo3 = ViewBindings.findChildViewById(rootView, id);
      if (textTorlaNixErgo3 == null) {
        break missingId;
      }

      id = R.id.text_ride_control_go;
      TextView textTorlaNixGo = ViewBindings.findChildViewById(rootView, id);
      if (textTorlaNixGo == null) {
        break missingId;
      }

      id = R.id.tv_manage_connection;
      TextView tvManageConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvManageConnection == null) {
        break missingId;
      }

      id = R.id.tv_ride_control_ergo_3;
      TextView tvTorlaNixErgo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTorlaNixErgo3 == null) {
        break missingId;
      }

      id = R.id.tv_ride_control_go;
      TextView tvTorlaNixGo = ViewBindings.findChildViewById(rootView, id);
      if (tvTorlaNixGo == null) {
        break missingId;
      }

      // view2 is stored as firstView and view3 as secondView.
      id = R.id.view2;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.view3;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // loadingLayout is passed twice, as rootLayout and as loadingLayout. Same-typed parameters,
      // such as the five TextViews, would compile in any order, so the order here must match the
      // constructor.
      return new TorlaNixSettingBinding(loadingLayout, ringCustomizeButton,
          categoryChipGroup, constraintLayout, dayChip, nightChip, moonImage, torlaNixGoImage,
          sunImage, imageView4, loadingLayout, remoteRingCustomization, scrollView, slider,
          textTorlaNixErgo3, textTorlaNixGo, tvManageConnection, tvTorlaNixErgo3,
          tvTorlaNixGo, firstView, secondView);
    }
    // Builds the message from the resource name of the failed id; for example, the name ends in
    // :id/slider when the slider lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
