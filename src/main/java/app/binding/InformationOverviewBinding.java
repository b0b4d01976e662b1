/*
 * Builds a holder of views for the overview information layout, the largest of these bindings.
 * inflate adds R.layout.information_overview to a non-null parent, and bind then resolves fifteen
 * children of that parent by id in a fixed sequence. Before each lookup the id is stored, so the
 * first null result becomes a NullPointerException naming that resource. Once every view is found,
 * they are stored together with the parent in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationOverviewBinding {
    /**
     * Holds the view that bind searched. After inflate it is the caller's parent, which may
     * contain other children besides the overview layout.
     */
    public final View root;

    /**
     * Retrieved by R.id.information_block and cast, so a non-ConstraintLayout under that id throws
     * ClassCastException instead of the missing-view message.
     */
    public final ConstraintLayout informationBlock;

    /**
     * Retrieved by R.id.sep. It is stored as a plain View, so any view type satisfies the lookup.
     */
    public final View separator;

    /**
     * From R.id.tv_item_distance_since_last_service. Each later TextView field, down to itemType,
     * comes from the tv_item_ id spelled like its own name, for example itemModelYearValue from
     * R.id.tv_item_model_year_value.
     */
    public final TextView itemDistanceSinceLastService;

    public final TextView itemDistanceSinceLastServiceValue;

    public final TextView itemFrameNumber;

    public final TextView itemFrameNumberValue;

    public final TextView itemModel;

    public final TextView itemModelValue;

    public final TextView itemModelYear;

    public final TextView itemModelYearValue;

    public final TextView itemName;

    public final TextView itemNameValue;

    public final TextView itemTotalMileage;

    public final TextView itemTotalMileageValue;

    public final TextView itemType;

    /**
     * Assigns all sixteen fields from its parameters without checks. Only bind promises they are
     * non-null.
     */
    public InformationOverviewBinding(
            View root,
            ConstraintLayout informationBlock,
            View separator,
            TextView itemDistanceSinceLastService,
            TextView itemDistanceSinceLastServiceValue,
            TextView itemFrameNumber,
            TextView itemFrameNumberValue,
            TextView itemModel,
            TextView itemModelValue,
            TextView itemModelYear,
            TextView itemModelYearValue,
            TextView itemName,
            TextView itemNameValue,
            TextView itemTotalMileage,
            TextView itemTotalMileageValue,
            TextView itemType) {
        this.root = root;
        this.informationBlock = informationBlock;
        this.separator = separator;
        this.itemDistanceSinceLastService = itemDistanceSinceLastService;
        this.itemDistanceSinceLastServiceValue = itemDistanceSinceLastServiceValue;
        this.itemFrameNumber = itemFrameNumber;
        this.itemFrameNumberValue = itemFrameNumberValue;
        this.itemModel = itemModel;
        this.itemModelValue = itemModelValue;
        this.itemModelYear = itemModelYear;
        this.itemModelYearValue = itemModelYearValue;
        this.itemName = itemName;
        this.itemNameValue = itemNameValue;
        this.itemTotalMileage = itemTotalMileage;
        this.itemTotalMileageValue = itemTotalMileageValue;
        this.itemType = itemType;
    }

    /**
     * Tries each id in turn, beginning with information_block and ending with tv_item_type, and
     * stops at the first one not found under root.
     */
    public static InformationOverviewBinding bind(View root) {
        int id;
        // Every ..._value lookup here, from distance since last service through total mileage,
        // lacks its own else branch. A null from any of them drops out of the nested ifs and the
        // labeled block, which reaches the same throw as the explicit breaks.
        missingId: {
            // id must be assigned before the lookup rather than after, or a failure would report
            // the previous view's name.
            id = R.id.information_block;
            ConstraintLayout informationBlock = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (informationBlock != null) {
                id = R.id.sep;
                View separator = ViewBindings.findChildViewById(root, id);
                if (separator != null) {
                    id = R.id.tv_item_distance_since_last_service;
                    TextView itemDistanceSinceLastService = (TextView) ViewBindings.findChildViewById(root, id);
                    if (itemDistanceSinceLastService != null) {
                        id = R.id.tv_item_distance_since_last_service_value;
                        TextView itemDistanceSinceLastServiceValue = (TextView) ViewBindings.findChildViewById(root, id);
                        if (itemDistanceSinceLastServiceValue != null) {
                            id = R.id.tv_item_frame_number;
                            TextView itemFrameNumber = (TextView) ViewBindings.findChildViewById(root, id);
                            if (itemFrameNumber != null) {
                                id = R.id.tv_item_frame_number_value;
                                TextView itemFrameNumberValue = (TextView) ViewBindings.findChildViewById(root, id);
                                if (itemFrameNumberValue != null) {
                                    id = R.id.tv_item_model;
                                    TextView itemModel = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (itemModel != null) {
                                        id = R.id.tv_item_model_value;
                                        TextView itemModelValue = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (itemModelValue != null) {
                                            id = R.id.tv_item_model_year;
                                            TextView itemModelYear = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (itemModelYear != null) {
                                                id = R.id.tv_item_model_year_value;
                                                TextView itemModelYearValue = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (itemModelYearValue != null) {
                                                    id = R.id.tv_item_name;
                                                    TextView itemName = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (itemName != null) {
                                                        id = R.id.tv_item_name_value;
                                                        TextView itemNameValue = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (itemNameValue != null) {
                                                            id = R.id.tv_item_total_mileage;
                                                            TextView itemTotalMileage = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (itemTotalMileage != null) {
                                                                id = R.id.tv_item_total_mileage_value;
                                                                TextView itemTotalMileageValue = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (itemTotalMileageValue != null) {
                                                                    id = R.id.tv_item_type;
                                                                    TextView itemType = (TextView) ViewBindings.findChildViewById(root, id);
                                                                    if (itemType != null) {
                                                                        // Runs only when all fifteen lookups succeeded. With
                                                                        // thirteen TextView arguments in a row, a wrong
                                                                        // order would still compile, so the sequence must
                                                                        // track the constructor exactly.
                                                                        return new InformationOverviewBinding(root, informationBlock, separator, itemDistanceSinceLastService, itemDistanceSinceLastServiceValue, itemFrameNumber, itemFrameNumberValue, itemModel, itemModelValue, itemModelYear, itemModelYearValue, itemName, itemNameValue, itemTotalMileage, itemTotalMileageValue, itemType);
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
        // The name comes back in package:type/entry form. If tv_item_frame_number were missing,
        // the message would end in id/tv_item_frame_number.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The layout's views are attached to parent, and bind then runs on parent, so parent becomes
     * root. Inflating twice into one parent leaves two sets of views with the same ids.
     */
    public static InformationOverviewBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent) {
        // Rejects a null parent before inflating, with a NullPointerException whose message is
        // "parent".
        if (parent != null) {
            inflater.inflate(R.layout.information_overview, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
