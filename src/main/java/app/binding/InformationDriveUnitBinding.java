/*
 * Builds a holder of views for the drive unit information layout. inflate places
 * R.layout.information_drive_unit into a non-null parent, and bind then resolves nine child views
 * of that parent by id. Lookups run in a fixed order. The first null result ends the chain with a
 * NullPointerException that gives the missing id's resource name. Once all nine are found, they
 * are stored with the parent in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationDriveUnitBinding {
    /**
     * The parent from inflate, or whatever view bind was given. It is the search root, not part of
     * the layout itself.
     */
    public final View rootView;

    /**
     * Cast to ConstraintLayout in bind, so a view of another class with this id raises
     * ClassCastException.
     */
    public final ConstraintLayout informationBlock;

    /**
     * Looked up by R.id.sep and left uncast.
     */
    public final View separator;

    /**
     * From R.id.tv_item_hardware_version. The remaining TextView fields take the tv_item_ id that
     * matches their own names.
     */
    public final TextView itemHardwareVersion;

    public final TextView itemHardwareVersionValue;

    public final TextView itemSoftwareModelName;

    public final TextView itemSoftwareModelNameValue;

    public final TextView itemSoftwareVersion;

    public final TextView itemSoftwareVersionValue;

    public final TextView itemType;

    /**
     * Stores the references unchecked. Null-freedom comes only from bind.
     */
    public InformationDriveUnitBinding(
            View rootView,
            ConstraintLayout informationBlock,
            View separator,
            TextView itemHardwareVersion,
            TextView itemHardwareVersionValue,
            TextView itemSoftwareModelName,
            TextView itemSoftwareModelNameValue,
            TextView itemSoftwareVersion,
            TextView itemSoftwareVersionValue,
            TextView itemType) {
        this.rootView = rootView;
        this.informationBlock = informationBlock;
        this.separator = separator;
        this.itemHardwareVersion = itemHardwareVersion;
        this.itemHardwareVersionValue = itemHardwareVersionValue;
        this.itemSoftwareModelName = itemSoftwareModelName;
        this.itemSoftwareModelNameValue = itemSoftwareModelNameValue;
        this.itemSoftwareVersion = itemSoftwareVersion;
        this.itemSoftwareVersionValue = itemSoftwareVersionValue;
        this.itemType = itemType;
    }

    /**
     * Sets id before every lookup, so after a failure id holds the one that was not found.
     */
    public static InformationDriveUnitBinding bind(View rootView) {
        int id;
        // tv_item_hardware_version_value, tv_item_software_model_name_value and
        // tv_item_software_version_value have no else. If one is null, control runs out of the
        // nested ifs and the labeled block, then reaches the same throw as a break would.
        missingId: {
            id = R.id.information_block;
            ConstraintLayout informationBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (informationBlock != null) {
                id = R.id.sep;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    id = R.id.tv_item_hardware_version;
                    TextView itemHardwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemHardwareVersion != null) {
                        id = R.id.tv_item_hardware_version_value;
                        TextView itemHardwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemHardwareVersionValue != null) {
                            id = R.id.tv_item_software_model_name;
                            TextView itemSoftwareModelName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (itemSoftwareModelName != null) {
                                id = R.id.tv_item_software_model_name_value;
                                TextView itemSoftwareModelNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (itemSoftwareModelNameValue != null) {
                                    id = R.id.tv_item_software_version;
                                    TextView itemSoftwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (itemSoftwareVersion != null) {
                                        id = R.id.tv_item_software_version_value;
                                        TextView itemSoftwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (itemSoftwareVersionValue != null) {
                                            id = R.id.tv_item_type;
                                            TextView itemType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemType != null) {
                                                // The argument order mirrors the constructor. The
                                                // TextView parameters are interchangeable to the
                                                // compiler, so a swap would not be caught.
                                                return new InformationDriveUnitBinding(rootView, informationBlock, separator, itemHardwareVersion, itemHardwareVersionValue, itemSoftwareModelName, itemSoftwareModelNameValue, itemSoftwareVersion, itemSoftwareVersionValue, itemType);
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
        // For a missing tv_item_software_model_name_value, the message would end in
        // id/tv_item_software_model_name_value after the package prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The views are attached into parent, which then serves as both search root and rootView.
     * Repeating the call on the same parent duplicates the views.
     */
    public static InformationDriveUnitBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent) {
        // A null parent throws a NullPointerException with the message "parent" before anything is
        // inflated.
        if (parent != null) {
            inflater.inflate(R.layout.information_drive_unit, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
