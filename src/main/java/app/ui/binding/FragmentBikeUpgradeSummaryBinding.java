/*
 * Binds the upgrade summary layout, rooted at a ScrollView, to typed fields: a start button, a
 * Lottie animation, a list of upgrade items and three text views. inflate hands the layout's root
 * to bind. bind looks up each child by ID in order and throws a NullPointerException naming the
 * first one missing. The constructor runs only after all the children are found, and the root also
 * fills the scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.GiantGroup.app.TorlaNix2.R;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBikeUpgradeSummaryBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btStartUpgrade;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * The field name drops the lv_ prefix; it is filled from the view with ID lv_upgrade_items.
   */
  @NonNull
  public final ListView upgradeItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCurrentUpgradeTarget;

  @NonNull
  public final TextView tvNextItemsTitle;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * Performs no checks; only bind ensures that the references are non-null.
   */
  public FragmentBikeUpgradeSummaryBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btStartUpgrade, @NonNull ConstraintLayout constraintLayout,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ListView upgradeItems,
      @NonNull ScrollView scrollView, @NonNull TextView tvCurrentUpgradeTarget,
      @NonNull TextView tvNextItemsTitle, @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.btStartUpgrade = btStartUpgrade;
    this.constraintLayout = constraintLayout;
    this.lottieAnimation = lottieAnimation;
    this.upgradeItems = upgradeItems;
    this.scrollView = scrollView;
    this.tvCurrentUpgradeTarget = tvCurrentUpgradeTarget;
    this.tvNextItemsTitle = tvNextItemsTitle;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeUpgradeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind gets the layout's root, then adds that root to parent
   * only when asked; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentBikeUpgradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bike_upgrade_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeUpgradeSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // Any null lookup breaks out of this block with id still naming that view.
    missingId: {
      id = R.id.bt_start_upgrade;
      AppCompatButton btStartUpgrade = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btStartUpgrade == null) {
        break missingId;
      }

      // constraint_layout is resolved from the R class spelled out in full, not the app R imported
      // above.
      id = com.galbevel.hpb.api.R.id.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.lv_upgrade_items;
      ListView upgradeItems = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeItems == null) {
        break missingId;
      }

      // The root is cast, not searched, so it fills scrollView as well; a root that is not a
      // ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_current_upgrade_target;
      TextView tvCurrentUpgradeTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUpgradeTarget == null) {
        break missingId;
      }

      id = R.id.tv_next_items_title;
      TextView tvNextItemsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextItemsTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      return new FragmentBikeUpgradeSummaryBinding((ScrollView) rootView, btStartUpgrade,
          constraintLayout, lottieAnimation, upgradeItems, scrollView, tvCurrentUpgradeTarget,
          tvNextItemsTitle, tvUpgradeTitle);
    }
    // For example, with tv_next_items_title absent, id holds that ID and the message ends in
    // <package>:id/tv_next_items_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
