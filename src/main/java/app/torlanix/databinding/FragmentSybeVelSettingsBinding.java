/*
 * Gives typed access to the views of the settings layout that this class inflates. inflate creates
 * the layout and passes the root to bind. bind checks each required child in turn through nested
 * ifs and builds the binding only when all of them are present. missingId is updated before each
 * lookup, so a failed lookup drops control out of every if to the end, where that id names the
 * missing view in a NullPointerException. The root must be a ScrollView, and it fills both
 * scrollView and rootScrollView.
 */
package app.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Fields are final and assigned once by the constructor; when built through bind, none of them is
 * null.
 */
public final class FragmentSybeVelSettingsBinding {

    /**
     * When the binding comes from bind, this is the same object as rootScrollView, because bind
     * passes its cast root for both.
     */
    public final ScrollView scrollView;
    public final AppCompatButton resetButton;
    public final MaterialCardView optionsCard;
    public final ChipGroup notificationTypeGroup;
    public final ConstraintLayout fieldsLayout;
    public final Chip mailChip;
    public final Chip messageChip;
    public final Chip phoneChip;
    public final SpringDotsIndicator dotsIndicator;
    public final ImageView forwardingImage;
    public final ImageView stepOneImage;
    public final ImageView stepThreeImage;
    public final ImageView stepTwoImage;
    public final ListView optionsList;
    public final ScrollView rootScrollView;
    public final View separatorView;
    public final View separatorView2;
    public final View separatorView3;
    public final TextView chooseText;
    public final TextView forwardingText;
    public final TextView forwardingContentText;
    public final ViewPager2 settingsPager;

    /**
     * Parameters map to fields by position under different names. For example, btFactoryReset
     * becomes resetButton, cgNotificationType becomes notificationTypeGroup and vpSettings becomes
     * settingsPager.
     */
    public FragmentSybeVelSettingsBinding(ScrollView rootView, AppCompatButton btFactoryReset,
                                            MaterialCardView cardOptions, ChipGroup cgNotificationType,
                                            ConstraintLayout constraintFields, Chip cpMail,
                                            Chip cpMessage, Chip cpPhone,
                                            SpringDotsIndicator dotsIndicator, ImageView ivNotificationForwarding,
                                            ImageView ivStepOne, ImageView ivStepThree,
                                            ImageView ivStepTwo, ListView listviewOptions,
                                            ScrollView rootView2, View sep,
                                            View sep2, View sep3,
                                            TextView tvChoose, TextView tvNotificationForwarding,
                                            TextView tvNotificationForwardingContent, ViewPager2 vpSettings) {

        // rootView and rootView2 are separate parameters, so direct callers may pass two different
        // ScrollViews, though bind passes the same one.
        this.scrollView = rootView;
        this.resetButton = btFactoryReset;
        this.optionsCard = cardOptions;
        this.notificationTypeGroup = cgNotificationType;
        this.fieldsLayout = constraintFields;
        this.mailChip = cpMail;
        this.messageChip = cpMessage;
        this.phoneChip = cpPhone;
        this.dotsIndicator = dotsIndicator;
        this.forwardingImage = ivNotificationForwarding;
        this.stepOneImage = ivStepOne;
        this.stepThreeImage = ivStepThree;
        this.stepTwoImage = ivStepTwo;
        this.optionsList = listviewOptions;
        // Taken from the second ScrollView parameter, not from rootView.
        this.rootScrollView = rootView2;
        this.separatorView = sep;
        this.separatorView2 = sep2;
        this.separatorView3 = sep3;
        this.chooseText = tvChoose;
        this.forwardingText = tvNotificationForwarding;
        this.forwardingContentText = tvNotificationForwardingContent;
        this.settingsPager = vpSettings;
    }

    public static FragmentSybeVelSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {

        // The layout inflated is fragment_ride_dash_settings. attachToRoot is false so a non-null
        // parent only supplies layout parameters; the view is added to it by hand below.
        View view = inflater.inflate(R.layout.fragment_ride_dash_settings, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs on every inflated view, so a layout missing any required child fails at
        // inflation time.
        return bind(view);
    }

    /**
     * Each level sets missingId to the id it is about to search for and goes one level deeper only
     * if the view was found. For example, if cp_message is absent, missingId already holds
     * cp_message when its lookup returns null. That if fails, every enclosing if ends, and the
     * message names cp_message.
     */
    public static FragmentSybeVelSettingsBinding bind(View rootView) {

        // findViewById's generic result is assigned to the declared type with no check, so a view
        // of another class under an id throws ClassCastException instead of the missing-view
        // error.
        AppCompatButton btFactoryReset = rootView.findViewById(R.id.bt_factory_reset);
        // Seeded with the first id, so a missing factory reset button is reported without another
        // assignment.
        int missingId = R.id.bt_factory_reset;
        if (btFactoryReset!= null) {
            missingId = R.id.card_options;
            MaterialCardView cardOptions = rootView.findViewById(R.id.card_options);
            if (cardOptions != null) {
                missingId = R.id.cg_notification_type;
                ChipGroup cgNotificationType = rootView.findViewById(R.id.cg_notification_type);
                if (cgNotificationType != null) {
                    missingId = R.id.constraint_fields;
                    ConstraintLayout constraintFields = rootView.findViewById(R.id.constraint_fields);
                    if (constraintFields != null) {
                        missingId = R.id.cp_mail;
                        Chip cpMail = rootView.findViewById(R.id.cp_mail);
                        if (cpMail != null) {
                            missingId = R.id.cp_message;
                            Chip cpMessage = rootView.findViewById(R.id.cp_message);
                            if (cpMessage != null) {
                                missingId = R.id.cp_phone;
                                Chip cpPhone = rootView.findViewById(R.id.cp_phone);
                                if (cpPhone != null) {
                                    missingId = R.id.dots_indicator;
                                    SpringDotsIndicator dotsIndicator = rootView.findViewById(
                                            R.id.dots_indicator);
                                    if (dotsIndicator != null) {
                                        missingId = R.id.iv_notification_forwarding;
                                        ImageView ivNotificationForwarding = rootView.findViewById(
                                                R.id.iv_notification_forwarding);
                                        if (ivNotificationForwarding != null) {
                                            missingId = R.id.iv_step_one;
                                            ImageView ivStepOne = rootView.findViewById(
                                                    R.id.iv_step_one);
                                            if (ivStepOne != null) {
                                                missingId = R.id.iv_step_three;
                                                ImageView ivStepThree = rootView.findViewById(
                                                        R.id.iv_step_three);
                                                if (ivStepThree != null) {
                                                    missingId = R.id.iv_step_two;
                                                    ImageView ivStepTwo = rootView.findViewById(
                                                            R.id.iv_step_two);
                                                    if (ivStepTwo != null) {
                                                        missingId = R.id.listview_options;
                                                        ListView listviewOptions = rootView.findViewById(
                                                                R.id.listview_options);
                                                        if (listviewOptions!= null) {
                                                            // The cast runs only after every lookup above has
                                                            // succeeded; a root that is not a ScrollView throws
                                                            // ClassCastException here. missingId still holds
                                                            // listview_options at this point and is overwritten
                                                            // before the next lookup.
                                                            ScrollView rootView2 = (ScrollView) rootView;
                                                            // The three separator ids come from
                                                            // com.galbevel.hpb.api.R, not the app's R.
                                                            missingId = com.galbevel.hpb.api.R.id.sep;
                                                            View sep = rootView.findViewById(com.galbevel.hpb.api.R.id.sep);
                                                            if (sep != null) {
                                                                missingId = com.galbevel.hpb.api.R.id.sep2;
                                                                View sep2 = rootView.findViewById(com.galbevel.hpb.api.R.id.sep2);
                                                                if (sep2 != null) {
                                                                    missingId = com.galbevel.hpb.api.R.id.sep3;
                                                                    View sep3 = rootView.findViewById(com.galbevel.hpb.api.R.id.sep3);
                                                                    if (sep3 != null) {
                                                                        missingId = R.id.tv_choose;
                                                                        TextView tvChoose = rootView.findViewById(
                                                                                R.id.tv_choose);
                                                                        if (tvChoose != null) {
                                                                            missingId = R.id.tv_notification_forwarding;
                                                                            TextView tvNotificationForwarding = rootView.findViewById(
                                                                                    R.id.tv_notification_forwarding);
                                                                            if (tvNotificationForwarding != null) {
                                                                                missingId = R.id.tv_notification_forwarding_content;
                                                                                TextView tvNotificationForwardingContent = rootView.findViewById(
                                                                                        R.id.tv_notification_forwarding_content);
                                                                                if (tvNotificationForwardingContent != null) {
                                                                                    missingId = R.id.vp_settings;
                                                                                    ViewPager2 vpSettings = rootView.findViewById(
                                                                                            R.id.vp_settings);
                                                                                    // This is the innermost check; only here are all
                                                                                    // twenty children found, and the method returns.
                                                                                    if (vpSettings != null) {

                                                                                        // rootView2 fills both the first and the fifteenth
                                                                                        // argument, which become scrollView and
                                                                                        // rootScrollView. Many arguments share a type, so
                                                                                        // their order must match the constructor exactly.
                                                                                        return new FragmentSybeVelSettingsBinding(rootView2, btFactoryReset,
                                                                                                cardOptions, cgNotificationType, constraintFields,
                                                                                                cpMail, cpMessage, cpPhone, dotsIndicator,
                                                                                                ivNotificationForwarding, ivStepOne, ivStepThree,
                                                                                                ivStepTwo, listviewOptions, rootView2,
                                                                                                sep, sep2, sep3,
                                                                                                tvChoose, tvNotificationForwarding,
                                                                                                tvNotificationForwardingContent, vpSettings
                                                                                        );
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, with missingId naming that view.
        // getResourceName gives its package:type/entry name for the message.
        String missingId2 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
