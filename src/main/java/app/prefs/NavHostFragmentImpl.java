/*
 * A navigation host fragment that receives a FragmentFactory by injection and installs it on its
 * child fragment manager, so the fragments it hosts are created through that factory. Injection
 * happens in onAttach, before onCreate reads the field. The factory is set before super.onCreate,
 * which may recreate child fragments from saved state. A companion builds instances with graph and
 * start-destination arguments stored under the keys NavHostFragment reads.
 */
package app.prefs;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

public final class NavHostFragmentImpl extends androidx.navigation.fragment.NavHostFragment {
   public FragmentFactory factory;
   /**
    * Cleared in onDestroyView; it may stay null, which the clear method tolerates.
    */
   public HashMap viewCache;
   public static final NavHostFragmentImpl.NavHostCompanion Companion = new NavHostFragmentImpl.NavHostCompanion(null);

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Runs before super.onAttach, so the factory is in place by the time onCreate needs it.
      dagger.android.support.AndroidSupportInjection.inject(this);
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
      FragmentFactory factory = this.factory;
      // If injection did not happen, this fails with an uninitialized-property exception instead
      // of falling back to the default fragment factory.
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("factory");
         throw null;
      } else {
         childFragmentManager.setFragmentFactory(factory);
         super.onCreate(savedInstanceState);
      }
   }

   public void _$_clearFindViewByIdCache() {
      HashMap viewCache = this.viewCache;
      if (viewCache != null) {
         viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public static final class NavHostCompanion {
      public final androidx.navigation.fragment.NavHostFragment newInstance(int graphId, Bundle startDestinationArgs) {
         Bundle args = null;
         // A graph id of 0 is treated as no graph and adds no argument. With neither a graph nor
         // start arguments, the fragment gets no arguments bundle at all.
         if (graphId != 0) {
            args = new Bundle();
            args.putInt("android-support-nav:fragment:graphId", graphId);
         }

         if (startDestinationArgs != null) {
            if (args == null) {
               args = new Bundle();
            }

            args.putBundle("android-support-nav:fragment:startDestinationArgs", startDestinationArgs);
         }

         NavHostFragmentImpl result = new NavHostFragmentImpl();
         if (args != null) {
            result.setArguments(args);
         }

         return result;
      }

      public NavHostCompanion() {
      }

      public NavHostCompanion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
