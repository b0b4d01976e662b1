/*
 * Builds a holder of views for the bracket sensor information layout. inflate adds
 * R.layout.information_bracket_sensor into a non-null parent, and bind then finds seven views
 * below that parent by id. The first lookup that returns null stops the chain and is reported by
 * its resource name in a NullPointerException. On success, all seven views and the parent end up
 * in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class InformationBracketSensorBinding {
    /**
     * After inflate this is the parent passed in, not a view from the layout.
     */
    public final View rootView;

    /**
     * Cast to ConstraintLayout during bind, so a view of another type under that id throws
     * ClassCastException.
     */
    public final ConstraintLayout informationBlock;

    public final View separator;

    /**
     * Filled from R.id.tv_item_software_model_name. Each TextView field maps to the tv_item_ id of
     * the same name in this way.
     */
    public final TextView itemSoftwareModelName;

    public final TextView itemSoftwareModelNameValue;

    public final TextView itemSoftwareVersion;

    public final TextView itemSoftwareVersionValue;

    public final TextView itemType;

    /**
     * Performs no checks of its own. bind passes it only non-null views.
     */
    public InformationBracketSensorBinding(
            View rootView,
            ConstraintLayout informationBlock,
            View separator,
            TextView itemSoftwareModelName,
            TextView itemSoftwareModelNameValue,
            TextView itemSoftwareVersion,
            TextView itemSoftwareVersionValue,
            TextView itemType) {
        this.rootView = rootView;
        this.informationBlock = informationBlock;
        this.separator = separator;
        this.itemSoftwareModelName = itemSoftwareModelName;
        this.itemSoftwareModelNameValue = itemSoftwareModelNameValue;
        this.itemSoftwareVersion = itemSoftwareVersion;
        this.itemSoftwareVersionValue = itemSoftwareVersionValue;
        this.itemType = itemType;
    }

    /**
     * The id is set before each lookup so that the failure path knows which one was missing.
     */
    public static InformationBracketSensorBinding bind(View rootView) {
        int id;
        // tv_item_software_model_name_value and tv_item_software_version_value have no else
        // branch. A null there runs off the end of the nested ifs, which lands on the same throw
        // as a break.
        missingId: {
            id = R.id.information_block;
            ConstraintLayout informationBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (informationBlock != null) {
                id = R.id.sep;
                View separator = ViewBindings.findChildViewById(rootView, id);
                if (separator != null) {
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
                                        // The arguments follow the constructor's parameter order.
                                        // Two TextView parameters swapped by mistake would still
                                        // compile.
                                        return new InformationBracketSensorBinding(rootView, informationBlock, separator, itemSoftwareModelName, itemSoftwareModelNameValue, itemSoftwareVersion, itemSoftwareVersionValue, itemType);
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
        // With tv_item_type absent, for example, the message would end in id/tv_item_type, after
        // the package prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The views are attached into parent, and parent then becomes the binding's rootView.
     */
    public static InformationBracketSensorBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent) {
        // A null parent is refused here with the message "parent".
        if (parent != null) {
            inflater.inflate(R.layout.information_bracket_sensor, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }
}
