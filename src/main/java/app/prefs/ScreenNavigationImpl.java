/*
 * Handles screen navigation. Going home starts MainActivity and finishes the current activity, two
 * setters record login-screen flags, and signOut only checks that its argument is not null.
 */
package app.prefs;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galbevel.hpb.MainActivity;
import com.galbevel.hpb.shared.presentation.ScreenNavigation;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ScreenNavigationImpl implements ScreenNavigation {
   @Override
   public void navigateToHomePage(FragmentActivity activity, Fragment fragment) {
      // Activity and fragment are handled independently. If both are non-null, MainActivity is
      // started twice; if both are null, nothing happens.
      if (activity != null) {
         activity.startActivity(new Intent(activity, MainActivity.class));
         activity.finish();
      }

      if (fragment != null) {
         fragment.requireContext().startActivity(new Intent(fragment.requireContext(), MainActivity.class));
         fragment.requireActivity().finish();
      }

   }

   @Override
   public void signOut(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
   }

   /** Whether the user left the login screen, and whether a sign-in is still awaited. */
   public boolean leftScreen;
   public boolean loginPending;

   @Override
   public void setLeftScreen(boolean left) {
      leftScreen = left;
   }

   @Override
   public void setLoginPending(boolean pending) {
      loginPending = pending;
   }
}
