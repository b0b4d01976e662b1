/*
 * Binds the settings screen layout. inflate builds the tree from R.layout.fragment_settings, and
 * bind collects its required children, throwing a NullPointerException with the resource name at
 * the first one that is missing. The profile card is not stored as a raw view: its view is passed
 * to UserCardBinding.bind and the resulting binding is kept. The root must be a ConstraintLayout,
 * and it fills both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.cardfactory.SettingsMaterialCardList;

import app.binding.UserCardBinding;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the settings screen layout.
 */
public final class SettingsBinding {
    /**
     * rootView and rootLayout receive the same ConstraintLayout from bind. With no getRoot
     * accessor, callers read these fields directly.
     */
    public final ConstraintLayout rootView;
    public final SettingsMaterialCardList cardList;
    public final CircleImageView avatar;
    public final ImageView avatarIndicator;
    /**
     * A nested binding built from the profile_card view, not the view itself.
     */
    public final UserCardBinding profileCard;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout; // 实际上的根布局
    public final ScrollView scrollView;
    public final Guideline settingsGuideline;
    public final TextView accountText;
    public final TextView usernameText;

    public SettingsBinding(ConstraintLayout root, SettingsMaterialCardList cardList,
                            CircleImageView avatar, ImageView avatarIndicator,
                            UserCardBinding profileCard, ProgressBar progressBar,
                            ConstraintLayout rootLayout, ScrollView scrollView,
                            Guideline settingsGuideline, TextView accountText, TextView usernameText) {
        this.rootView = root;
        this.cardList = cardList;
        this.avatar = avatar;
        this.avatarIndicator = avatarIndicator;
        this.profileCard = profileCard;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.settingsGuideline = settingsGuideline;
        this.accountText = accountText;
        this.usernameText = usernameText;
    }

    @androidx.annotation.NonNull
    public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly; with false, parent only supplies layout params.
     */
    @androidx.annotation.NonNull
    public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                          @androidx.annotation.Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SettingsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup throws on the spot instead of jumping to one shared exception, so the
        // message always names the id just searched.
        int id;
        
        id = R.id.cards;
        SettingsMaterialCardList cardList = ViewBindings.findChildViewById(rootView, id);
        if (cardList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.iv_avatar;
        CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.iv_avatar_indicator;
        ImageView avatarIndicator = ViewBindings.findChildViewById(rootView, id);
        if (avatarIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.profile_card;
        View profileCardView = ViewBindings.findChildViewById(rootView, id);
        if (profileCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Only the profile_card view itself is null-checked here; the result of this call becomes
        // the profileCard field.
        UserCardBinding profileCard = UserCardBinding.bind(profileCardView);

        // progress_circular and scrollview come from com.galbevel.hpb.api.R, so the layout must
        // declare these two views under those ids.
        id = com.galbevel.hpb.api.R.id.progress_circular;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A cast with no lookup: a root that is not a ConstraintLayout throws ClassCastException
        // here, after the first five lookups succeed.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        
        id = com.galbevel.hpb.api.R.id.scrollview;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.settings_guideline;
        Guideline settingsGuideline = ViewBindings.findChildViewById(rootView, id);
        if (settingsGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tv_account;
        TextView accountText = ViewBindings.findChildViewById(rootView, id);
        if (accountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.tv_username;
        TextView usernameText = ViewBindings.findChildViewById(rootView, id);
        if (usernameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The first argument becomes rootView, so the cast root fills both root fields.
        return new SettingsBinding(
                rootLayout,
                cardList,
                avatar,
                avatarIndicator,
                profileCard,
                progressBar,
                rootLayout, // rootLayout是根布局本身
                scrollView,
                settingsGuideline,
                accountText,
                usernameText
        );
    }
}
