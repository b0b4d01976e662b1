/*
 * Builds a holder of views for the battery information layout. inflate adds
 * R.layout.information_battery into a caller-supplied parent and passes that parent to bind. bind
 * then looks up thirteen views below the parent by id and stores them, with the parent itself, in
 * final fields. The lookups run in a fixed order, and the first one that comes back null becomes a
 * NullPointerException naming that id. bind can also be called on its own, on any view that
 * already holds these children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationBatteryBinding {
    /**
     * The view the lookups searched under. After inflate this is the caller's parent rather than a
     * view made from the layout, so it may hold unrelated children as well.
     */
    public final View rootView;

    /**
     * Found by R.id.information_block and cast to ConstraintLayout. A view with that id but
     * another type makes bind throw ClassCastException instead of the missing-view error.
     */
    public final ConstraintLayout informationBlock;

    /**
     * Found by R.id.sep and kept as a plain View, so no cast is made and any view type passes.
     */
    public final View separator;

    /**
     * Each TextView field holds the view whose id is the tv_item_ form of its name. For example,
     * itemCapacity comes from R.id.tv_item_capacity and itemCapacityValue from
     * R.id.tv_item_capacity_value.
     */
    public final TextView itemCapacity;

    public final TextView itemCapacityValue;

    public final TextView itemCycle;

    public final TextView itemCycleValue;

    public final TextView itemHardwareVersion;

    public final TextView itemHardwareVersionValue;

    public final TextView itemHealth;

    public final TextView itemHealthValue;

    public final TextView itemSoftwareVersion;

    public final TextView itemSoftwareVersionValue;

    public final TextView itemType;

    /**
     * Stores the references without checking them. bind calls it only after all thirteen lookups
     * returned non-null.
     */
    public InformationBatteryBinding(
            View rootView,
            ConstraintLayout informationBlock,
            View separator,
            TextView itemCapacity,
            TextView itemCapacityValue,
            TextView itemCycle,
            TextView itemCycleValue,
            TextView itemHardwareVersion,
            TextView itemHardwareVersionValue,
            TextView itemHealth,
            TextView itemHealthValue,
            TextView itemSoftwareVersion,
            TextView itemSoftwareVersionValue,
            TextView itemType) {
        this.rootView = rootView;
        this.informationBlock = informationBlock;
        this.separator = separator;
        this.itemCapacity = itemCapacity;
        this.itemCapacityValue = itemCapacityValue;
        this.itemCycle = itemCycle;
        this.itemCycleValue = itemCycleValue;
        this.itemHardwareVersion = itemHardwareVersion;
        this.itemHardwareVersionValue = itemHardwareVersionValue;
        this.itemHealth = itemHealth;
        this.itemHealthValue = itemHealthValue;
        this.itemSoftwareVersion = itemSoftwareVersion;
        this.itemSoftwareVersionValue = itemSoftwareVersionValue;
        this.itemType = itemType;
    }

    /**
     * Resolves the children in a fixed order and writes each id into id just before its lookup.
     * After a failure, id therefore still holds the view that was missing.
     */
    public static InformationBatteryBinding bind(View rootView) {
        int id;
        // Any null result leaves this labeled block, either by break or, where a check has no else
        // of its own (as for tv_item_software_version_value), by running off the end of the nested
        // ifs. Both paths reach the throw below.
        missingId: {
            id = R.id.information_block;
            ConstraintLayout informationBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (informationBlock != null) {
                id = R.id.sep;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
                    id = R.id.tv_item_capacity;
                    TextView itemCapacity = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemCapacity != null) {
                        id = R.id.tv_item_capacity_value;
                        TextView itemCapacityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemCapacityValue != null) {
                            id = R.id.tv_item_cycle;
                            TextView itemCycle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (itemCycle != null) {
                                id = R.id.tv_item_cycle_value;
                                TextView itemCycleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (itemCycleValue != null) {
                                    id = R.id.tv_item_hardware_version;
                                    TextView itemHardwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (itemHardwareVersion != null) {
                                        id = R.id.tv_item_hardware_version_value;
                                        TextView itemHardwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (itemHardwareVersionValue != null) {
                                            id = R.id.tv_item_health;
                                            TextView itemHealth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemHealth != null) {
                                                id = R.id.tv_item_health_value;
                                                TextView itemHealthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (itemHealthValue != null) {
                                                    id = R.id.tv_item_software_version;
                                                    TextView itemSoftwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (itemSoftwareVersion != null) {
                                                        id = R.id.tv_item_software_version_value;
                                                        TextView itemSoftwareVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (itemSoftwareVersionValue != null) {
                                                            id = R.id.tv_item_type;
                                                            TextView itemType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (itemType != null) {
                                                                // Reached only when every lookup succeeded. The
                                                                // argument order must match the constructor's, since
                                                                // a swap between two TextView parameters would still
                                                                // compile.
                                                                return new InformationBatteryBinding(rootView, informationBlock, separator, itemCapacity, itemCapacityValue, itemCycle, itemCycleValue, itemHardwareVersion, itemHardwareVersionValue, itemHealth, itemHealthValue, itemSoftwareVersion, itemSoftwareVersionValue, itemType);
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
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        // getResourceName returns the package:type/entry form. If tv_item_cycle were absent, the
        // message would end in id/tv_item_cycle.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The two-argument inflate attaches the new views to the non-null parent, and bind then
     * searches that parent. Calling this twice on one parent adds a second copy of the layout.
     */
    public static InformationBatteryBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent) {
        // A null parent is refused with a NullPointerException whose message is just "parent",
        // because the layout would have nowhere to go and bind would have no root to search.
        if (parent != null) {
            inflater.inflate(R.layout.information_battery, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
