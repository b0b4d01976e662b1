/*
 * Holds the views of a user card: a MaterialCardView root with a constraint layout, a circular
 * avatar image and a username text view. bind looks up the three children in order, throws a
 * NullPointerException naming the first missing id, and has no inflate counterpart, so the caller
 * supplies the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class UserCardBinding {
    /**
     * The root itself, cast in bind; getRoot returns it.
     */
    public final MaterialCardView card;

    public final ConstraintLayout layout;

    public final CircleImageView avatar;

    public final TextView username;

    public UserCardBinding(
            MaterialCardView card,
            ConstraintLayout layout,
            CircleImageView avatar,
            TextView username) {
        this.card = card;
        this.layout = layout;
        this.avatar = avatar;
        this.username = username;
    }

    public MaterialCardView getRoot() {
        return card;
    }

    /**
     * Sets id before each lookup, so a missing iv_card_avatar is named and tv_card_username is not
     * looked up.
     */
    public static UserCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.constraint;
            // Only descendants of rootView are searched, and a view of the wrong class throws
            // ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;
            id = R.id.iv_card_avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.tv_card_username;
            TextView username = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (username == null) break missingId;
            // The cast to MaterialCardView comes last, so a missing child is reported before a
            // root of the wrong type.
            return new UserCardBinding((MaterialCardView) rootView, layout, avatar, username);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
