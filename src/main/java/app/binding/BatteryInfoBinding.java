/*
 * Holds typed references to the views of a battery information block, so callers can fill its
 * capacity, cycle, hardware version, software version, health and type text without repeated
 * lookups. Instances come from bind, which looks up each required child of a given root in a fixed
 * order and stops at the first one that is absent, turning its id into a NullPointerException that
 * names the resource. inflate adds the information_sub_battery layout into a non-null parent and
 * then binds against that parent, so the parent becomes rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class BatteryInfoBinding {
    /**
     * The view that bind searched; after inflate this is the parent passed in, not a view created
     * from the layout.
     */
    public final View rootView;

    public final ConstraintLayout layout;

    public final View separator;

    /**
     * Most items come as a pair: a tv_item_ view and a matching tv_item_..._value view, kept side
     * by side here and in the constructor order.
     */
    public final TextView capacity;

    public final TextView capacityValue;

    public final TextView cycle;

    public final TextView cycleValue;

    public final TextView hardwareVersion;

    public final TextView hardwareVersionValue;

    public final TextView health;

    public final TextView healthValue;

    public final TextView softwareVersion;

    public final TextView softwareVersionValue;

    /**
     * Unlike the other tv_item_ views, type has no matching value view.
     */
    public final TextView type;

    /**
     * Stores the given views as they are, with no null checks; only bind guarantees that every
     * argument is non-null.
     */
    public BatteryInfoBinding(
            View rootView,
            ConstraintLayout layout,
            View separator,
            TextView capacity,
            TextView capacityValue,
            TextView cycle,
            TextView cycleValue,
            TextView hardwareVersion,
            TextView hardwareVersionValue,
            TextView health,
            TextView healthValue,
            TextView softwareVersion,
            TextView softwareVersionValue,
            TextView type) {
        this.rootView = rootView;
        this.layout = layout;
        this.separator = separator;
        this.capacity = capacity;
        this.capacityValue = capacityValue;
        this.cycle = cycle;
        this.cycleValue = cycleValue;
        this.hardwareVersion = hardwareVersion;
        this.hardwareVersionValue = hardwareVersionValue;
        this.health = health;
        this.healthValue = healthValue;
        this.softwareVersion = softwareVersion;
        this.softwareVersionValue = softwareVersionValue;
        this.type = type;
    }

    /**
     * Sets id before each lookup, so a break out of the labeled block leaves id holding the first
     * missing view's id. Example: if information_block and sep are found but tv_item_capacity is
     * not, id ends as R.id.tv_item_capacity, the message names that resource, and the later ids
     * are never looked up.
     */
    public static BatteryInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.information_block;
            // findChildViewById searches the descendants of rootView, so a matching id on rootView
            // itself is not found; a match of the wrong class fails the cast with
            // ClassCastException rather than taking the missing path.
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;
            id = R.id.sep;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) break missingId;
            id = R.id.tv_item_capacity;
            TextView capacity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (capacity == null) break missingId;
            id = R.id.tv_item_capacity_value;
            TextView capacityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (capacityValue == null) break missingId;
            id = R.id.tv_item_cycle;
            TextView cycle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cycle == null) break missingId;
            id = R.id.tv_item_cycle_value;
            TextView cycleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cycleValue == null) break missingId;
            id = R.id.tv_item_hardware_version;
            TextView hardwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hardwareVersion == null) break missingId;
            id = R.id.tv_item_hardware_version_value;
            TextView hardwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hardwareVersionValue == null) break missingId;
            id = R.id.tv_item_health;
            TextView health = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (health == null) break missingId;
            id = R.id.tv_item_health_value;
            TextView healthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (healthValue == null) break missingId;
            id = R.id.tv_item_software_version;
            TextView softwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (softwareVersion == null) break missingId;
            id = R.id.tv_item_software_version_value;
            TextView softwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (softwareVersionValue == null) break missingId;
            id = R.id.tv_item_type;
            TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) break missingId;
            // Reached only when all thirteen lookups returned non-null views.
            return new BatteryInfoBinding(rootView, layout, separator, capacity, capacityValue, cycle, cycleValue, hardwareVersion, hardwareVersionValue, health, healthValue, softwareVersion, softwareVersionValue, type);
        }
        // Turns the recorded id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Rejects a null parent first, because the two-argument inflate attaches the inflated views to
     * the parent and bind then needs that parent as the root to search.
     */
    public static BatteryInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        // The returned view is ignored; the layout's views now sit under parent, which is what
        // bind searches.
        inflater.inflate(R.layout.information_sub_battery, parent);
        return bind(parent);
    }
}
