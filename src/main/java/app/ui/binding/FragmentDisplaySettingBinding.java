/*
 * Holds the views of the fragment_display_setting layout, a scrolling screen of chips, images,
 * text views, one switch and three separators. inflate builds the tree and bind fills the binding
 * with one findChildViewById call per view, in a fixed order. Most ids come from the app's R
 * class, but four come from a second R class; all of them are searched in the same tree. The three
 * separators are not kept as bare views. Each one is wrapped in a SingleViewBinding, so callers
 * reach them through that binding type. If any view is absent, bind throws an exception naming the
 * first id that was not found.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.SingleViewBinding;
import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentDisplaySettingBinding {
  /**
   * The layout's outermost view. bind casts the passed root to ScrollView, so the layout must
   * start with one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ChipGroup cgCategory;

  @NonNull
  public final ChipGroup cgNotificationType;

  /**
   * Looked up with an id from the second R class, not the app's own R.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final Chip cpDistance;

  @NonNull
  public final Chip cpMail;

  @NonNull
  public final Chip cpMessage;

  @NonNull
  public final Chip cpPhone;

  @NonNull
  public final Chip cpSpeed;

  @NonNull
  public final Chip cpTime;

  @NonNull
  public final ImageView ivNotificationForwarding;

  @NonNull
  public final ImageView ivPhoneClockSynchronization;

  @NonNull
  public final ImageView ivScreenLayout;

  /**
   * Unlike the other fields, this holds a binding created from the found view by
   * SingleViewBinding.bind, not the view itself. sep2 and sep3 follow the same pattern.
   */
  @NonNull
  public final SingleViewBinding sep1;

  @NonNull
  public final SingleViewBinding sep2;

  @NonNull
  public final SingleViewBinding sep3;

  /**
   * The only switch in this layout. Its id, like sep2's and sep3's, comes from the second R class.
   */
  @NonNull
  public final SwitchCompat swState;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNotificationForwarding;

  @NonNull
  public final TextView tvNotificationForwardingContent;

  @NonNull
  public final TextView tvPhoneClockSynchronization;

  @NonNull
  public final TextView tvPhoneClockSynchronizationContent;

  @NonNull
  public final TextView tvScreenLayoutDescription;

  @NonNull
  public final TextView tvScreenLayoutTitle;

  @NonNull
  public final TextView tvTitle;

  public FragmentDisplaySettingBinding(@NonNull ScrollView rootView, @NonNull ChipGroup cgCategory,
      @NonNull ChipGroup cgNotificationType, @NonNull ConstraintLayout constraint,
      @NonNull Chip cpDistance, @NonNull Chip cpMail, @NonNull Chip cpMessage, @NonNull Chip cpPhone,
      @NonNull Chip cpSpeed, @NonNull Chip cpTime, @NonNull ImageView ivNotificationForwarding,
      @NonNull ImageView ivPhoneClockSynchronization, @NonNull ImageView ivScreenLayout,
      @NonNull SingleViewBinding sep1, @NonNull SingleViewBinding sep2,
      @NonNull SingleViewBinding sep3, @NonNull SwitchCompat swState,
      @NonNull TextView tvDescription, @NonNull TextView tvNotificationForwarding,
      @NonNull TextView tvNotificationForwardingContent,
      @NonNull TextView tvPhoneClockSynchronization,
      @NonNull TextView tvPhoneClockSynchronizationContent,
      @NonNull TextView tvScreenLayoutDescription, @NonNull TextView tvScreenLayoutTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cgCategory = cgCategory;
    this.cgNotificationType = cgNotificationType;
    this.constraint = constraint;
    this.cpDistance = cpDistance;
    this.cpMail = cpMail;
    this.cpMessage = cpMessage;
    this.cpPhone = cpPhone;
    this.cpSpeed = cpSpeed;
    this.cpTime = cpTime;
    this.ivNotificationForwarding = ivNotificationForwarding;
    this.ivPhoneClockSynchronization = ivPhoneClockSynchronization;
    this.ivScreenLayout = ivScreenLayout;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.swState = swState;
    this.tvDescription = tvDescription;
    this.tvNotificationForwarding = tvNotificationForwarding;
    this.tvNotificationForwardingContent = tvNotificationForwardingContent;
    this.tvPhoneClockSynchronization = tvPhoneClockSynchronization;
    this.tvPhoneClockSynchronizationContent = tvPhoneClockSynchronizationContent;
    this.tvScreenLayoutDescription = tvScreenLayoutDescription;
    this.tvScreenLayoutTitle = tvScreenLayoutTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root has no parent view and gets
    // no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout root rather than the parent. The
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_display_setting, parent, false);
    // Calls addView on parent, so passing true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplaySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding that view's id. Later lookups are skipped, so
    // only the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.cg_category;
      ChipGroup cgCategory = ViewBindings.findChildViewById(rootView, id);
      if (cgCategory == null) {
        break missingId;
      }

      id = R.id.cg_notification_type;
      ChipGroup cgNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (cgNotificationType == null) {
        break missingId;
      }

      // This id comes from com.galbevel.hpb.api.R, not the app's R, but it is looked up in the same
      // tree. A failure here names that package in the message.
      id = com.galbevel.hpb.api.R.id.constraint;
      // A ConstraintLayout id is expected here. If a view with this id has another type, the
      // assignment's implicit cast fails with ClassCastException instead of breaking out.
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.cp_distance;
      Chip cpDistance = ViewBindings.findChildViewById(rootView, id);
      if (cpDistance == null) {
        break missingId;
      }

      id = R.id.cp_mail;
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

      id = R.id.cp_speed;
      Chip cpSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cpSpeed == null) {
        break missingId;
      }

      id = R.id.cp_time;
      Chip cpTime = ViewBindings.findChildViewById(rootView, id);
      if (cpTime == null) {
        break missingId;
      }

      id = R.id.iv_notification_forwarding;
      ImageView ivNotificationForwarding = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationForwarding == null) {
        break missingId;
      }

      id = R.id.iv_phone_clock_synchronization;
      ImageView ivPhoneClockSynchronization = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClockSynchronization == null) {
        break missingId;
      }

      id = R.id.iv_screen_layout;
      ImageView ivScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLayout == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }
      // The child binding is created right after its own lookup, before the remaining views are
      // searched.
      SingleViewBinding binding_sep1 = SingleViewBinding.bind(sep1);

      // sep2, sep3 and sw_state use the second R class while sep1 uses the app's R. Swapping the
      // two classes here would look up a different id.
      id = com.galbevel.hpb.api.R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }
      SingleViewBinding binding_sep2 = SingleViewBinding.bind(sep2);

      id = com.galbevel.hpb.api.R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }
      SingleViewBinding binding_sep3 = SingleViewBinding.bind(sep3);

      id = com.galbevel.hpb.api.R.id.sw_state;
      SwitchCompat swState = ViewBindings.findChildViewById(rootView, id);
      if (swState == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tv_phone_clock_synchronization;
      TextView tvPhoneClockSynchronization = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneClockSynchronization == null) {
        break missingId;
      }

      id = R.id.tv_phone_clock_synchronization_content;
      TextView tvPhoneClockSynchronizationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneClockSynchronizationContent == null) {
        break missingId;
      }

      id = R.id.tv_screen_layout_description;
      TextView tvScreenLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLayoutDescription == null) {
        break missingId;
      }

      id = R.id.tv_screen_layout_title;
      TextView tvScreenLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All 24 lookups have succeeded by this point. The root cast is the last thing that can
      // fail, with a ClassCastException if the root is not a ScrollView.
      return new FragmentDisplaySettingBinding((ScrollView) rootView, cgCategory,
          cgNotificationType, constraint, cpDistance, cpMail, cpMessage, cpPhone, cpSpeed, cpTime,
          ivNotificationForwarding, ivPhoneClockSynchronization, ivScreenLayout, binding_sep1,
          binding_sep2, binding_sep3, swState, tvDescription, tvNotificationForwarding,
          tvNotificationForwardingContent, tvPhoneClockSynchronization,
          tvPhoneClockSynchronizationContent, tvScreenLayoutDescription, tvScreenLayoutTitle,
          tvTitle);
    }
    // id still holds the value from the failing lookup, so its resource name is what appears after
    // the prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
