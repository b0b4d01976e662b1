/*
 * Abstract data-binding base class for a settings layout. It keeps typed references to thirteen
 * child views and offers static inflate methods that create the binding. The three-argument
 * inflate fills the fourth argument with n.l.f.d() and delegates to the four-argument overload.
 * That overload passes the layout id to o and casts the result to this type.
 */
package app.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.GiantGroup.app.TorlaNix2.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

/**
 * Subclasses supply the views through the constructor; the fields are final and are not reassigned
 * after it.
 */
public abstract class FragmentTorlaNixSettingBinding extends ViewDataBinding {

    public final ChipGroup categoryChipGroup;
    public final ConstraintLayout constraintLayout;
    public final Chip dayChip;
    public final Chip nightChip;
    public final ImageView moonImage;
    public final ImageView torlaNixGoImage;
    public final ImageView sunImage;
    public final ScrollView scrollView;
    public final Slider slider;
    public final TextView torlaNixGoTextView;
    public final TextView manageConnectionTextView;
    public final TextView torlaNixGoLabelTextView;
    public final View dividerView;

    /**
     * obj, view and i go unchanged to the ViewDataBinding constructor before any field is set. The
     * remaining parameters map to fields by position, with view2 stored as dividerView.
     */
    public FragmentTorlaNixSettingBinding(Object obj, View view, int i,
                                             ChipGroup cgCategory,
                                             ConstraintLayout constraint,
                                             Chip cpDay, Chip cpNight,
                                             ImageView imageMoon,
                                             ImageView imageTorlaNixGo,
                                             ImageView imageSun, ScrollView scrollview,
                                             Slider slider,
                                             TextView textTorlaNixGo,
                                             TextView tvManageConnection,
                                             TextView tvTorlaNixGo,
                                             View view2) {
        super(obj, view, i);

        this.categoryChipGroup = cgCategory;
        this.constraintLayout = constraint;
        this.dayChip = cpDay;
        this.nightChip = cpNight;
        this.moonImage = imageMoon;
        this.torlaNixGoImage = imageTorlaNixGo;
        this.sunImage = imageSun;
        this.scrollView = scrollview;
        this.slider = slider;
        this.torlaNixGoTextView = textTorlaNixGo;
        this.manageConnectionTextView = tvManageConnection;
        this.torlaNixGoLabelTextView = tvTorlaNixGo;
        this.dividerView = view2;
    }

    public static FragmentTorlaNixSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the value of n.l.f.d() as the component argument of the four-argument overload;
        // callers that need a different component call that overload directly.
        return inflate(inflater, root, attachToRoot, n.l.f.d());
    }


    /**
     * Inflates fragment_ride_control_setting, with parent, attachToParent and component passed
     * straight to o.
     */
    @Deprecated
    public static FragmentTorlaNixSettingBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent,
                                                        boolean attachToParent,
                                                        Object component) {
        // If o(...) yields anything other than a FragmentTorlaNixSettingBinding, this cast
        // throws ClassCastException.
        return (FragmentTorlaNixSettingBinding) o(inflater, R.layout.fragment_ride_control_setting, parent, attachToParent,
                component);
    }
}
