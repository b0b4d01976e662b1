/*
 * Holds typed references to the children of the ring settings layout, so callers do not have to
 * look them up by id again. inflate builds the layout and hands its root to bind. bind finds each
 * required child by id in a fixed order and passes them all to the constructor. The first child
 * that is not found ends the search and raises a NullPointerException naming that id. The root
 * view must itself be a LoadingFrameLayout and is stored in two fields.
 */
package app.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.GiantGroup.app.TorlaNix2.R;
import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set only by the constructor; when the binding is built through bind, no
 * field is null, because a missing view throws before construction.
 */
public final class FragmentRingSettingsBinding {

    /**
     * Holds the same object as loadingLayout whenever the binding comes from bind, since bind
     * passes the root view for both parameters.
     */
    public final LoadingFrameLayout rootLayout;
    public final AppCompatButton factoryResetButton;
    public final CheckBox lockCheckBox;
    public final AppCompatButton ringKeyDownButton;
    public final AppCompatButton ringKeyUpButton;
    public final MaterialCardView optionsCard;
    /**
     * Found through the library R's constraint id, unlike fieldsLayout below, which uses the app
     * R's constraint_fields id; the two must not be swapped when the layout changes.
     */
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout fieldsLayout;
    /**
     * downButton is looked up with the app R while upButton uses the library R, so the pair live
     * under ids from different resource classes.
     */
    public final Button downButton;
    public final Button infoButton;
    public final ImageView doubleRightIndicator;
    public final ImageView singleStepOneImage;
    public final ImageView singleStepThreeImage;
    public final ImageView singleStepTwoImage;
    public final ImageView stepOneImage;
    public final ImageView stepThreeImage;
    public final ImageView stepTwoImage;
    public final Button lightButton;
    /**
     * Never looked up by id; bind casts the root view itself into this field.
     */
    public final LoadingFrameLayout loadingLayout;
    public final ConstraintLayout ringDoubleConnectedLayout;
    public final ImageView ringDoubleConnectedLeftImage;
    public final ImageView ringDoubleConnectedRightImage;
    public final ImageView ringSingleImage;
    public final ConstraintLayout ringSingleConnectedLayout;
    public final ScrollView scrollView;
    public final View sepView;
    public final View sepView2;
    public final Button smartAssistButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextView chooseText;
    public final TextView currentText;
    public final TextView descriptionText;
    public final Button upButton;
    public final Button walkAssistButton;

    /**
     * Each parameter lands in the field of the same position, with rootView going to rootLayout.
     */
    public FragmentRingSettingsBinding(LoadingFrameLayout rootView,
                                        AppCompatButton factoryResetButton,
                                       CheckBox lockCheckBox,
                                       AppCompatButton ringKeyDownButton,
                                       AppCompatButton ringKeyUpButton,
                                       MaterialCardView optionsCard,
                                       ConstraintLayout constraintLayout,
                                       ConstraintLayout fieldsLayout,
                                       Button downButton,
                                       Button infoButton,
                                       ImageView doubleRightIndicator,
                                       ImageView singleStepOneImage,
                                       ImageView singleStepThreeImage,
                                       ImageView singleStepTwoImage,
                                       ImageView stepOneImage,
                                       ImageView stepThreeImage,
                                       ImageView stepTwoImage,
                                       Button lightButton,
                                       LoadingFrameLayout loadingLayout,
                                       ConstraintLayout ringDoubleConnectedLayout,
                                       ImageView ringDoubleConnectedLeftImage,
                                       ImageView ringDoubleConnectedRightImage,
                                       ImageView ringSingleImage,
                                       ConstraintLayout ringSingleConnectedLayout,
                                       ScrollView scrollView,
                                       View sepView,
                                       View sepView2,
                                       Button smartAssistButton,
                                       MaterialButtonToggleGroup toggleGroup,
                                       TextView chooseText,
                                       TextView currentText,
                                       TextView descriptionText,
                                       Button upButton,
                                       Button walkAssistButton) {
        // No null checks are made here, so a caller that uses this constructor directly instead of
        // bind can leave fields null.
        this.rootLayout = rootView;
        this.factoryResetButton = factoryResetButton;
        this.lockCheckBox = lockCheckBox;
        this.ringKeyDownButton = ringKeyDownButton;
        this.ringKeyUpButton = ringKeyUpButton;
        this.optionsCard = optionsCard;
        this.constraintLayout = constraintLayout;
        this.fieldsLayout = fieldsLayout;
        this.downButton = downButton;
        this.infoButton = infoButton;
        this.doubleRightIndicator = doubleRightIndicator;
        this.singleStepOneImage = singleStepOneImage;
        this.singleStepThreeImage = singleStepThreeImage;
        this.singleStepTwoImage = singleStepTwoImage;
        this.stepOneImage = stepOneImage;
        this.stepThreeImage = stepThreeImage;
        this.stepTwoImage = stepTwoImage;
        this.lightButton = lightButton;
        this.loadingLayout = loadingLayout;
        this.ringDoubleConnectedLayout = ringDoubleConnectedLayout;
        this.ringDoubleConnectedLeftImage = ringDoubleConnectedLeftImage;
        this.ringDoubleConnectedRightImage = ringDoubleConnectedRightImage;
        this.ringSingleImage = ringSingleImage;
        this.ringSingleConnectedLayout = ringSingleConnectedLayout;
        this.scrollView = scrollView;
        this.sepView = sepView;
        this.sepView2 = sepView2;
        this.smartAssistButton = smartAssistButton;
        this.toggleGroup = toggleGroup;
        this.chooseText = chooseText;
        this.currentText = currentText;
        this.descriptionText = descriptionText;
        this.upButton = upButton;
        this.walkAssistButton = walkAssistButton;
    }

    /**
     * Returns the view stored as rootLayout, which is the view that bind received when the binding
     * came from inflate or bind.
     */
    public LoadingFrameLayout getRoot() {
        return this.rootLayout;
    }

    public static FragmentRingSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {

        // Inflating with attachToRoot false lets a non-null parent supply layout parameters
        // without adding the view yet; the view is added by hand below only when asked.
        View view = inflater.inflate(R.layout.fragment_ring_settings, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs on the new root in both cases, so a layout missing a required child fails here
        // with the missing-view error.
        return bind(view);
    }

    /**
     * Looks up each child of rootView by id. A failed lookup breaks out of the labeled block with
     * that id recorded, while full success returns from inside the block. Checks run in field
     * order, so when several views are absent only the first in that order is reported.
     */
    public static FragmentRingSettingsBinding bind(View rootView) {

        int btFactoryResetId = R.id.bt_factory_reset;
        // Left unassigned until a lookup fails; every break sets it first, so it always holds a
        // value when the code after the block runs.
        int missingId;
        missingId: {
        AppCompatButton factoryResetButton = rootView.findViewById(btFactoryResetId);
        if (factoryResetButton == null) {
            missingId = btFactoryResetId;
            break missingId;
        }
        // Every remaining lookup follows the same pattern: find the view, and on null record the
        // id just searched for and break out.
        CheckBox lockCheckBox = rootView.findViewById(R.id.bt_lock);
        if (lockCheckBox == null) {
            missingId = R.id.bt_lock;
            break missingId;
        }
        AppCompatButton ringKeyDownButton= rootView.findViewById(R.id.bt_ring_key_down);
        if (ringKeyDownButton == null) {
            missingId = R.id.bt_ring_key_down;
            break missingId;
        }
        AppCompatButton ringKeyUpButton = rootView.findViewById(R.id.bt_ring_key_up);
        if (ringKeyUpButton == null) {
            missingId = R.id.bt_ring_key_up;
            break missingId;
        }
        MaterialCardView optionsCard = rootView.findViewById(R.id.card_options);
        if (optionsCard == null) {
            missingId = R.id.card_options;
            break missingId;
        }
        // constraint, info, light, scrollview, sep, sep2 and up come from com.galbevel.hpb.api.R. The
        // rest use the app's R.
        ConstraintLayout constraintLayout = rootView.findViewById(com.galbevel.hpb.api.R.id.constraint);
        if (constraintLayout == null) {
            missingId = com.galbevel.hpb.api.R.id.constraint;
            break missingId;
        }
        ConstraintLayout fieldsLayout = rootView.findViewById(R.id.constraint_fields);
        if (fieldsLayout == null) {
            missingId = R.id.constraint_fields;
            break missingId;
        }
        Button downButton = rootView.findViewById(R.id.down);
        if (downButton == null) {
            missingId = R.id.down;
            break missingId;
        }
        Button infoButton = rootView.findViewById(com.galbevel.hpb.api.R.id.info);
        if (infoButton == null) {
            missingId = com.galbevel.hpb.api.R.id.info;
            break missingId;
        }
        ImageView doubleRightIndicator = rootView.findViewById(R.id.iv_double_right_indicator);
        if (doubleRightIndicator == null) {
            missingId = R.id.iv_double_right_indicator;
            break missingId;
        }
        ImageView singleStepOneImage = rootView.findViewById(R.id.iv_single_step_one);
        if (singleStepOneImage == null) {
            missingId = R.id.iv_single_step_one;
            break missingId;
        }
        ImageView singleStepThreeImage = rootView.findViewById(R.id.iv_single_step_three);
        if (singleStepThreeImage == null) {
            missingId = R.id.iv_single_step_three;
            break missingId;
        }

        ImageView singleStepTwoImage = rootView.findViewById(R.id.iv_single_step_two);
        if ( singleStepTwoImage == null ) {
            missingId = R.id.iv_single_step_two;
            break missingId;
        }

        ImageView stepOneImage = rootView.findViewById(R.id.iv_step_one);
        if (stepOneImage == null) {
            missingId = R.id.iv_step_one;
            break missingId;
        }

        ImageView stepThreeImage = rootView.findViewById(R.id.iv_step_three);
        if (stepThreeImage == null) {
            missingId = R.id.iv_step_three;
            break missingId;
        }

        ImageView stepTwoImage = rootView.findViewById(R.id.iv_step_two);
        if (stepTwoImage == null) {
            missingId = R.id.iv_step_two;
            break missingId;
        }

        Button lightButton = rootView.findViewById(com.galbevel.hpb.api.R.id.light);
        if (lightButton == null) {
            missingId = com.galbevel.hpb.api.R.id.light;
            break missingId;
        }

        // The root itself is cast rather than searched for, so a root that is not a
        // LoadingFrameLayout throws ClassCastException here, and only after all earlier lookups
        // have succeeded.
        LoadingFrameLayout loadingLayout = (LoadingFrameLayout) rootView;

        ConstraintLayout ringDoubleConnectedLayout = rootView.findViewById(R.id.ring_double_connected);
        if (ringDoubleConnectedLayout == null) {
            missingId = R.id.ring_double_connected;
            break missingId;
        }

        ImageView ringDoubleConnectedLeftImage = rootView.findViewById(R.id.ring_double_connected_left);
        if (ringDoubleConnectedLeftImage == null) {
            missingId = R.id.ring_double_connected_left;
            break missingId;
        }

        ImageView ringDoubleConnectedRightImage = rootView.findViewById(R.id.ring_double_connected_right);
        if (ringDoubleConnectedRightImage == null) {
            missingId = R.id.ring_double_connected_right;
            break missingId;
        }

        ImageView ringSingleImage = rootView.findViewById(R.id.ring_single);
        if (ringSingleImage == null) {
            missingId = R.id.ring_single;
            break missingId;
        }

        ConstraintLayout ringSingleConnectedLayout = rootView.findViewById(R.id.ring_single_connected);
        if (ringSingleConnectedLayout == null) {
            missingId = R.id.ring_single_connected;
            break missingId;
        }

        ScrollView scrollView = rootView.findViewById(com.galbevel.hpb.api.R.id.scrollview);
        if (scrollView == null) {
            missingId = com.galbevel.hpb.api.R.id.scrollview;
            break missingId;
        }

        View sepView = rootView.findViewById(com.galbevel.hpb.api.R.id.sep);
        if (sepView == null) {
            missingId = com.galbevel.hpb.api.R.id.sep;
            break missingId;
        }

        View sepView2 = rootView.findViewById(com.galbevel.hpb.api.R.id.sep2);
        if (sepView2 == null) {
            missingId = com.galbevel.hpb.api.R.id.sep2;
            break missingId;
        }

        Button smartAssistButton = rootView.findViewById(R.id.smart_assist);
        if (smartAssistButton == null) {
            missingId = R.id.smart_assist;
            break missingId;
        }

        MaterialButtonToggleGroup toggleGroup = rootView.findViewById(R.id.toggle_button_group_full);
        if (toggleGroup == null) {
            missingId = R.id.toggle_button_group_full;
            break missingId;
        }

        TextView chooseText = rootView.findViewById(R.id.tv_choose);
        if (chooseText == null) {
            missingId = R.id.tv_choose;
            break missingId;
        }

        TextView currentText = rootView.findViewById(R.id.tv_current);
        if (currentText == null) {
            missingId = R.id.tv_current;
            break missingId;
        }

        TextView descriptionText = rootView.findViewById(R.id.tv_description);
        if (descriptionText == null) {
            missingId = R.id.tv_description;
            break missingId;
        }

        Button upButton = rootView.findViewById(com.galbevel.hpb.api.R.id.up);
        if (upButton == null) {
            missingId = com.galbevel.hpb.api.R.id.up;
            break missingId;
        }

        // This is the last check; reaching the return below means all 32 lookups found a view.
        Button walkAssistButton = rootView.findViewById(R.id.walk_assist);
        if (walkAssistButton == null) {
            missingId = R.id.walk_assist;
            break missingId;
        }


        // Arguments must follow the constructor's parameter order exactly. Several share a type,
        // such as the seven ImageViews, so swapping two would still compile but bind the wrong
        // views.
        return new FragmentRingSettingsBinding((LoadingFrameLayout) rootView,  factoryResetButton, lockCheckBox,
                ringKeyDownButton, ringKeyUpButton, optionsCard, constraintLayout,
                fieldsLayout, downButton, infoButton, doubleRightIndicator,
                singleStepOneImage, singleStepThreeImage, singleStepTwoImage, stepOneImage,
                stepThreeImage, stepTwoImage, lightButton, loadingLayout,
                ringDoubleConnectedLayout, ringDoubleConnectedLeftImage, ringDoubleConnectedRightImage, ringSingleImage,
                ringSingleConnectedLayout, scrollView, sepView, sepView2,
                smartAssistButton, toggleGroup, chooseText, currentText,
                descriptionText, upButton, walkAssistButton);
        }

        // Reached only after a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and the error is raised as a
        // NullPointerException.
        String message = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
