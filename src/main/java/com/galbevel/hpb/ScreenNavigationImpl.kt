/*
 * Implements the Flutter bridge callbacks. It forwards flags to the injected GiantIdFlutterApi,
 * and it opens MainActivity while finishing the current activity.
 */
package com.galbevel.hpb

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import bridge.FlutterIdBridge
import javax.inject.Inject

class ScreenNavigationImpl @Inject constructor(private val giantIdFlutterApi : GiantIdFlutterApi) : FlutterIdBridge{
    override fun changeMigrationPassMessageCheck(checked : Boolean) {
        // The completion callback is an empty lambda, so any reply is ignored.
        giantIdFlutterApi.passMsg1AndMsg2Check(checked){}
    }

    override fun navigateToMain(activity : FragmentActivity?, fragment : Fragment?) {
        // Open MainActivity
        activity?.also {
            val intent = Intent(it, MainActivity::class.java)
            it.startActivity(intent)

            // Close current activity
            it.finish()
        }

        // Handled separately from activity. If both are non-null, each block starts MainActivity
        // and finishes its own activity.
        fragment?.also {
            val intent = Intent(it.requireContext(), MainActivity::class.java)
            it.requireContext().startActivity(intent)

            // Close current activity
            it.requireActivity().finish()
        }
    }

    override fun changeUserTrigger(triggered : Boolean) {
        giantIdFlutterApi.userTriggered(triggered) {}
    }
}
