/*
 * Holds the views of a ride dash display field: an icon, one SybeVelDisplayBlockMain and two
 * SybeVelDisplayBlockSub blocks, inside a ConstraintLayout root. inflate builds
 * ride_dash_display_field without attaching it, adds it to parent on request, and binds against
 * the inflated view. bind finds each child in order, throws a NullPointerException naming the
 * first missing id, and stores the root as both rootView and layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.widget.ride.SybeVelDisplayBlockMain;
import com.galbevel.hpb.shared.widget.ride.SybeVelDisplayBlockSub;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class SybeVelFieldBinding {
    /**
     * The root cast to ConstraintLayout, which is also stored as layout.
     */
    public final ConstraintLayout rootView;

    /**
     * Found under the ic_assist_bar_navigation id, the same id RideNavigationBarBinding uses for
     * its assist icon; each lookup searches only this binding's root.
     */
    public final ImageView icon;

    public final SybeVelDisplayBlockMain mainField;

    public final SybeVelDisplayBlockSub leftSubField;

    public final SybeVelDisplayBlockSub rightSubField;

    public final ConstraintLayout layout;

    public SybeVelFieldBinding(
            ConstraintLayout rootView,
            ImageView icon,
            SybeVelDisplayBlockMain mainField,
            SybeVelDisplayBlockSub leftSubField,
            SybeVelDisplayBlockSub rightSubField,
            ConstraintLayout layout) {
        this.rootView = rootView;
        this.icon = icon;
        this.mainField = mainField;
        this.leftSubField = leftSubField;
        this.rightSubField = rightSubField;
        this.layout = layout;
    }

    /**
     * parent only supplies layout parameters to inflate. With attachToParent true it must be
     * non-null, or addView throws; with false, the caller adds the view.
     */
    public static SybeVelFieldBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ride_dash_display_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds against the new view rather than parent, so rootView is the inflated field.
        return bind(root);
    }

    /**
     * Records each id before the lookup; for example, a missing ride_dash_field_sub_left stops
     * bind before the right block is looked up, and the message names the left one.
     */
    public static SybeVelFieldBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ic_assist_bar_navigation;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.ride_dash_field_main;
            // A found view that is not the expected block class throws ClassCastException rather
            // than the missing-view error.
            SybeVelDisplayBlockMain mainField = (SybeVelDisplayBlockMain) ViewBindings.findChildViewById(rootView, id);
            if (mainField == null) break missingId;
            id = R.id.ride_dash_field_sub_left;
            SybeVelDisplayBlockSub leftSubField = (SybeVelDisplayBlockSub) ViewBindings.findChildViewById(rootView, id);
            if (leftSubField == null) break missingId;
            id = R.id.ride_dash_field_sub_right;
            SybeVelDisplayBlockSub rightSubField = (SybeVelDisplayBlockSub) ViewBindings.findChildViewById(rootView, id);
            if (rightSubField == null) break missingId;
            // The root cannot be found by lookup, so it is cast; a root that is not a
            // ConstraintLayout throws ClassCastException, but only after all four lookups pass.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            return new SybeVelFieldBinding(
                (ConstraintLayout) rootView,
                icon,
                mainField,
                leftSubField,
                rightSubField,
                layout);
        }
        // Converts the recorded id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
