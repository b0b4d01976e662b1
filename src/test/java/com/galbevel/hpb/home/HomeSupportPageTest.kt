package com.galbevel.hpb.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.GiantGroup.app.TorlaNix2.R
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.galbevel.hpb.ConnectionWithGiantBikeService
import com.galbevel.hpb.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J19: the main screen's support action opens SupportFragment, which shows the help page from the raw HTML resource. */
@RunWith(RobolectricTestRunner::class)
class HomeSupportPageTest {

    private fun <R> ignore() = object : Callback<R> {
        override fun onResult(result: R) {}
        override fun onError(e: Exception) {}
    }

    @Test
    fun supportActionShowsTheHelpPage() {
        val aws = AWSMobileClient.getInstance()
        aws.signUp("rider@example.com", "Secret123", mapOf("given_name" to "Ann"), emptyMap(), ignore())
        aws.confirmSignUp("rider@example.com", aws.getConfirmationCode("rider@example.com"), ignore())
        aws.signIn("rider@example.com", "Secret123", emptyMap(), ignore())
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, ConnectionWithGiantBikeService::class.java).setPackage(app.packageName)
        val service = Robolectric.buildService(ConnectionWithGiantBikeService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service.javaClass), service.onBind(bind))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        host.navController.navigate(R.id.navigateToSupport)
        shadowOf(Looper.getMainLooper()).idle()

        val support = host.childFragmentManager.primaryNavigationFragment as SupportFragment
        val text = support.requireView().findViewById<TextView>(R.id.support_content).text.toString()
        assertTrue(text, text.startsWith("Help and support"))
        assertTrue(text, text.contains("contact your local dealer"))
    }
}
