/*
 * Holds the views of a ride navigation bar: an assist icon, current and next maneuver icons and
 * text, maneuver distance, destination name and address, and a speed view paired with a value
 * view. bind looks up the ten required children of a root that must be a ConstraintLayout and
 * throws a NullPointerException naming the first missing id. It has no inflate method, so the
 * caller supplies a root that already contains these views. The root is stored twice, as rootView
 * and as layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class RideNavigationBarBinding {
    /**
     * The root cast to ConstraintLayout, shared with layout.
     */
    public final ConstraintLayout rootView;

    public final ImageView assistIcon;

    public final ImageView maneuverIcon;

    public final ImageView maneuverNextIcon;

    /**
     * The same object as rootView, because bind casts the root for both.
     */
    public final ConstraintLayout layout;

    public final TextView destinationAddress;

    public final TextView destinationName;

    public final TextView maneuver;

    public final TextView maneuverDistance;

    public final TextView maneuverNext;

    /**
     * speed and speedValue are separate views, tv_speed and tv_speed_value, kept as a pair.
     */
    public final TextView speed;

    public final TextView speedValue;

    /**
     * Stores the given views without checks; bind is the path that ensures none is null.
     */
    public RideNavigationBarBinding(
            ConstraintLayout rootView,
            ImageView assistIcon,
            ImageView maneuverIcon,
            ImageView maneuverNextIcon,
            ConstraintLayout layout,
            TextView destinationAddress,
            TextView destinationName,
            TextView maneuver,
            TextView maneuverDistance,
            TextView maneuverNext,
            TextView speed,
            TextView speedValue) {
        this.rootView = rootView;
        this.assistIcon = assistIcon;
        this.maneuverIcon = maneuverIcon;
        this.maneuverNextIcon = maneuverNextIcon;
        this.layout = layout;
        this.destinationAddress = destinationAddress;
        this.destinationName = destinationName;
        this.maneuver = maneuver;
        this.maneuverDistance = maneuverDistance;
        this.maneuverNext = maneuverNext;
        this.speed = speed;
        this.speedValue = speedValue;
    }

    /**
     * Returns the same object as rootView.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Sets id before every lookup, so a break leaves id at the first missing view. Example: if
     * iv_maneuver_next is missing, the assist and maneuver icons pass, id ends as
     * R.id.iv_maneuver_next, and no text view is looked up.
     */
    public static RideNavigationBarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ic_assist_bar_navigation;
            // findChildViewById searches only the descendants of rootView; a found view of another
            // class throws ClassCastException instead of the missing-view error.
            ImageView assistIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (assistIcon == null) break missingId;
            id = R.id.iv_maneuver;
            ImageView maneuverIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (maneuverIcon == null) break missingId;
            id = R.id.iv_maneuver_next;
            ImageView maneuverNextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (maneuverNextIcon == null) break missingId;
            // Cast rather than looked up, since the root itself cannot be found by lookup. It runs
            // after the three icon lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only once those icons are found.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.tv_destination_address;
            TextView destinationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (destinationAddress == null) break missingId;
            id = R.id.tv_destination_name;
            TextView destinationName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (destinationName == null) break missingId;
            id = R.id.tv_maneuver;
            TextView maneuver = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maneuver == null) break missingId;
            id = R.id.tv_maneuver_distance;
            TextView maneuverDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maneuverDistance == null) break missingId;
            id = R.id.tv_maneuver_next;
            TextView maneuverNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maneuverNext == null) break missingId;
            id = R.id.tv_speed;
            TextView speed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speed == null) break missingId;
            id = R.id.tv_speed_value;
            TextView speedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speedValue == null) break missingId;
            // The constructor gets the same root cast again as rootView, so rootView and layout
            // are one object.
            return new RideNavigationBarBinding(
                (ConstraintLayout) rootView,
                assistIcon,
                maneuverIcon,
                maneuverNextIcon,
                layout,
                destinationAddress,
                destinationName,
                maneuver,
                maneuverDistance,
                maneuverNext,
                speed,
                speedValue);
        }
        // Turns the recorded id into its resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
