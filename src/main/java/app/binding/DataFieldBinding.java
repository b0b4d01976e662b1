/*
 * Binds a layout with a ConstraintLayout root holding three TextViews, and can create that layout
 * itself. inflate builds the view tree and hands it to bind. bind finds the three children by id
 * and throws, naming the first that is absent, so both entry points end in the same checked
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class DataFieldBinding
{
    public final ConstraintLayout root;
    public final TextView fieldType;
    public final TextView unit;
    public final TextView value;

    public DataFieldBinding(
        ConstraintLayout root,
        TextView fieldType,
        TextView unit,
        TextView value)
    {
        this.root = root;
        this.fieldType = fieldType;
        this.unit = unit;
        this.value = value;
    }

    /**
     * Inflates with attachToRoot false, so the inflater returns the new root rather than parent
     * while parent still supplies layout params. The root is added by hand only when
     * attachToParent is true, and that case needs a non-null parent because addView is called on
     * it.
     */
    public static DataFieldBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent)
    {
        View view = inflater.inflate(R.layout.data_field, parent, false);

        if (attachToParent) { parent.addView(view); }

        return DataFieldBinding.bind(view);
    }

    /**
     * Lookups run in the order type, unit, value; with both unit and value missing, the error
     * names tv_data_field_unit.
     */
    public static DataFieldBinding bind(View view)
    {
        int id;
        missingId:
        {
            id = R.id.tv_data_field_type;
            TextView fieldType = (TextView)ViewBindings.findChildViewById(view, id);
            if (fieldType == null) { break missingId; }
            id = R.id.tv_data_field_unit;
            TextView unit = (TextView)ViewBindings.findChildViewById(view, id);
            if (unit == null) { break missingId; }
            id = R.id.tv_data_field_value;
            TextView value = (TextView)ViewBindings.findChildViewById(view, id);
            if (value == null) { break missingId; }

            // The inflated or supplied root must be a ConstraintLayout, or this cast throws
            // ClassCastException after all three lookups succeed.
            return new DataFieldBinding((ConstraintLayout)view, fieldType, unit, value);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
