/*
 * Maps one layout, fragment_ride_control_setting, to its data binding class. The static lookup
 * gives that layout's resource id the local id 1. b checks the root view's tag and builds
 * FragmentTorlaNixSettingBindingImpl when the tag matches, and returns null for other layouts. a
 * returns a list holding one n.l.h.b.a instance. c checks only the first view's tag and never
 * builds a binding.
 */
package app.prefs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.GiantGroup.app.TorlaNix2.R;

import app.torlanix.databinding.FragmentTorlaNixSettingBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class ViewDataBinderMapper extends n.l.c {
   public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

   @Override
   public List<n.l.c> a() {
      ArrayList<n.l.c> result = new ArrayList<>(1);
      result.add(new n.l.h.b.a());
      return result;
   }

   @Override
   public ViewDataBinding b(n.l.e bindingComponent, View view, int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // SparseIntArray.get returns 0 for unknown ids, so any layout missing from the lookup
      // returns null here.
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            switch(localizedLayoutId) {
            case 1:
               // The tag must match exactly; any other tag on this layout throws instead of
               // returning null.
               if ("layout/fragment_ride_control_setting_0".equals(tag)) {
                  return new FragmentTorlaNixSettingBindingImpl(bindingComponent, view);
               } else {
                  throw new IllegalArgumentException("The tag for fragment_ride_control_setting is invalid. Received: " + tag);
               }
            default:
               return null;
            }
         }
      } else {
         return null;
      }
   }

   @Override
   public ViewDataBinding c(n.l.e bindingComponent, View[] views, int layoutId) {
      if (views != null && views.length != 0) {
         // Only the first view's tag is checked, and even when it is present the method returns
         // null.
         if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
         return null;
      } else {
         return null;
      }
   }

   static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ride_control_setting, 1);
   }
}
