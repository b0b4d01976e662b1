/*
 * Binds the views of the bike upgrade layout, whose root is a ScrollView, into typed fields.
 * inflate creates the layout and passes its root to bind. bind searches for each required child by
 * ID in a fixed order, and the first absent one ends in a NullPointerException naming that ID. The
 * constructor runs only when every child is found, and the root fills both rootView and
 * scrollView. Buttons, progress bar, animation, text views and the success and failure reminder
 * containers all come from this one lookup pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.GiantGroup.app.TorlaNix2.R;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBikeUpgradeBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btFinish;

  /**
   * bt_retry and constraint_layout are resolved from the R class that bind spells out in full, not
   * from this app's R.
   */
  @NonNull
  public final AppCompatButton btRetry;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * failReminder and successReminder are separate containers with their own IDs; bind requires
   * both to be present in the layout.
   */
  @NonNull
  public final ConstraintLayout failReminder;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, taken from a cast of the root instead of a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout successReminder;

  @NonNull
  public final TextView tvCurrentUpgradeTarget;

  @NonNull
  public final TextView tvUpgradeFailMessage;

  @NonNull
  public final TextView tvUpgradeFinishMessage;

  @NonNull
  public final TextView tvUpgradeTime;

  @NonNull
  public final TextView tvUpgradeTitle;

  @NonNull
  public final TextView tvUpgradeValue;

  /**
   * Copies each reference into its final field without validation; only bind ensures that none of
   * them is null.
   */
  public FragmentBikeUpgradeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btFinish, @NonNull AppCompatButton btRetry,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout failReminder,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout successReminder,
      @NonNull TextView tvCurrentUpgradeTarget, @NonNull TextView tvUpgradeFailMessage,
      @NonNull TextView tvUpgradeFinishMessage, @NonNull TextView tvUpgradeTime,
      @NonNull TextView tvUpgradeTitle, @NonNull TextView tvUpgradeValue) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.btRetry = btRetry;
    this.constraintLayout = constraintLayout;
    this.failReminder = failReminder;
    this.lottieAnimation = lottieAnimation;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.successReminder = successReminder;
    this.tvCurrentUpgradeTarget = tvCurrentUpgradeTarget;
    this.tvUpgradeFailMessage = tvUpgradeFailMessage;
    this.tvUpgradeFinishMessage = tvUpgradeFinishMessage;
    this.tvUpgradeTime = tvUpgradeTime;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.tvUpgradeValue = tvUpgradeValue;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentBikeUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the root
   * while still returning the root itself, which bind needs. Attaching happens afterwards, and
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentBikeUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bike_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeUpgradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // A failed check breaks out of this labeled block with id left on the ID that was not found;
    // the return at the end runs only when every lookup succeeded.
    missingId: {
      id = R.id.bt_finish;
      AppCompatButton btFinish = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.bt_retry;
      AppCompatButton btRetry = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fail_reminder;
      ConstraintLayout failReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (failReminder == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // This ID is progressBar in camel case, unlike the snake-case IDs around it, and must match
      // the layout exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast, not searched; a root of another type throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.success_reminder;
      ConstraintLayout successReminder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (successReminder == null) {
        break missingId;
      }

      id = R.id.tv_current_upgrade_target;
      TextView tvCurrentUpgradeTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUpgradeTarget == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_fail_message;
      TextView tvUpgradeFailMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeFailMessage == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_finish_message;
      TextView tvUpgradeFinishMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeFinishMessage == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_time;
      TextView tvUpgradeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTime == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_value;
      TextView tvUpgradeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeValue == null) {
        break missingId;
      }

      return new FragmentBikeUpgradeBinding((ScrollView) rootView, btFinish, btRetry,
          constraintLayout, failReminder, lottieAnimation, progressBar, scrollView,
          successReminder, tvCurrentUpgradeTarget, tvUpgradeFailMessage, tvUpgradeFinishMessage,
          tvUpgradeTime, tvUpgradeTitle, tvUpgradeValue);
    }
    // Converts the stored int to its package:type/entry name. For example, a layout lacking
    // tv_upgrade_time passes the first ten lookups and produces Missing required view with ID:
    // <package>:id/tv_upgrade_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
