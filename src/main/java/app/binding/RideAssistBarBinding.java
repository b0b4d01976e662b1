/*
 * Holds the views of a ride assist bar: an icon, left, central and right RideDataBlock fields, and
 * two separators, all inside a root that must be a ConstraintLayout. bind finds each child by id
 * in a fixed order and throws a NullPointerException naming the first missing id. It offers no
 * inflate method, so the caller must supply a root that already holds these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbevel.hpb.shared.widget.ride.RideDataBlock;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class RideAssistBarBinding {
    /**
     * The root cast to ConstraintLayout; the same object is also stored in layout.
     */
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final RideDataBlock centralField;

    public final RideDataBlock leftField;

    public final RideDataBlock rightField;

    /**
     * Always the same object as rootView, because bind casts the root for both.
     */
    public final ConstraintLayout layout;

    public final View separatorOne;

    public final View separatorTwo;

    public RideAssistBarBinding(
            ConstraintLayout rootView,
            ImageView icon,
            RideDataBlock centralField,
            RideDataBlock leftField,
            RideDataBlock rightField,
            ConstraintLayout layout,
            View separatorOne,
            View separatorTwo) {
        this.rootView = rootView;
        this.icon = icon;
        this.centralField = centralField;
        this.leftField = leftField;
        this.rightField = rightField;
        this.layout = layout;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
    }

    /**
     * Returns the same object as rootView.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Records each id before its lookup so the break path can name the first missing view; for
     * example, a missing mix_main_fields_left stops bind before the right field and both
     * separators are looked up.
     */
    public static RideAssistBarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ic_assist_bar;
            // Lookups search only descendants of rootView, and a view of another class throws
            // ClassCastException.
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.mix_main_fields_central;
            RideDataBlock centralField = (RideDataBlock) ViewBindings.findChildViewById(rootView, id);
            if (centralField == null) break missingId;
            id = R.id.mix_main_fields_left;
            RideDataBlock leftField = (RideDataBlock) ViewBindings.findChildViewById(rootView, id);
            if (leftField == null) break missingId;
            id = R.id.mix_main_fields_right;
            RideDataBlock rightField = (RideDataBlock) ViewBindings.findChildViewById(rootView, id);
            if (rightField == null) break missingId;
            // The root itself serves as layout, taken by a cast rather than a lookup, since
            // lookups reach only descendants. A root that is not a ConstraintLayout throws
            // ClassCastException here, but only after the icon and all three fields have been
            // found; a missing field is reported first.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.sep_1;
            View separatorOne = ViewBindings.findChildViewById(rootView, id);
            if (separatorOne == null) break missingId;
            id = R.id.sep_2;
            View separatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (separatorTwo == null) break missingId;
            return new RideAssistBarBinding(
                (ConstraintLayout) rootView,
                icon,
                centralField,
                leftField,
                rightField,
                layout,
                separatorOne,
                separatorTwo);
        }
        // Converts the recorded id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
