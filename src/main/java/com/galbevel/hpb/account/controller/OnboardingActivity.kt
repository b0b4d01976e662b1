/*
 * Hosts the account onboarding navigation graph and runs federated sign-in through the AWS hosted
 * UI. onCreate wires the toolbar to the nav host, so the title and the up arrow follow each
 * destination. onMessage starts sign-in for one identity provider. The hosted UI response comes
 * back through onActivityResult, which shows the loading overlay and hands the intent to the
 * mobile client. The callbacks built in onMessage then clear the overlay, and on success they
 * navigate home. Coroutines for that UI work are children of job, which onDestroy cancels.
 */
package com.galbevel.hpb.account.controller

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.GiantGroup.app.TorlaNix2.R.id as AccountNavIds
import com.GiantGroup.app.TorlaNix2.R.layout as LayoutRes
import app.account.events.ResultCallback
import app.account.viewmodel.MessageListener
import app.account.viewmodel.MultiCreatorViewModelFactory
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.HostedUIOptions
import com.amazonaws.mobile.client.SignInUIOptions
import com.amazonaws.mobile.client.UserStateDetails
import com.galbevel.hpb.account.presentation.AccountViewModel
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.presentation.ScreenNavigation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import com.galbevel.hpb.shared.widget.LoadingFrameLayout
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingActivity : DaggerAppCompatActivity(), MessageListener {
  /**
   * Parent of every coroutine launched from the sign-in callbacks. Cancelling it in onDestroy
   * stops pending view updates once the activity is gone.
   */
  private val job = Job()
  /**
   * Launches dispatch to the main thread, so callback bodies can touch views whatever thread
   * delivers the result.
   */
  private val scope = CoroutineScope(job + Dispatchers.Main)
  @Inject
  lateinit var screenNavigation: ScreenNavigation

  @Inject
  lateinit var mobileClient: AWSMobileClient

  @Inject
  lateinit var abstractFactory: MultiCreatorViewModelFactory

  @Inject lateinit var preferenceStore: PreferenceStore

  /**
   * The same provider name is used as both federation provider and identity provider, and the
   * hosted UI requests the four listed scopes.
   */
  override fun onMessage(idp: String) {
    val hostedUIOptions =
      HostedUIOptions.builder()
        .federationProviderName(idp)
        .scopes("openid", "aws.cognito.signin.user.admin", "profile", "email")
        .identityProvider(idp)
        .build()
    val options =
      SignInUIOptions.builder().hostedUIOptions(hostedUIOptions).build()
    val callback = ResultCallback<UserStateDetails>().apply {
      setOnResult {
        // Set outside the coroutine, so the flag is stored even if job has already been cancelled.
        preferenceStore.isFederatedOnboardingCompleted = true
        scope.launch {
          withContext(Dispatchers.Main) {
            // Reset the client's private hostedUI field through reflection
            try {
              val field = mobileClient.javaClass.getDeclaredField("hostedUI")
              timber.log.Timber.d("hostedUI field: $field")
              field.isAccessible = true
              field[mobileClient] = null
              timber.log.Timber.d("hostedUI field: $field")
            } catch (e: Throwable) {
              // A failed reflective reset is only reported; the overlay is still cleared and
              // navigation still happens.
              FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Turns off the overlay that onActivityResult switched on.
            findViewById<LoadingFrameLayout>(AccountNavIds.root).setStartLoading(false)
            screenNavigation.navigateToHomePage(this@OnboardingActivity)
          }
        }
      }
      // On failure the user stays on this screen: the overlay is cleared, and the error is logged
      // and sent to Crashlytics.
      setOnError {
        scope.launch {
          withContext(Dispatchers.Main) {
            findViewById<LoadingFrameLayout>(AccountNavIds.root).setStartLoading(false)
          }
        }
        timber.log.Timber.e(it)
        FirebaseCrashlytics.getInstance().recordException(it)
          }
        }
    // All follow-up work after this call happens in the callback's result or error handler.
    mobileClient.showSignIn(this, options, callback)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Response of the hosted UI sign-in
    if (requestCode == 49281) {
      // Other request codes go only to super. The overlay stays on until one of the onMessage
      // callbacks clears it.
      findViewById<LoadingFrameLayout>(AccountNavIds.root).setStartLoading(true)
      AWSMobileClient.getInstance().handleAuthResponse(data)
    }
  }

  override fun onBackPressed() {
    // Only on API 29 exactly does back finish with finishAfterTransition. Every other level uses
    // the default handling.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
      finishAfterTransition()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.onboarding)
    findViewById<View>(AccountNavIds.root).systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    val viewModelFactory = abstractFactory.createFactory(this, null)
    // Creates AccountViewModel in this activity's ViewModelStore; this method does not keep the
    // returned instance.
    ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
    // The cast throws if homeNavHost is not a NavHostFragment.
    val navController = (supportFragmentManager.findFragmentById(AccountNavIds.homeNavHost) as NavHostFragment).navController
    setSupportActionBar(findViewById<Toolbar>(AccountNavIds.toolbar_onboarding))
    NavigationUI.setupWithNavController(findViewById<Toolbar>(AccountNavIds.toolbar_onboarding), navController)
    supportActionBar?.setDisplayShowHomeEnabled(false)
    // Runs on every destination change. The title comes from the destination label, and the up
    // arrow is hidden only for ids in hideUpDestinations.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      findViewById<Toolbar>(AccountNavIds.toolbar_onboarding).apply {
        title = destination.label
        supportActionBar?.apply {
          setDisplayHomeAsUpEnabled(destination.id !in hideUpDestinations)
          // Cleared on each change, so no subtitle carries over from an earlier screen.
          subtitle = null
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Navigates when the item id matches a destination in the graph; otherwise it falls back to
    // the default handling.
    val navController = NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AccountNavIds.homeNavHost) as NavHostFragment)
    return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item)
  }

  /**
   * Passing null means no drawer or other Openable takes part; up is resolved only by the
   * homeNavHost controller.
   */
  override fun onSupportNavigateUp() = NavigationUI.navigateUp(Navigation.findNavController(this, AccountNavIds.homeNavHost), null)

  override fun onDestroy() {
    // Cancelled before super, so callback launches that arrive later do not run their bodies.
    job.cancel()
    super.onDestroy()
  }

  companion object {
    /**
     * The listener in onCreate hides the up arrow for these destinations.
     */
    private val hideUpDestinations = setOf(AccountNavIds.onboarding)
  }
}
