package com.galbevel.hpb.settings

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.account.viewmodel.AccountViewModelCreator
import app.account.viewmodel.AccountViewModelFactory
import app.account.viewmodel.CognitoErrorMapper
import app.account.viewmodel.MultiCreatorFactoryProvider
import app.auth.ChangePasswordUseCase
import app.auth.ForgotPasswordUseCase
import app.auth.FormValidator
import app.auth.ResultCallback
import app.auth.SignInUseCase
import app.auth.SignOutUseCase
import app.auth.UserAttributesUseCase
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.galbevel.hpb.account.data.AccountCognitoRepositoryTest.Companion.memoryPreferenceStore
import com.galbevel.hpb.account.data.CognitoRepositoryImpl
import com.galbevel.hpb.account.domain.SignUpUseCase
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.gid.GidAuth
import com.galbevel.hpb.shared.presentation.CoroutineContextProvider
import com.galbevel.hpb.shared.presentation.FragmentInjectionFactory
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.galbevel.torlanix.flutter.GiantIdUser
import com.galbevel.torlanix.flutter.MeasurementSystem
import app.api.ebike.NetworkConnectivityChecker
import com.galbevel.hpb.shared.model.Measure
import io.flutter.plugin.common.BasicMessageChannel
import org.robolectric.fakes.RoboMenuItem
import com.google.android.material.textfield.TextInputLayout
import io.flutter.embedding.engine.dart.DartExecutor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.NetworkCapabilities
import java.time.Duration
import javax.inject.Provider

/** Settings screens of the main graph's settings tab, with their fragments built as their factories build them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSettingsScreensTest {
    private val client = AWSMobileClient()
    private val pref = memoryPreferenceStore()
    private val repository = CognitoRepositoryImpl(pref, client)
    /** The ID engine: the app's side and the side its Dart program would use. */
    private val idEngine = DartExecutor()
    private val idApi = GiantIdFlutterApi(idEngine.binaryMessenger)
    private val avatars = AvatarViewDelegate(pref, GidAuth(idApi, pref))
    private val viewModels = MultiCreatorFactoryProvider.newInstance(
        mapOf(
            AccountViewModel::class.java to AccountViewModelCreator(
                AccountViewModelFactory(
                    Provider { SignUpUseCase(repository, app.account.events.ResultCallback()) },
                    Provider { SignInUseCase(repository, ResultCallback()) },
                    Provider { ForgotPasswordUseCase(repository, ResultCallback()) },
                    Provider { UserAttributesUseCase(repository, ResultCallback(), ResultCallback()) },
                    Provider { SignOutUseCase(repository, ResultCallback()) },
                    Provider { ChangePasswordUseCase(repository, ResultCallback()) },
                    Provider { CognitoErrorMapper() },
                    Provider { FormValidator() },
                    Provider { CoroutineContextProvider() },
                    Provider { pref },
                )
            )
        )
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(check: () -> Boolean) {
        repeat(100) { idle(); if (check()) return; Thread.sleep(5) }
        throw AssertionError("not reached")
    }

    /** The settings tab of the main graph, opened on the permissions screen. */
    private fun openSettings(): NavHostFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.fragmentFactory = FragmentInjectionFactory(
            mapOf<Class<out Fragment>, Provider<Fragment>>(
                AppPermissionFragment::class.java to Provider { AppPermissionFragment(avatars) },
                ChangePasswordFragment::class.java to Provider { ChangePasswordFragment(viewModels, avatars) },
                ProfileFragment::class.java to Provider {
                    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
                    ProfileFragment(pref, idApi, GidAuth(idApi, pref), NetworkConnectivityChecker(connectivity), Measure(pref))
                },
            )
        )
        controller.setup()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_container })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_container, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_main).apply { setStartDestination(R.id.settings) }
        (graph.findNode(R.id.settings) as NavGraph).setStartDestination(R.id.app_permissions)
        host.navController.graph = graph
        idle()
        return host
    }

    private fun NavHostFragment.screen(): Fragment = childFragmentManager.primaryNavigationFragment!!

    @Test
    fun passwordChangeReachesTheStandInAndReturnsOnlyOnSuccess() {
        runBlocking {
            val signUp = SignUpUseCase(repository, app.account.events.ResultCallback())
            signUp.execute(mapOf("username" to "ann@example.com", "password" to "Secret123!", "given_name" to "Ann"))
            signUp.executeConfirmSignUp(mapOf("username" to "ann@example.com", "mfaCode" to client.getConfirmationCode("ann@example.com")))
            SignInUseCase(repository, ResultCallback()).signIn(mapOf("username" to "ann@example.com", "password" to "Secret123!"))
        }
        val host = openSettings()
        host.navController.navigate(R.id.action_to_change_password)
        idle()
        val screen = host.screen() as ChangePasswordFragment
        // The submit button works once the network is reported up.
        screen.requireContext().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(screen.requireContext().packageName)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        idle()

        fun submit(old: String, new: String) {
            screen.requireView().findViewById<EditText>(R.id.input_old_password).setText(old)
            screen.requireView().findViewById<EditText>(R.id.input_new_password).setText(new)
            screen.requireView().findViewById<EditText>(R.id.input_confirm_password).setText(new)
            screen.requireView().findViewById<View>(R.id.bt_submit).performClick()
        }
        submit("Wrong123!", "Better456!")
        waitFor { screen.viewModel.resetPasswordStatus.value?.state == app.model.ConnectionState.Error }
        assertEquals(screen.getString(R.string.login_incorrect_inputs),
            screen.requireView().findViewById<TextInputLayout>(R.id.inputlayout_old_password).error)
        assertEquals(R.id.change_password, host.navController.currentDestination!!.id)

        submit("Secret123!", "Better456!")
        waitFor { host.navController.currentDestination!!.id == R.id.app_permissions }
        client.signOut()
        runBlocking { SignInUseCase(repository, ResultCallback()).signIn(mapOf("username" to "ann@example.com", "password" to "Better456!")) }
        assertTrue(client.isSignedIn)
    }

    @Test
    fun profileComesFromTheIdAndItsSavedChangesGoBackToIt() {
        val saved = mutableListOf<GiantIdUser>()
        BasicMessageChannel(idEngine.dartSide, "dev.flutter.pigeon.GiantIdFlutterApi.getGidUserProfile", GiantIdFlutterApi.codec)
            .setMessageHandler { _, reply -> reply.reply(GiantIdUser("gid-7", "Berg", "Ann", "2", "1990-05-01", "60", "170", MeasurementSystem.METRIC)) }
        BasicMessageChannel(idEngine.dartSide, "dev.flutter.pigeon.GiantIdFlutterApi.updateGidUserProfile", GiantIdFlutterApi.codec)
            .setMessageHandler { message, reply -> saved.add((message as List<*>)[0] as GiantIdUser); reply.reply(true) }
        pref.isMetric = false
        pref.putString("gid", "gid-7")
        // The network is up, with internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val host = openSettings()
        host.navController.navigate(R.id.action_to_profile)
        idle()
        val screen = host.screen() as ProfileFragment
        val firstName = screen.requireView().findViewById<EditText>(R.id.input_first_name)
        waitFor { firstName.text.toString() == "Ann" }
        assertEquals("170", screen.requireView().findViewById<EditText>(R.id.input_height_metric).text.toString())

        firstName.setText("Anna")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save_send_setting))
        waitFor { saved.isNotEmpty() }
        assertEquals(GiantIdUser("gid-7", "Berg", "Anna", "2", "1990-05-01", "60", "170", MeasurementSystem.METRIC), saved.single())
        assertTrue(pref.isMetric)
    }

    @Test
    fun permissionsScreenShowsWhatIsGrantedAndOpensTheAppSettings() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = openSettings().screen() as AppPermissionFragment
        val cards = screen.requireView().findViewById<android.view.ViewGroup>(R.id.permission_cards)
        fun switchOf(i: Int) = cards[i].findViewById<SwitchCompat>(R.id.sw_permission).isChecked
        // Bluetooth, location, camera.
        assertFalse(switchOf(0))
        assertTrue(switchOf(1))
        assertTrue(switchOf(2))

        cards[1].findViewById<View>(R.id.sw_click_view).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
