/*
 * Holds typed references to the views of a device information block: device type, hardware version
 * and software version text, each with a value view, plus a type view, a separator and the
 * information_block layout. bind looks up the nine required children of a root in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. inflate adds the
 * information_smart_gateway layout into a non-null parent and binds against that parent, which
 * then serves as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class DeviceInfoBinding {
    /**
     * The searched root; after inflate it is the caller's parent, not a view inflated from the
     * layout.
     */
    public final View rootView;

    public final ConstraintLayout layout;

    public final View separator;

    public final TextView deviceType;

    public final TextView deviceTypeValue;

    public final TextView hardwareVersion;

    public final TextView hardwareVersionValue;

    public final TextView softwareVersion;

    public final TextView softwareVersionValue;

    /**
     * type is the one tv_item_ view here without a matching value view.
     */
    public final TextView type;

    /**
     * Assigns the views without checks; only bind ensures they are all non-null.
     */
    public DeviceInfoBinding(
            View rootView,
            ConstraintLayout layout,
            View separator,
            TextView deviceType,
            TextView deviceTypeValue,
            TextView hardwareVersion,
            TextView hardwareVersionValue,
            TextView softwareVersion,
            TextView softwareVersionValue,
            TextView type) {
        this.rootView = rootView;
        this.layout = layout;
        this.separator = separator;
        this.deviceType = deviceType;
        this.deviceTypeValue = deviceTypeValue;
        this.hardwareVersion = hardwareVersion;
        this.hardwareVersionValue = hardwareVersionValue;
        this.softwareVersion = softwareVersion;
        this.softwareVersionValue = softwareVersionValue;
        this.type = type;
    }

    /**
     * Each step records its id before the lookup, so a break leaves id at the first missing view.
     * Example: with tv_item_device_type_value absent, the first three lookups pass, id ends as
     * R.id.tv_item_device_type_value, and the hardware and software version lookups never run.
     */
    public static DeviceInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.information_block;
            // Lookups reach only the descendants of rootView; a view of the wrong class throws
            // ClassCastException here instead of the missing-view error.
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) break missingId;
            id = R.id.sep;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) break missingId;
            id = R.id.tv_item_device_type;
            TextView deviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceType == null) break missingId;
            id = R.id.tv_item_device_type_value;
            TextView deviceTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeValue == null) break missingId;
            id = R.id.tv_item_hardware_version;
            TextView hardwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hardwareVersion == null) break missingId;
            id = R.id.tv_item_hardware_version_value;
            TextView hardwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hardwareVersionValue == null) break missingId;
            id = R.id.tv_item_software_version;
            TextView softwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (softwareVersion == null) break missingId;
            id = R.id.tv_item_software_version_value;
            TextView softwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (softwareVersionValue == null) break missingId;
            id = R.id.tv_item_type;
            TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) break missingId;
            return new DeviceInfoBinding(rootView, layout, separator, deviceType, deviceTypeValue, hardwareVersion, hardwareVersionValue, softwareVersion, softwareVersionValue, type);
        }
        // Converts the recorded id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected first, because inflate attaches the layout's views to it and
        // bind needs it as the root.
        if (parent == null) throw new NullPointerException("parent");
        // The inflated view is discarded; bind searches parent, which now holds the layout's
        // views.
        inflater.inflate(R.layout.information_smart_gateway, parent);
        return bind(parent);
    }
}
