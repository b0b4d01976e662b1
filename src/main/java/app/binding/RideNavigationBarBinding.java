package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation.ResourceIds;
import h2.a_2;

/**
 * Views of the ride navigation bar. rootView and layout are the same ConstraintLayout, cast from
 * the view passed to bind.
 */
public final class RideNavigationBarBinding {
    public final ConstraintLayout rootView;

    public final ImageView assistIcon;

    public final ImageView maneuverIcon;

    public final ImageView maneuverNextIcon;

    public final ConstraintLayout layout;

    public final TextView destinationAddress;

    public final TextView destinationName;

    public final TextView maneuver;

    public final TextView maneuverDistance;

    public final TextView maneuverNext;

    public final TextView speed;

    public final TextView speedValue;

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

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Resolves three icons and eight TextViews. Any null lookup aborts with a NullPointerException
     * naming the id, so a returned binding has every field set.
     */
    public static RideNavigationBarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.ic_assist_bar_navigation;
            ImageView assistIcon = (ImageView) a_2.a(rootView, id);
            if (assistIcon == null) break missingId;
            id = ResourceIds.iv_maneuver;
            ImageView maneuverIcon = (ImageView) a_2.a(rootView, id);
            if (maneuverIcon == null) break missingId;
            id = ResourceIds.iv_maneuver_next;
            ImageView maneuverNextIcon = (ImageView) a_2.a(rootView, id);
            if (maneuverNextIcon == null) break missingId;
            // The cast runs partway through. A root that is not a ConstraintLayout throws
            // ClassCastException here once the icons are found, before any text view is checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = ResourceIds.tv_destination_address;
            TextView destinationAddress = (TextView) a_2.a(rootView, id);
            if (destinationAddress == null) break missingId;
            id = ResourceIds.tv_destination_name;
            TextView destinationName = (TextView) a_2.a(rootView, id);
            if (destinationName == null) break missingId;
            id = ResourceIds.tv_maneuver;
            TextView maneuver = (TextView) a_2.a(rootView, id);
            if (maneuver == null) break missingId;
            id = ResourceIds.tv_maneuver_distance;
            TextView maneuverDistance = (TextView) a_2.a(rootView, id);
            if (maneuverDistance == null) break missingId;
            id = ResourceIds.tv_maneuver_next;
            TextView maneuverNext = (TextView) a_2.a(rootView, id);
            if (maneuverNext == null) break missingId;
            id = ResourceIds.tv_speed;
            TextView speed = (TextView) a_2.a(rootView, id);
            if (speed == null) break missingId;
            id = ResourceIds.tv_speed_value;
            TextView speedValue = (TextView) a_2.a(rootView, id);
            if (speedValue == null) break missingId;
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
        // A missing view is reported by resource name. An id unknown to rootView's resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
