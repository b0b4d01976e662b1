/*
 * Exercises settings screens of the main activity under Robolectric, each reached from the
 * settings destination: the password change against the rig's AWS sign-in, the profile load and
 * save over Flutter pigeon channels, the metric-to-imperial height conversion and the permissions
 * list. The open helper starts the app, so it must run before rig.host or rig.activity is touched.
 * The profile tests share openWithProfile, which answers the ID channels and reports internet
 * before the app starts.
 */
package com.galbevel.hpb.settings

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.results.SignInResult
import com.galbevel.hpb.MainAppRig
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdUser
import com.galbevel.torlanix.flutter.MeasurementSystem
import com.google.android.material.textfield.TextInputLayout
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Settings screens of MainActivity's settings tab, reached through the settings screen's own actions. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsScreensTest {
    /**
     * Declared with var so a test can replace it with a rig built for its own user before open
     * runs; tearDown closes whichever rig is current when the test ends.
     */
    private var rig = MainAppRig()

    @After
    fun tearDown() = rig.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** MainActivity on its settings tab, then the screen the given settings action opens. */
    private fun open(action: Int?): Fragment {
        rig.start()
        rig.host.navController.navigate(R.id.settings)
        idle()
        // A null action leaves the app on the settings screen, which openWithProfile relies on;
        // otherwise the id is navigated from the settings destination.
        action?.let { rig.host.navController.navigate(it); idle() }
        // The nav host's primary navigation fragment is the screen now shown; the !! fails the
        // test if none is set.
        return rig.host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun passwordChangeReachesTheStandInAndReturnsOnlyOnSuccess() {
        rig = MainAppRig(user = "pat@example.com") // a rider of its own: the sign-in stand-in keeps the new password
        val screen = open(R.id.action_to_change_password) as ChangePasswordFragment
        // The submit button works once the network is reported up.
        screen.requireContext().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(screen.requireContext().packageName)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        // The broadcast is delivered through the main looper, so idling lets the screen's receiver
        // see the connected state before anything is submitted.
        idle()

        // The confirm field always gets the same value as the new password, so only the old
        // password decides the outcome.
        fun submit(old: String, new: String) {
            screen.requireView().findViewById<EditText>(R.id.input_old_password).setText(old)
            screen.requireView().findViewById<EditText>(R.id.input_new_password).setText(new)
            screen.requireView().findViewById<EditText>(R.id.input_confirm_password).setText(new)
            screen.requireView().findViewById<View>(R.id.bt_submit).performClick()
        }
        submit("Wrong123!", "Better456!")
        // A wrong old password must end in the view model's Error state, shown as the
        // incorrect-inputs error on the old-password field, while navigation stays on
        // change_password.
        rig.awaitUntil { screen.viewModel.resetPasswordStatus.value?.state == app.model.ConnectionState.Error }
        assertEquals(screen.getString(R.string.login_incorrect_inputs),
            screen.requireView().findViewById<TextInputLayout>(R.id.inputlayout_old_password).error)
        assertEquals(R.id.change_password, rig.host.navController.currentDestination!!.id)

        submit("Secret123", "Better456!")
        // With the right old password the screen leaves change_password; signing out and back in
        // with the new password then shows that the rig's AWS client kept it.
        rig.awaitUntil { rig.host.navController.currentDestination!!.id != R.id.change_password }
        rig.aws.signOut()
        // The callback ignores its result and isSignedIn is read right afterwards, so the check
        // assumes the sign-in has finished by the time signIn returns.
        rig.aws.signIn("pat@example.com", "Better456!", emptyMap(), object : Callback<SignInResult> {
            override fun onResult(result: SignInResult) {}
            override fun onError(e: Exception) {}
        })
        assertTrue(rig.aws.isSignedIn)
    }

    // The ID answers Ann's profile (170 cm, metric) and keeps what is saved to [saved]; the network is
    // up. Opens the app with the ID's gid stored.
    private fun openWithProfile(saved: MutableList<GiantIdUser>) {
        // The !! requires an engine cached under this key before open runs; the handlers sit on
        // its Dart side, so host calls on these channels are answered here.
        val dart = FlutterEngineCache.getInstance().get("engine_gid_migration")!!.dartExecutor.dartSide
        BasicMessageChannel(dart, "dev.flutter.pigeon.GiantIdFlutterApi.getGidUserProfile", GiantIdFlutterApi.codec)
            .setMessageHandler { _, reply -> reply.reply(GiantIdUser("gid-7", "Berg", "Ann", "2", "1990-05-01", "60", "170", MeasurementSystem.METRIC)) }
        BasicMessageChannel(dart, "dev.flutter.pigeon.GiantIdFlutterApi.updateGidUserProfile", GiantIdFlutterApi.codec)
            .setMessageHandler { message, reply -> saved.add((message as List<*>)[0] as GiantIdUser); reply.reply(true) }
        // The network is up, with internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability so the app sees the network as up.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        open(null)
        // The gid is stored after the app has started but before any test navigates to the profile
        // screen.
        rig.activity.preferenceStore.putString("gid", "gid-7")
    }

    @Test
    fun profileComesFromTheIdAndItsSavedChangesGoBackToIt() {
        val saved = mutableListOf<GiantIdUser>()
        openWithProfile(saved)
        val pref = rig.activity.preferenceStore
        // This is set to false first, so the final assertion shows that handling the METRIC
        // profile set it back to true.
        pref.isMetric = false
        rig.host.navController.navigate(R.id.action_to_profile)
        idle()
        val screen = rig.host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val firstName = screen.requireView().findViewById<EditText>(R.id.input_first_name)
        // The profile arrives asynchronously over the channel, so the test waits for the first
        // name before it reads the metric height.
        rig.awaitUntil { firstName.text.toString() == "Ann" }
        assertEquals("170", screen.requireView().findViewById<EditText>(R.id.input_height_metric).text.toString())

        firstName.setText("Anna")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save_send_setting))
        rig.awaitUntil { saved.isNotEmpty() }
        // Only the first name differs from the answered profile, so the save must send back the
        // loaded values with that one change.
        assertEquals(GiantIdUser("gid-7", "Berg", "Anna", "2", "1990-05-01", "60", "170", MeasurementSystem.METRIC), saved.single())
        assertTrue(pref.isMetric)
    }

    @Test
    fun metricHeightSwitchedToImperialIsSavedInWholeFeetAndInches() {
        val saved = mutableListOf<GiantIdUser>()
        openWithProfile(saved)
        rig.host.navController.navigate(R.id.action_to_profile)
        idle()
        val screen = rig.host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        val view = screen.requireView()
        rig.awaitUntil { view.findViewById<EditText>(R.id.input_height_metric).text.toString() == "170" }

        // Imperial in the unit sheet: 170 cm is 67 in, 5 ft 7 in
        view.findViewById<View>(R.id.unit_selector).performClick()
        // The unit sheet is shown as a dialog, so its imperial button is looked up on the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_imperial).performClick()
        // 170 cm divided by 2.54 is about 66.93 in, which appears as 67. Since 67 = 5 × 12 + 7,
        // the fields read 5 ft and 7 in.
        assertEquals("5", view.findViewById<EditText>(R.id.input_height_imperial_ft).text.toString())
        assertEquals("7", view.findViewById<EditText>(R.id.input_height_imperial_inch).text.toString())

        screen.onOptionsItemSelected(RoboMenuItem(R.id.save_send_setting))
        rig.awaitUntil { saved.isNotEmpty() }
        // The saved height is the whole-inch total as a string, and the unit is IMPERIAL.
        assertEquals("67" to MeasurementSystem.IMPERIAL, saved.single().let { it.height to it.unit })
    }

    @Test
    fun permissionsScreenShowsWhatIsGrantedAndOpensTheAppSettings() {
        val app = RuntimeEnvironment.getApplication()
        // Only camera and fine location are granted, so the first card, for Bluetooth, is expected
        // unchecked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open(R.id.action_to_app_permissions) as AppPermissionFragment
        val cards = screen.requireView().findViewById<android.view.ViewGroup>(R.id.permission_cards)
        fun switchOf(i: Int) = cards[i].findViewById<SwitchCompat>(R.id.sw_permission).isChecked
        // Bluetooth, location, camera.
        assertFalse(switchOf(0))
        assertTrue(switchOf(1))
        assertTrue(switchOf(2))

        // The click goes to sw_click_view rather than the switch, and it is expected to start the
        // system app-details settings activity.
        cards[1].findViewById<View>(R.id.sw_click_view).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(rig.activity).nextStartedActivity.action)
    }
}
