/*
 * Holds the four text views of the main ride dash display block: display type, integer value,
 * extended value and unit. inflate adds ride_dash_display_field_main into a non-null parent and
 * binds against that parent, so the parent becomes rootView. bind looks up each view in a fixed
 * order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class SybeVelMainBinding {
    /**
     * The searched root; after inflate it is the caller's parent.
     */
    public final View rootView;

    public final TextView typeMain;

    public final TextView extendedValueMain;

    /**
     * The value is split across two views, integerValueMain and extendedValueMain, each filled
     * separately by callers.
     */
    public final TextView integerValueMain;

    public final TextView unitMain;

    public SybeVelMainBinding(
            View rootView,
            TextView typeMain,
            TextView extendedValueMain,
            TextView integerValueMain,
            TextView unitMain) {
        this.rootView = rootView;
        this.typeMain = typeMain;
        this.extendedValueMain = extendedValueMain;
        this.integerValueMain = integerValueMain;
        this.unitMain = unitMain;
    }

    public static SybeVelMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked first because inflate attaches the layout's views to parent and bind then
        // searches parent.
        if (parent == null) throw new NullPointerException("parent");
        // The return value is unused, because the new views now sit under parent.
        inflater.inflate(R.layout.ride_dash_display_field_main, parent);
        return bind(parent);
    }

    /**
     * id is set before each lookup, so when a view is missing the break leaves id at that view;
     * for example, a missing tv_ride_dash_integer_value_main is named, and the unit view is never
     * looked up.
     */
    public static SybeVelMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_ride_dash_display_type_main;
            // Only descendants of rootView are searched; a non-TextView match throws
            // ClassCastException.
            TextView typeMain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeMain == null) break missingId;
            id = R.id.tv_ride_dash_extended_value_main;
            TextView extendedValueMain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extendedValueMain == null) break missingId;
            id = R.id.tv_ride_dash_integer_value_main;
            TextView integerValueMain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (integerValueMain == null) break missingId;
            id = R.id.tv_ride_dash_unit_main;
            TextView unitMain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unitMain == null) break missingId;
            return new SybeVelMainBinding(rootView, typeMain, extendedValueMain, integerValueMain, unitMain);
        }
        // Turns the recorded id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
