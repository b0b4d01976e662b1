/*
 * Binds a ride display layout with a ConstraintLayout root. The root holds six side RideDataBlock
 * fields, a main RideDataBlock, a MaterialCardView with its own ConstraintLayout, a Guideline, two
 * assist-bar images, two maneuver images, and seven TextViews for destination, maneuver and speed.
 * bind resolves these twenty-one children one by one and throws at the first missing id. When all
 * are found, it passes the root view to the constructor twice, as both root and container, so in a
 * binding made by bind those two fields refer to the same view. getRoot returns that view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.galbevel.hpb.shared.widget.ride.RideDataBlock;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;


public final class NavigationDataBinding
{
    public final ConstraintLayout root;
    public final RideDataBlock dataFieldLeft1;
    public final RideDataBlock dataFieldLeft2;
    public final RideDataBlock dataFieldLeft3;
    public final RideDataBlock dataFieldRight1;
    public final RideDataBlock dataFieldRight2;
    public final RideDataBlock dataFieldRight3;
    public final ConstraintLayout container;
    public final RideDataBlock dataModeMain;
    public final MaterialCardView navigationCard;
    public final ConstraintLayout navigationLayout;
    public final Guideline guideline;
    public final ImageView assistBar;
    public final ImageView assistBarNavigation;
    public final ImageView maneuverIcon;
    public final ImageView maneuverNextIcon;
    public final TextView destinationAddress;
    public final TextView destinationName;
    public final TextView maneuver;
    public final TextView maneuverDistance;
    public final TextView maneuverNext;
    public final TextView speed;
    public final TextView speedValue;

    /**
     * Stores each argument as given, with no null or type checks. Only bind guarantees that every
     * field is non-null and that root and container coincide.
     */
    public NavigationDataBinding(
        ConstraintLayout root,
        RideDataBlock dataFieldLeft1,
        RideDataBlock dataFieldLeft2,
        RideDataBlock dataFieldLeft3,
        RideDataBlock dataFieldRight1,
        RideDataBlock dataFieldRight2,
        RideDataBlock dataFieldRight3,
        ConstraintLayout container,
        RideDataBlock dataModeMain,
        MaterialCardView navigationCard,
        ConstraintLayout navigationLayout,
        Guideline guideline,
        ImageView assistBar,
        ImageView assistBarNavigation,
        ImageView maneuverIcon,
        ImageView maneuverNextIcon,
        TextView destinationAddress,
        TextView destinationName,
        TextView maneuver,
        TextView maneuverDistance,
        TextView maneuverNext,
        TextView speed,
        TextView speedValue)
    {
        this.root = root;
        this.dataFieldLeft1 = dataFieldLeft1;
        this.dataFieldLeft2 = dataFieldLeft2;
        this.dataFieldLeft3 = dataFieldLeft3;
        this.dataFieldRight1 = dataFieldRight1;
        this.dataFieldRight2 = dataFieldRight2;
        this.dataFieldRight3 = dataFieldRight3;
        this.container = container;
        this.dataModeMain = dataModeMain;
        this.navigationCard = navigationCard;
        this.navigationLayout = navigationLayout;
        this.guideline = guideline;
        this.assistBar = assistBar;
        this.assistBarNavigation = assistBarNavigation;
        this.maneuverIcon = maneuverIcon;
        this.maneuverNextIcon = maneuverNextIcon;
        this.destinationAddress = destinationAddress;
        this.destinationName = destinationName;
        this.maneuver = maneuver;
        this.maneuverDistance = maneuverDistance;
        this.maneuverNext = maneuverNext;
        this.speed = speed;
        this.speedValue = speedValue;
    }

    public ConstraintLayout getRoot() { return root ; }

    /**
     * Lookups follow the field order: the six cd_data_field ids (left 1 to 3, then right 1 to 3),
     * data_mode_main, the navigation card and its inner layout, the guideline, both assist bars,
     * both maneuver images and the seven TextViews. The first null stops the search, so a later
     * missing id goes unreported until every earlier one exists.
     */
    public static NavigationDataBinding bind(View view)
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
            // The root is cast between the side fields and the main field. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the six side lookups have
            // succeeded and before any later id is checked.
            ConstraintLayout container = (ConstraintLayout)view;
            // This binding expects the main block under data_mode_main, while RideDataPanelBinding
            // looks for cd_data_mode_main. A layout built for one of them therefore fails bind on
            // the other at this step.
            id = R.id.data_mode_main;
            RideDataBlock dataModeMain = (RideDataBlock)ViewBindings.findChildViewById(view, id);
            if (dataModeMain == null) { break missingId; }
            id = R.id.data_mode_navigation;
            // Here the MaterialCardView is a child found by id, unlike the card bindings, where
            // the MaterialCardView is the root itself.
            MaterialCardView navigationCard = (MaterialCardView)ViewBindings.findChildViewById(view, id);
            if (navigationCard == null) { break missingId; }
            id = R.id.data_mode_navigation_constraint;
            // navigationLayout is searched from the outer root, not from inside navigationCard, so
            // the lookup succeeds wherever that id sits below the root.
            ConstraintLayout navigationLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (navigationLayout == null) { break missingId; }
            id = R.id.gl_data_mode;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, id);
            if (guideline == null) { break missingId; }
            id = R.id.ic_assist_bar;
            // The layout needs both assist-bar images; if either one is absent, bind throws even
            // when every navigation view is present.
            ImageView assistBar = (ImageView)ViewBindings.findChildViewById(view, id);
            if (assistBar == null) { break missingId; }
            id = R.id.ic_assist_bar_navigation;
            ImageView assistBarNavigation = (ImageView)ViewBindings.findChildViewById(view, id);
            if (assistBarNavigation == null) { break missingId; }
            id = R.id.iv_maneuver;
            ImageView maneuverIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (maneuverIcon == null) { break missingId; }
            id = R.id.iv_maneuver_next;
            ImageView maneuverNextIcon = (ImageView)ViewBindings.findChildViewById(view, id);
            if (maneuverNextIcon == null) { break missingId; }
            id = R.id.tv_destination_address;
            TextView destinationAddress = (TextView)ViewBindings.findChildViewById(view, id);
            if (destinationAddress == null) { break missingId; }
            id = R.id.tv_destination_name;
            TextView destinationName = (TextView)ViewBindings.findChildViewById(view, id);
            if (destinationName == null) { break missingId; }
            id = R.id.tv_maneuver;
            TextView maneuver = (TextView)ViewBindings.findChildViewById(view, id);
            if (maneuver == null) { break missingId; }
            id = R.id.tv_maneuver_distance;
            TextView maneuverDistance = (TextView)ViewBindings.findChildViewById(view, id);
            if (maneuverDistance == null) { break missingId; }
            id = R.id.tv_maneuver_next;
            TextView maneuverNext = (TextView)ViewBindings.findChildViewById(view, id);
            if (maneuverNext == null) { break missingId; }
            id = R.id.tv_speed;
            TextView speed = (TextView)ViewBindings.findChildViewById(view, id);
            if (speed == null) { break missingId; }
            id = R.id.tv_speed_value;
            TextView speedValue = (TextView)ViewBindings.findChildViewById(view, id);
            if (speedValue == null) { break missingId; }

            // container fills both the first and the eighth constructor argument, so
            // binding.getRoot() == binding.container holds for every binding returned here.
            return new NavigationDataBinding(container, dataFieldLeft1, dataFieldLeft2, dataFieldLeft3, dataFieldRight1, dataFieldRight2, dataFieldRight3, container, dataModeMain, navigationCard, navigationLayout, guideline, assistBar, assistBarNavigation, maneuverIcon, maneuverNextIcon, destinationAddress, destinationName, maneuver, maneuverDistance, maneuverNext, speed, speedValue);
        }
        // id still holds the failing lookup. For example, it is R.id.tv_speed when every view up
        // to tv_maneuver_next was found but tv_speed was not, and the thrown message then ends in
        // that id's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
