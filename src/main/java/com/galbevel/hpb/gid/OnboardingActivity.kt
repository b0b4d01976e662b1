/*
 * Hosts the onboarding navigation graph and keeps the toolbar in step with the NavController. When
 * the listener callback names an identity provider, it starts federated sign-in through the
 * AWSMobileClient hosted UI. The sign-in response comes back through onActivityResult, which shows
 * loading and passes the response to the client. The success callback then clears the client's
 * hostedUI field, stops loading and navigates by deep link to the migration screen. Separately,
 * onResume forwards deep links whose scheme contains torlanix to Flutter, reading the intent that
 * onNewIntent last stored.
 */
package com.galbevel.hpb.gid

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.auth.ResultCallback
import binding.OnboardingBinding
import bridge.FlutterIdBridge
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.HostedUIOptions
import com.amazonaws.mobile.client.SignInUIOptions
import com.amazonaws.mobile.client.UserStateDetails
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.torlanix.flutter.GiantIdFlutterApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.devices.AccountDeletedDialog
import app.devices.LocalizedActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import com.galbevel.hpb.shared.domain.PreferenceStore
import login.IdentityProviderListener as SignInCallback
import app.account.viewmodel.MultiCreatorViewModelFactory as ViewModelFactory

class OnboardingActivity : LocalizedActivity(), SignInCallback {

    private lateinit var accountDeletedDialog: AccountDeletedDialog

    /**
     * Parent of scope, so cancelling it in onDestroy also cancels any sign-in callback coroutine
     * that has not yet run.
     */
    private val job:Job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    @Inject
    lateinit var abstractFactory: ViewModelFactory

    /**
     * The getter asserts non-null, so reading binding after onDestroy has set it to null throws a
     * NullPointerException. Callback work must finish or be cancelled before then.
     */
    private var binding:OnboardingBinding? = null
        get() = field!!

    @Inject
    lateinit var giantIdFlutterApi: GiantIdFlutterApi

    @JvmField
    @Inject
    var preferenceStore: PreferenceStore? = null

    @JvmField
    @Inject
    var flutterIdBridge: FlutterIdBridge? = null

    @Inject
    lateinit var mobileClient: AWSMobileClient

    lateinit var accountViewModel: AccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // let the content be laid out behind the status bar
        binding!!.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The ViewModel is scoped to this activity through ViewModelProvider, so it survives
        // configuration changes.
        val factory = abstractFactory.createFactory(this, null)
        accountViewModel = ViewModelProvider(this, factory)[AccountViewModel::class.java]

        // Skipped when the activity is recreated from saved state, so a rotation does not show the
        // dialog a second time.
        if (savedInstanceState == null) showAccountDeletedDialog()

        val navController = (supportFragmentManager
                .findFragmentById(R.id.homeNavHost) as NavHostFragment)
                .navController
        setSupportActionBar(binding!!.toolbarOnboarding)
        binding!!.toolbarOnboarding.setupWithNavController(navController)

        // Only hides the home icon; onDestinationChanged decides on the up arrow for each
        // destination.
        supportActionBar?.setDisplayShowHomeEnabled(false)

        navController.addOnDestinationChangedListener(::onDestinationChanged)
    }

    private fun onDestinationChanged(controller:NavController, destination: NavDestination,  argument: Bundle?) {
        binding!!.toolbarOnboarding.title = destination.label
        val actionbar:ActionBar? = supportActionBar
        actionbar?.let {
            // For example, on R.id.migration, the only top-level id, the up arrow is hidden, and
            // on any other destination it is shown.
            it.setDisplayHomeAsUpEnabled(!topLevelDestinationIds.contains(destination.id))
            it.subtitle = null
        }
    }

    private fun showAccountDeletedDialog() {
        // A missing extra and an extra set to false both leave the dialog unshown.
        if (intent.hasExtra("ACCOUNT_DELETED") &&
                intent.getBooleanExtra("ACCOUNT_DELETED", false)) {
            // The lateinit check and the isAdded guard keep this to one instance, shown at most
            // once at a time.
            if (!this::accountDeletedDialog.isInitialized) {
                accountDeletedDialog = AccountDeletedDialog()
            }
            if (!accountDeletedDialog.isAdded) {
                accountDeletedDialog.show(supportFragmentManager, null)
            }
        }
    }

    override fun onDestroy() {
        // The job is cancelled before binding is nulled so that no pending coroutine reads a null
        // binding.
        job.cancel()
        binding = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        Logger.debug("migration: ${intent?.data}")
        // Because onResume runs after onNewIntent, it reads this new URI instead of the one the
        // activity was launched with.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Forward torlanix deep links to the Flutter side
        val uri = this.intent.data ?: return
        // The check is a substring match, so any scheme containing torlanix is forwarded. URIs
        // with no data or no scheme are ignored.
        val scheme = uri.scheme ?: return
        if (scheme.contains("torlanix")) {
            giantIdFlutterApi.handleTokens(uri.toString()) {}
            // The data is cleared so that later onResume calls do not forward the same tokens
            // again.
            this.intent.data = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        NavHostFragment.findNavController(supportFragmentManager
            .findFragmentById(R.id.homeNavHost) as NavHostFragment)
            .run {
                // A menu item whose id matches a destination navigates there; any other item falls
                // back to default handling.
                item.onNavDestinationSelected(this) || super.onOptionsItemSelected(item)
            }

    override fun onSupportNavigateUp() =
        Navigation.findNavController(this, R.id.homeNavHost).navigateUp(null)

    fun setToolbarVisibility(visible:Boolean) {
        // INVISIBLE keeps the toolbar's layout space, so the content below does not shift.
        binding!!.toolbarOnboarding.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onButtonPressed(idp: String) {
        // The same idp string serves as both the federation provider name and the identity
        // provider.
        val hostedUIOptions = HostedUIOptions.builder()
            .federationProviderName(idp)
            .scopes("openid", "aws.cognito.signin.user.admin", "profile", "email")
            .identityProvider(idp)
            .build()
        val signInUIOptions = SignInUIOptions.builder().hostedUIOptions(hostedUIOptions).build()

        // Signing out first means the hosted UI starts from a signed-out state rather than reusing
        // an existing session.
        mobileClient.signOut()
        mobileClient.let {client ->
            (ResultCallback<UserStateDetails>()).let {callback ->
                callback.onSuccess = {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            run {
                                // If the reflective write fails, the error goes to Crashlytics and
                                // the flow still goes on to stop loading and navigate.
                                try {
                                    // reset the client's private hostedUI field
                                    mobileClient.javaClass
                                        .getDeclaredField("hostedUI")
                                        .run {
                                            Logger.debug("hostedUI field: $this")
                                            isAccessible = true
                                            set(mobileClient, null)
                                            Logger.debug("hostedUI field: $this")
                                        }
                                } catch (e:Throwable) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                            binding!!.root.setStartLoading(false)
                            // The destination is found through its deep link URI, not through a
                            // destination id.
                            Uri.parse("android-app://com.GiantGroup.app.TorlaNix2/migration").run {
                                NavDeepLinkRequest.Builder
                                    .fromUri(this).build()
                            }.let {request ->
                                Navigation.findNavController(binding!!.homeNavHost).navigate(request)
                            }
                        }
                    }
                }
                // Loading is cleared on the main thread through the scope, while logging and
                // reporting run directly on the thread that calls back.
                callback.onError = {
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            binding!!.root.setStartLoading(false)
                        }
                    }
                    Logger.error(it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                // The hosted UI result returns through onActivityResult, which hands it back to
                // the client so that this callback fires.
                client.showSignIn(this, signInUIOptions, callback)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code reaches handleAuthResponse; other results only reach the
        // superclass. Loading is switched on first and is cleared again by the callback.
        if (requestCode == 49281) {
            binding!!.root.setStartLoading(true)
            AWSMobileClient.getInstance().handleAuthResponse(data)
        }
    }

    companion object {
        /**
         * Destinations on which the up arrow is hidden; currently only migration.
         */
        private val topLevelDestinationIds = setOf(
            R.id.migration,
        )
    }

}
