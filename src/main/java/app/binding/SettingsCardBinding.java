/*
 * Holds the views of a settings card: a MaterialCardView root with a constraint layout, an icon, a
 * navigation icon and a text view. inflate builds settings_card without attaching it, adds it to
 * parent only on request, and then binds against the inflated card itself. bind looks up the four
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class SettingsCardBinding {
    /**
     * The card is the root; bind casts the searched view to MaterialCardView.
     */
    public final MaterialCardView rootCard;

    public final ConstraintLayout layout;

    public final ImageView icon;

    public final ImageView navigationIcon;

    public final TextView text;

    public SettingsCardBinding(
            MaterialCardView rootCard,
            ConstraintLayout layout,
            ImageView icon,
            ImageView navigationIcon,
            TextView text) {
        this.rootCard = rootCard;
        this.layout = layout;
        this.icon = icon;
        this.navigationIcon = navigationIcon;
        this.text = text;
    }

    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * The parent is passed to inflate with attach false, so it supplies layout parameters without
     * adopting the view. When attachToParent is true, parent must be non-null, or addView throws.
     * When it is false, the card stays detached and the caller must add it.
     */
    public static SettingsCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds against the inflated card, not the parent, so rootCard is the new view.
        return bind(root);
    }

    /**
     * id is set before each lookup, so a break names the first missing view; for example, a
     * missing iv_navigation stops bind before tv_text is looked up.
     */
    public static SettingsCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.constraint;
            // Only descendants of rootView are searched, and a view of the wrong class throws
            // ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;
            id = R.id.iv_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.iv_navigation;
            ImageView navigationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (navigationIcon == null) break missingId;
            id = R.id.tv_text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) break missingId;
            // The root cast runs only after all four lookups succeed, so a missing child is
            // reported before a root of the wrong class.
            return new SettingsCardBinding((MaterialCardView) rootView, layout, icon, navigationIcon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
