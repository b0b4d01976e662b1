/*
 * Holds the two text views of a sub ride dash display block, its type and its value. inflate adds
 * ride_dash_display_field_sub into a non-null parent and binds against it. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class SybeVelSubBinding {
    /**
     * After inflate this is the caller's parent, not a new view.
     */
    public final View rootView;

    public final TextView typeSub;

    public final TextView valueSub;

    public SybeVelSubBinding(
            View rootView,
            TextView typeSub,
            TextView valueSub) {
        this.rootView = rootView;
        this.typeSub = typeSub;
        this.valueSub = valueSub;
    }

    public static SybeVelSubBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Rejected because inflate attaches into parent and bind searches it.
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.ride_dash_display_field_sub, parent);
        return bind(parent);
    }

    /**
     * id tracks the view being looked up, so a missing type view is reported before the value
     * lookup runs.
     */
    public static SybeVelSubBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_ride_dash_display_type_sub;
            TextView typeSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeSub == null) break missingId;
            id = R.id.tv_ride_dash_value_sub;
            TextView valueSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueSub == null) break missingId;
            return new SybeVelSubBinding(rootView, typeSub, valueSub);
        }
        // The recorded id becomes a resource name in the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
