/*
 * Binds a card layout with a MaterialCardView root that holds a ConstraintLayout and one TextView.
 * bind checks the two children in order and throws, naming the first missing id. Otherwise it
 * wraps the root, cast to MaterialCardView, together with both children.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class DisconnectedCardBinding
{
    public final MaterialCardView card;
    public final ConstraintLayout root;
    public final TextView ebikeName;

    public DisconnectedCardBinding(
        MaterialCardView card,
        ConstraintLayout root,
        TextView ebikeName)
    {
        this.card = card;
        this.root = root;
        this.ebikeName = ebikeName;
    }

    public MaterialCardView getCard() { return card ; }

    public static DisconnectedCardBinding bind(View view)
    {
        int id;
        missingId:
        {
            id = R.id.disconnected;
            ConstraintLayout root = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (root == null) { break missingId; }
            // tv_card_ebike_name is the same id that ConnectedCardBinding looks up, so both card
            // layouts expose the name under one id.
            id = R.id.tv_card_ebike_name;
            TextView ebikeName = (TextView)ViewBindings.findChildViewById(view, id);
            if (ebikeName == null) { break missingId; }

            // Casting the root here means a non-card root fails with ClassCastException once both
            // lookups have passed.
            return new DisconnectedCardBinding((MaterialCardView)view, root, ebikeName);
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
