/*
 * Holds direct references to the views of a card layout whose root is a MaterialCardView, so
 * callers can skip repeated lookups. bind resolves each required child by resource id in a fixed
 * order and returns a filled binding, or throws as soon as one is absent. The constructor only
 * stores what it is given, so bind is the path that checks the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class BikeCardBinding
{
    public final MaterialCardView card;
    public final ConstraintLayout layout;
    public final ImageView bikeIcon;
    public final ImageView icon;
    public final ImageView navigationIcon;
    public final TextView text;

    public BikeCardBinding(
        MaterialCardView card,
        ConstraintLayout layout,
        ImageView bikeIcon,
        ImageView icon,
        ImageView navigationIcon,
        TextView text)
    {
        this.card = card;
        this.layout = layout;
        this.bikeIcon = bikeIcon;
        this.icon = icon;
        this.navigationIcon = navigationIcon;
        this.text = text;
    }

    /**
     * The root must itself be a MaterialCardView, or the cast on return throws ClassCastException.
     * Lookups search the root's descendants, so the root's own id is never matched.
     */
    public static BikeCardBinding bind(View rootView)
    {
        int id;
        // id is set before each lookup, so a break leaves it holding the first missing id, which
        // the code after the block turns into the error text.
        missingId:
        {
            id = R.id.constraint;
            ConstraintLayout layout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (layout == null) { break missingId; }
            id = R.id.iv_bike;
            ImageView bikeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (bikeIcon == null) { break missingId; }
            id = R.id.iv_icon;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (icon == null) { break missingId; }
            id = R.id.iv_navigation_icon;
            ImageView navigationIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (navigationIcon == null) { break missingId; }
            id = R.id.tv_text;
            TextView text = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (text == null) { break missingId; }

            return new BikeCardBinding((MaterialCardView)rootView, layout, bikeIcon, icon, navigationIcon, text);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message names the resource, for example "Missing required view with ID:
        // <package>:id/iv_icon" when only the icon lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
