/*
 * Builds a holder of views for the remote information layout. inflate places
 * R.layout.information_remote into a non-null parent, and bind finds nine children of that parent
 * by id. It uses the same ids in the same order as InformationDisplayBinding; only the inflated
 * layout differs. The first missing id stops the chain and is reported in a NullPointerException.
 * On success, every view and the parent are kept in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationRemoteBinding {
    /**
     * The view bind searched. After inflate it is the caller's parent, not a view from the layout.
     */
    public final View rootView;

    /**
     * Cast to ConstraintLayout during bind, so another view type under R.id.information_block
     * throws ClassCastException.
     */
    public final ConstraintLayout informationBlock;

    /**
     * Found by R.id.sep with no cast.
     */
    public final View separator;

    /**
     * From R.id.tv_item_device_type. The other TextView fields take the tv_item_ id matching their
     * names.
     */
    public final TextView itemDeviceType;

    public final TextView itemDeviceTypeValue;

    public final TextView itemHardwareVersion;

    public final TextView itemHardwareVersionValue;

    public final TextView itemSoftwareVersion;

    public final TextView itemSoftwareVersionValue;

    public final TextView itemType;

    /**
     * Stores the references without validation. bind supplies only non-null views.
     */
    public InformationRemoteBinding(
            View rootView,
            ConstraintLayout informationBlock,
            View separator,
            TextView itemDeviceType,
            TextView itemDeviceTypeValue,
            TextView itemHardwareVersion,
            TextView itemHardwareVersionValue,
            TextView itemSoftwareVersion,
            TextView itemSoftwareVersionValue,
            TextView itemType) {
        this.rootView = rootView;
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
     * Writes each id into id before its lookup, so the failure path can name whichever one was
     * missing.
     */
    public static InformationRemoteBinding bind(View rootView) {
        int id;
        // tv_item_device_type_value, tv_item_hardware_version_value and
        // tv_item_software_version_value have no else. A null among them falls out of the labeled
        // block onto the same throw that a break reaches.
        missingId: {
            id = R.id.information_block;
            ConstraintLayout informationBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (informationBlock != null) {
                id = R.id.sep;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    id = R.id.tv_item_device_type;
                    TextView itemDeviceType = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemDeviceType != null) {
                        id = R.id.tv_item_device_type_value;
                        TextView itemDeviceTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemDeviceTypeValue != null) {
                            id = R.id.tv_item_hardware_version;
                            TextView itemHardwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (itemHardwareVersion != null) {
                                id = R.id.tv_item_hardware_version_value;
                                TextView itemHardwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (itemHardwareVersionValue != null) {
                                    id = R.id.tv_item_software_version;
                                    TextView itemSoftwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (itemSoftwareVersion != null) {
                                        id = R.id.tv_item_software_version_value;
                                        TextView itemSoftwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (itemSoftwareVersionValue != null) {
                                            id = R.id.tv_item_type;
                                            TextView itemType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemType != null) {
                                                // Returned only after all nine lookups succeed. The
                                                // argument order must follow the constructor, since
                                                // two swapped TextViews would still compile.
                                                return new InformationRemoteBinding(rootView, informationBlock, separator, itemDeviceType, itemDeviceTypeValue, itemHardwareVersion, itemHardwareVersionValue, itemSoftwareVersion, itemSoftwareVersionValue, itemType);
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
        // If tv_item_software_version were absent, the message would end in
        // id/tv_item_software_version.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The views go into parent, and parent is then searched and kept as rootView. A repeated call
     * on the same parent adds a duplicate set.
     */
    public static InformationRemoteBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent) {
        // A null parent is refused with a NullPointerException whose message is "parent".
        if (parent != null) {
            inflater.inflate(R.layout.information_remote, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
