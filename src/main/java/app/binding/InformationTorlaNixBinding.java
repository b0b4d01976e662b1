/*
 * Builds a holder of views for an information block whose inflate uses
 * R.layout.information_ride_control. inflate attaches that layout into a non-null parent, and bind
 * then finds nine views below the parent by id. It uses the same ids, in the same order, as the
 * display and remote bindings. The first id that cannot be found is reported by resource name in a
 * NullPointerException. Otherwise, all views and the parent are stored in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationTorlaNixBinding {
    /**
     * The view passed to bind. After inflate it is the caller's parent.
     */
    public final View root;

    /**
     * Cast during bind, so a view of another type with R.id.information_block throws
     * ClassCastException.
     */
    public final ConstraintLayout informationBlock;

    /**
     * Found by R.id.sep and stored uncast.
     */
    public final View separator;

    /**
     * From R.id.tv_item_device_type. The rest of the TextView fields follow the same tv_item_
     * naming.
     */
    public final TextView itemDeviceType;

    public final TextView itemDeviceTypeValue;

    public final TextView itemHardwareVersion;

    public final TextView itemHardwareVersionValue;

    public final TextView itemSoftwareVersion;

    public final TextView itemSoftwareVersionValue;

    public final TextView itemType;

    /**
     * Copies the references as given. Only bind ensures none is null.
     */
    public InformationTorlaNixBinding(
            View root,
            ConstraintLayout informationBlock,
            View separator,
            TextView itemDeviceType,
            TextView itemDeviceTypeValue,
            TextView itemHardwareVersion,
            TextView itemHardwareVersionValue,
            TextView itemSoftwareVersion,
            TextView itemSoftwareVersionValue,
            TextView itemType) {
        this.root = root;
        this.informationBlock = informationBlock;
        this.separator = separator;
        this.itemDeviceType = itemDeviceType;
        this.itemDeviceTypeValue = itemDeviceTypeValue;
        this.itemHardwareVersion = itemHardwareVersion;
        this.itemHardwareVersionValue = itemHardwareVersionValue;
        this.itemSoftwareVersion = itemSoftwareVersion;
        this.itemSoftwareVersionValue = itemSoftwareVersionValue;
        this.itemType = itemType;
    }

    /**
     * Resolves the ids in order, setting id before each lookup so a failure can be traced to the
     * first missing view.
     */
    public static InformationTorlaNixBinding bind(View root) {
        int id;
        // The ..._value checks for device type, hardware version and software version have no
        // else. A null there falls out of the labeled block onto the same throw as a break.
        missingId: {
            id = R.id.information_block;
            ConstraintLayout informationBlock = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (informationBlock != null) {
                id = R.id.sep;
                View separator = ViewBindings.findChildViewById(root, id);
                if (separator != null) {
                    id = R.id.tv_item_device_type;
                    TextView itemDeviceType = (TextView) ViewBindings.findChildViewById(root, id);
                    if (itemDeviceType != null) {
                        id = R.id.tv_item_device_type_value;
                        TextView itemDeviceTypeValue = (TextView) ViewBindings.findChildViewById(root, id);
                        if (itemDeviceTypeValue != null) {
                            id = R.id.tv_item_hardware_version;
                            TextView itemHardwareVersion = (TextView) ViewBindings.findChildViewById(root, id);
                            if (itemHardwareVersion != null) {
                                id = R.id.tv_item_hardware_version_value;
                                TextView itemHardwareVersionValue = (TextView) ViewBindings.findChildViewById(root, id);
                                if (itemHardwareVersionValue != null) {
                                    id = R.id.tv_item_software_version;
                                    TextView itemSoftwareVersion = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (itemSoftwareVersion != null) {
                                        id = R.id.tv_item_software_version_value;
                                        TextView itemSoftwareVersionValue = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (itemSoftwareVersionValue != null) {
                                            id = R.id.tv_item_type;
                                            TextView itemType = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (itemType != null) {
                                                // Reached only once all nine views are found. The
                                                // arguments must match the constructor order, since
                                                // swapped TextViews would still compile.
                                                return new InformationTorlaNixBinding(root, informationBlock, separator, itemDeviceType, itemDeviceTypeValue, itemHardwareVersion, itemHardwareVersionValue, itemSoftwareVersion, itemSoftwareVersionValue, itemType);
                                            } else {
                                                break missingId;
                                            }
                                        }
                                    } else {
                                        break missingId;
                                    }
                                }
                            } else {
                                break missingId;
                            }
                        }
                    } else {
                        break missingId;
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // With tv_item_device_type missing, for example, the message would end in
        // id/tv_item_device_type.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Attaches the views into parent, then binds parent, so parent becomes root. Calling it again
     * on the same parent duplicates the views.
     */
    public static InformationTorlaNixBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent) {
        if (parent != null) {
            // This inflates R.layout.information_ride_control, so bind succeeds only if that
            // layout supplies all nine ids.
            inflater.inflate(R.layout.information_ride_control, parent);
            return bind(parent);
        } else {
            // Reached when parent is null, before anything is inflated, so no views are attached
            // anywhere.
            throw new NullPointerException("parent");
        }
    }
}
