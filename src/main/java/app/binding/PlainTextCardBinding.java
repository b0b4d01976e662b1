/*
 * Creates or wraps a card view tree made of a MaterialCardView root that holds a ConstraintLayout
 * and a TextView. inflate builds the tree and feeds it to bind. bind checks both children and
 * either returns the binding or throws, naming the first absent id. getCard returns the root card
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


/**
 * Binds the views of the settings_plain_text_card layout.
 */

public final class PlainTextCardBinding
{
    public final MaterialCardView card;
    public final ConstraintLayout layout;
    public final TextView text;

    public PlainTextCardBinding(
        MaterialCardView card,
        ConstraintLayout layout,
        TextView text)
    {
        this.card = card;
        this.layout = layout;
        this.text = text;
    }

    public MaterialCardView getCard()
    {
        return card ;
    }

    /**
     * Inflating with attachToRoot false returns the card itself rather than parent. The card is
     * added to parent only when attachToParent is true, and that case requires a non-null parent.
     */
    public static PlainTextCardBinding
    inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.settings_plain_text_card, parent, false);

        if (attachToParent)
        {
            parent.addView(root);
        }

        return PlainTextCardBinding.bind(root);
    }

    public static PlainTextCardBinding bind(View rootView)
    {
        int id;
        missingId:
        {
            // The constraint and tv_text ids are also the first and last ids BikeCardBinding
            // requires, so a layout passing that binding also passes this one.
            id = R.id.constraint;
            ConstraintLayout layout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (layout == null) { break missingId; }
            id = R.id.tv_text;
            TextView text = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (text == null) { break missingId; }

            // The root must be a MaterialCardView; otherwise this cast throws ClassCastException
            // after both lookups succeed.
            return new PlainTextCardBinding((MaterialCardView)rootView, layout, text);
        }

        // Reached only through a break, so id names whichever of the two lookups returned null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
