/*
 * Binds a ride data layout: a ConstraintLayout root with six side RideDataBlock fields, a main
 * RideDataBlock, a Guideline and one assist-bar image. bind looks up these nine children by id in
 * order and throws at the first missing one. On success it fills both root and container with the
 * root view, and getRoot returns that view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galbevel.hpb.shared.widget.ride.RideDataBlock;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class RideDataPanelBinding
{
    public final ConstraintLayout root;
    public final RideDataBlock dataFieldLeft1;
    public final RideDataBlock dataFieldLeft2;
    public final RideDataBlock dataFieldLeft3;
    public final RideDataBlock dataFieldRight1;
    public final RideDataBlock dataFieldRight2;
    public final RideDataBlock dataFieldRight3;
    public final RideDataBlock dataModeMain;
    public final ConstraintLayout container;
    public final Guideline guideline;
    public final ImageView assistBar;

    /**
     * The parameter order differs from NavigationDataBinding: here dataModeMain comes before
     * container. A positional argument list written for one class therefore does not fit the
     * other.
     */
    public RideDataPanelBinding(
        ConstraintLayout root,
        RideDataBlock dataFieldLeft1,
        RideDataBlock dataFieldLeft2,
        RideDataBlock dataFieldLeft3,
        RideDataBlock dataFieldRight1,
        RideDataBlock dataFieldRight2,
        RideDataBlock dataFieldRight3,
        RideDataBlock dataModeMain,
        ConstraintLayout container,
        Guideline guideline,
        ImageView assistBar)
    {
        this.root = root;
        this.dataFieldLeft1 = dataFieldLeft1;
        this.dataFieldLeft2 = dataFieldLeft2;
        this.dataFieldLeft3 = dataFieldLeft3;
        this.dataFieldRight1 = dataFieldRight1;
        this.dataFieldRight2 = dataFieldRight2;
        this.dataFieldRight3 = dataFieldRight3;
        this.dataModeMain = dataModeMain;
        this.container = container;
        this.guideline = guideline;
        this.assistBar = assistBar;
    }

    public ConstraintLayout getRoot() { return root ; }

    /**
     * Each lookup casts straight to the declared type. A view that exists under the id but is of
     * another class throws ClassCastException instead of the missing-view error.
     */
    public static RideDataPanelBinding bind(View view)
    {
        int id;
        missingId:
        {
            id = R.id.cd_data_field_left_1;
            RideDataBlock dataFieldLeft1 = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataFieldLeft1 == null) { break missingId; }
            id = R.id.cd_data_field_left_2;
            RideDataBlock dataFieldLeft2 = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataFieldLeft2 == null) { break missingId; }
            id = R.id.cd_data_field_left_3;
            RideDataBlock dataFieldLeft3 = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataFieldLeft3 == null) { break missingId; }
            id = R.id.cd_data_field_right_1;
            RideDataBlock dataFieldRight1 = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataFieldRight1 == null) { break missingId; }
            id = R.id.cd_data_field_right_2;
            RideDataBlock dataFieldRight2 = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataFieldRight2 == null) { break missingId; }
            id = R.id.cd_data_field_right_3;
            RideDataBlock dataFieldRight3 = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataFieldRight3 == null) { break missingId; }
            // The main block is found under cd_data_mode_main, with the same cd_ prefix as the
            // side fields; NavigationDataBinding uses data_mode_main for the same field.
            id = R.id.cd_data_mode_main;
            RideDataBlock dataModeMain = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataModeMain == null) { break missingId; }
            // The cast comes after the seventh lookup, so a root that is not a ConstraintLayout
            // throws only once all seven RideDataBlock lookups have succeeded.
            ConstraintLayout container = (ConstraintLayout)view;
            id = R.id.gl_data_mode;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, id);
            if (guideline == null) { break missingId; }
            id = R.id.ic_assist_bar;
            ImageView assistBar = (ImageView)ViewBindings.findChildViewById(view, id);
            if (assistBar == null) { break missingId; }

            // container is passed as both the first and the ninth argument, so root and container
            // are the same object in every binding this returns.
            return new RideDataPanelBinding(container, dataFieldLeft1, dataFieldLeft2, dataFieldLeft3, dataFieldRight1, dataFieldRight2, dataFieldRight3, dataModeMain, container, guideline, assistBar);
        }

        // For example, if only gl_data_mode is absent, id still holds it and the message carries
        // its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
