/*
 * Builds a holder of views for the display information layout. inflate places
 * R.layout.information_display inside a non-null parent, and bind then looks up nine views below
 * that parent in a fixed order. Each lookup records its id first, so the first null result can be
 * reported by name in a NullPointerException. On success, the views and the parent are kept in
 * final fields. bind checks only ids, so it accepts any view whose children carry these ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationDisplayBinding {
    /**
     * Holds the parent given to inflate, or the view given to bind. In the inflate case it may
     * contain other children too.
     */
    public final View rootView;

    /**
     * Filled from R.id.information_block with a cast, so a wrong view type there throws
     * ClassCastException rather than the missing-view error.
     */
    public final ConstraintLayout informationBlock;

    /**
     * Filled from R.id.sep without any cast.
     */
    public final View separator;

    /**
     * Filled from R.id.tv_item_device_type. The other TextView fields come from the tv_item_ id
     * matching their own names.
     */
    public final TextView itemDeviceType;

    public final TextView itemDeviceTypeValue;

    public final TextView itemHardwareVersion;

    public final TextView itemHardwareVersionValue;

    public final TextView itemSoftwareVersion;

    public final TextView itemSoftwareVersionValue;

    public final TextView itemType;

    /**
     * Copies the references as given. Only bind guarantees they are non-null.
     */
    public InformationDisplayBinding(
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
     * Searches below rootView for each required id in the order shown, setting id first so the
     * failure path can name it.
     */
    public static InformationDisplayBinding bind(View rootView) {
        int id;
        // tv_item_device_type_value, tv_item_hardware_version_value and
        // tv_item_software_version_value have no else branch. A null for one of them still reaches
        // the throw by falling out of this labeled block instead of breaking.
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
                                                // Only the fully resolved path returns. The argument
                                                // order must match the constructor, since swapped
                                                // TextViews would still compile.
                                                return new InformationDisplayBinding(rootView, informationBlock, separator, itemDeviceType, itemDeviceTypeValue, itemHardwareVersion, itemHardwareVersionValue, itemSoftwareVersion, itemSoftwareVersionValue, itemType);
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
        // If tv_item_hardware_version were missing, id would still hold it here and the message
        // would end in id/tv_item_hardware_version.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Attaching into parent and then binding parent makes parent the rootView. A second call on
     * the same parent adds another copy of the views.
     */
    public static InformationDisplayBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent) {
        // Without a parent there is nowhere to attach the layout, so null throws a
        // NullPointerException with the message "parent".
        if (parent != null) {
            inflater.inflate(R.layout.information_display, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
