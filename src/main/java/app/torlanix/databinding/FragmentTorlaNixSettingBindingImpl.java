/*
 * Concrete binding for the settings layout. A static table maps child view ids to slots in an
 * object array, and the constructor casts each slot to the view type the parent class expects. A
 * long field, dirtyFlags, guarded by synchronized(this), records whether a rebind is pending.
 * Construction ends by marking the binding dirty and calling u.
 */
package app.torlanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galbevel.hpb.api.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

public class FragmentTorlaNixSettingBindingImpl extends FragmentTorlaNixSettingBinding  {

    public static final ViewDataBinding.d sIncludes = null;
    /**
     * Slot 0 is not in this table; the constructor reads it as the root ScrollView. Slots 1 to 12
     * here match the casts in the constructor below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, so n() returns true before the first call to g().
     */
    public long dirtyFlags = -1L;

    static {
        // This id comes from com.galbevel.hpb.api.R, while the others use the app's R.
        sViewsWithIds.put(R.id.constraint, 1);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.tv_manage_connection, 2);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.view2, 3);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.image_ride_control_go, 4);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.text_ride_control_go, 5);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.tv_ride_control_go, 6);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.cg_category, 7);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.cp_day, 8);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.cp_night, 9);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.image_moon, 10);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.image_sun, 11);
        sViewsWithIds.put(com.GiantGroup.app.TorlaNix2.R.id.slider, 12);
    }


    @Override
    public void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean n() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Sets dirtyFlags to 2 while holding the lock, then calls u after leaving it, so u runs
     * without holding this monitor.
     */
    public void setDirtyAndRebind(){
        synchronized(this){
            dirtyFlags = 2L;
        }
        u();
    }

    public FragmentTorlaNixSettingBindingImpl(n.l.e component, View root) {
        // The count 13 covers slots 0 through 12, which the next constructor reads.
        this(component, root,
                ViewDataBinding.r(component, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentTorlaNixSettingBindingImpl(n.l.e component, View view,
                                               Object[] objects) {
        super(component, view, 0,
                (ChipGroup) objects[7],
                (ConstraintLayout) objects[1],
                (Chip) objects[8],
                (Chip) objects[9],
                (ImageView) objects[10],
                (ImageView) objects[4],
                (ImageView) objects[11],
                (ScrollView) objects[0],
                (Slider) objects[12],
                (TextView) objects[5],
                (TextView) objects[2],
                (TextView) objects[6],
                (View) objects[3]
        );

        // Runs after super, so the field already holds the slot 0 view.
        this.scrollView.setTag(null);

        v(view);
        // Replaces the initial -1 with 2, so n() still returns true after construction.
        setDirtyAndRebind();
    }
}
