/*
 * Binds the settings screen layout, whose root is a scroll view, to one holder of final typed
 * references covering its buttons, chips, images, list, pager, labels and separators. The inflate
 * method creates the layout under an optional parent and passes the root to bind. bind looks up
 * twenty children in a fixed order and returns the holder only when all are present. The first
 * missing child stops the lookups at that point, and bind throws with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class SybeVelSettingsBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton btFactoryReset;

  @NonNull
  public final MaterialCardView cardOptions;

  @NonNull
  public final ChipGroup cgNotificationType;

  @NonNull
  public final ConstraintLayout constraintFields;

  @NonNull
  public final Chip cpMail;

  @NonNull
  public final Chip cpMessage;

  @NonNull
  public final Chip cpPhone;

  @NonNull
  public final SpringDotsIndicator dotsIndicator;

  @NonNull
  public final ImageView ivNotificationForwarding;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepThree;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final ListView listviewOptions;

  @NonNull
  public final ScrollView settingsScroll;

  @NonNull
  public final View sep;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep3;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvNotificationForwarding;

  @NonNull
  public final TextView tvNotificationForwardingContent;

  @NonNull
  public final ViewPager2 vpSettings;

  /**
   * Stores the references as given, with no checks of its own; bind is the path that confirms each
   * view exists before calling this.
   */
  public SybeVelSettingsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btFactoryReset,
      @NonNull MaterialCardView cardOptions, @NonNull ChipGroup cgNotificationType,
      @NonNull ConstraintLayout constraintFields, @NonNull Chip cpMail, @NonNull Chip cpMessage,
      @NonNull Chip cpPhone, @NonNull SpringDotsIndicator dotsIndicator,
      @NonNull ImageView ivNotificationForwarding, @NonNull ImageView ivStepOne,
      @NonNull ImageView ivStepThree, @NonNull ImageView ivStepTwo, @NonNull ListView listviewOptions,
      @NonNull ScrollView settingsScroll, @NonNull View sep, @NonNull View sep2, @NonNull View sep3,
      @NonNull TextView tvChoose, @NonNull TextView tvNotificationForwarding,
      @NonNull TextView tvNotificationForwardingContent, @NonNull ViewPager2 vpSettings) {
    this.rootView = rootView;
    this.btFactoryReset = btFactoryReset;
    this.cardOptions = cardOptions;
    this.cgNotificationType = cgNotificationType;
    this.constraintFields = constraintFields;
    this.cpMail = cpMail;
    this.cpMessage = cpMessage;
    this.cpPhone = cpPhone;
    this.dotsIndicator = dotsIndicator;
    this.ivNotificationForwarding = ivNotificationForwarding;
    this.ivStepOne = ivStepOne;
    this.ivStepThree = ivStepThree;
    this.ivStepTwo = ivStepTwo;
    this.listviewOptions = listviewOptions;
    this.settingsScroll = settingsScroll;
    this.sep = sep;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.tvChoose = tvChoose;
    this.tvNotificationForwarding = tvNotificationForwarding;
    this.tvNotificationForwardingContent = tvNotificationForwardingContent;
    this.vpSettings = vpSettings;
  }

  @NonNull
  public static SybeVelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_ride_dash_settings, so the field set must match that layout: bind expects
    // every one of its ids there. The parent only supplies layout params, and the root stays
    // detached.
    View root = inflater.inflate(R.layout.fragment_ride_dash_settings, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating with attach set to false, so bind always receives the
      // inflated root rather than the parent. A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SybeVelSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // The order of lookups fixes which id is reported. With both cp_mail and tv_choose absent, the
    // break comes at cp_mail, so the message names that one and tv_choose is never tried.
    missingId: {
      id = R.id.bt_factory_reset;
      AppCompatButton btFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (btFactoryReset == null) {
        break missingId;
      }

      id = R.id.card_options;
      MaterialCardView cardOptions = ViewBindings.findChildViewById(rootView, id);
      if (cardOptions == null) {
        break missingId;
      }

      id = R.id.cg_notification_type;
      ChipGroup cgNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (cgNotificationType == null) {
        break missingId;
      }

      id = R.id.constraint_fields;
      ConstraintLayout constraintFields = ViewBindings.findChildViewById(rootView, id);
      if (constraintFields == null) {
        break missingId;
      }

      id = R.id.cp_mail;
      // Each chip is found directly from the root, not through cgNotificationType, so a chip
      // outside the group would still bind.
      Chip cpMail = ViewBindings.findChildViewById(rootView, id);
      if (cpMail == null) {
        break missingId;
      }

      id = R.id.cp_message;
      Chip cpMessage = ViewBindings.findChildViewById(rootView, id);
      if (cpMessage == null) {
        break missingId;
      }

      id = R.id.cp_phone;
      Chip cpPhone = ViewBindings.findChildViewById(rootView, id);
      if (cpPhone == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.iv_notification_forwarding;
      ImageView ivNotificationForwarding = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationForwarding == null) {
        break missingId;
      }

      id = R.id.iv_step_one;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.iv_step_three;
      ImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ivStepThree == null) {
        break missingId;
      }

      id = R.id.iv_step_two;
      ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      id = R.id.listview_options;
      ListView listviewOptions = ViewBindings.findChildViewById(rootView, id);
      if (listviewOptions == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ScrollView throws
      // ClassCastException only after the first thirteen lookups have passed. In that case the
      // seven after it never run.
      ScrollView settingsScroll = (ScrollView) rootView;

      // These three ids come from the com.galbevel.hpb.api R class rather than the app's own. The
      // layout must therefore carry ids with exactly those values, or lookup fails here.
      id = com.galbevel.hpb.api.R.id.sep;
      // Only presence is checked; the result is kept as a plain View and no narrower type is
      // required.
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = com.galbevel.hpb.api.R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_notification_forwarding;
      TextView tvNotificationForwarding = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationForwarding == null) {
        break missingId;
      }

      id = R.id.tv_notification_forwarding_content;
      TextView tvNotificationForwardingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationForwardingContent == null) {
        break missingId;
      }

      id = R.id.vp_settings;
      // Last lookup; reaching the return below means all twenty children were found.
      ViewPager2 vpSettings = ViewBindings.findChildViewById(rootView, id);
      if (vpSettings == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and settingsScroll end up as
      // the same ScrollView.
      return new SybeVelSettingsBinding((ScrollView) rootView, btFactoryReset, cardOptions,
          cgNotificationType, constraintFields, cpMail, cpMessage, cpPhone, dotsIndicator,
          ivNotificationForwarding, ivStepOne, ivStepThree, ivStepTwo, listviewOptions,
          settingsScroll, sep, sep2, sep3, tvChoose, tvNotificationForwarding,
          tvNotificationForwardingContent, vpSettings);
    }
    // getResourceName turns the id held at the break into its full resource name for the message.
    // A missing sep reports the name as resolved through the app's resources for that numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
