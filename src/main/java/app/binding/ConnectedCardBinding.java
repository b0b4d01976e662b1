/*
 * Binds the seven required children of a card layout whose root is a MaterialCardView: a
 * ConstraintLayout, a CircleImageView, four ImageViews and a TextView. bind is the only path that
 * checks the views. It resolves each id in turn, stops at the first absent one and throws.
 * Otherwise it builds the binding through the constructor, which stores references without checks.
 * getCard returns the same root view that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class ConnectedCardBinding
{
    public final MaterialCardView card;
    public final ConstraintLayout root;
    public final CircleImageView avatar;
    public final ImageView odoIcon;
    public final ImageView routeIcon;
    public final ImageView speedIcon;
    public final ImageView timeIcon;
    public final TextView ebikeName;

    public ConnectedCardBinding(
        MaterialCardView card,
        ConstraintLayout root,
        CircleImageView avatar,
        ImageView odoIcon,
        ImageView routeIcon,
        ImageView speedIcon,
        ImageView timeIcon,
        TextView ebikeName)
    {
        this.card = card;
        this.root = root;
        this.avatar = avatar;
        this.odoIcon = odoIcon;
        this.routeIcon = routeIcon;
        this.speedIcon = speedIcon;
        this.timeIcon = timeIcon;
        this.ebikeName = ebikeName;
    }

    public MaterialCardView getCard() { return card ; }

    /**
     * Lookups run in the order connected, iv_card_avatar, iv_card_odo, iv_card_route,
     * iv_card_speed, iv_card_time, tv_card_ebike_name. If both the avatar and the name are
     * missing, only the avatar id is reported. Each cast assumes the layout declares that view
     * type; a mismatch throws ClassCastException rather than the missing-view error.
     */
    public static ConnectedCardBinding bind(View view)
    {
        int id;
        missingId:
        {
            id = R.id.connected;
            ConstraintLayout root = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (root == null) { break missingId; }
            id = R.id.iv_card_avatar;
            CircleImageView avatar = (CircleImageView)ViewBindings.findChildViewById(view, id);
            if (avatar == null) { break missingId; }
            id = R.id.iv_card_odo;
            ImageView odoIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (odoIcon == null) { break missingId; }
            id = R.id.iv_card_route;
            ImageView routeIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (routeIcon == null) { break missingId; }
            id = R.id.iv_card_speed;
            ImageView speedIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (speedIcon == null) { break missingId; }
            id = R.id.iv_card_time;
            ImageView timeIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (timeIcon == null) { break missingId; }
            id = R.id.tv_card_ebike_name;
            TextView ebikeName = (TextView)ViewBindings.findChildViewById(view, id);
            if (ebikeName == null) { break missingId; }

            // The view passed to bind becomes card. A view that is not a MaterialCardView
            // therefore fails here, and only after all seven lookups have succeeded.
            return new ConnectedCardBinding((MaterialCardView)view, root, avatar, odoIcon, routeIcon, speedIcon, timeIcon, ebikeName);
        }

        // Reached only through a break, when id still holds the id of the lookup that returned
        // null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
