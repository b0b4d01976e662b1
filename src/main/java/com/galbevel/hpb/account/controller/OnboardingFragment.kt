/*
 * Start screen of onboarding. It inflates onboarding_start, points its two buttons at the sign-up
 * and login destinations of the enclosing nav graph, and fills in the app version text.
 */
package com.galbevel.hpb.account.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.GiantGroup.app.TorlaNix2.R.id as AccountNavIds
import com.GiantGroup.app.TorlaNix2.R.layout as LayoutRes
import com.GiantGroup.app.TorlaNix2.R.string as StringResources
import com.galbevel.hpb.shared.inflate
import android.widget.TextView

class OnboardingFragment : Fragment() {

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view lookups need the inflated view, which exists by this callback.
    requireView().findViewById<View>(AccountNavIds.bt_go_sign_up).setOnClickListener {
      findNavController().navigate(AccountNavIds.signUp)
    }
    requireView().findViewById<View>(AccountNavIds.bt_go_login).setOnClickListener {
      findNavController().navigate(AccountNavIds.login)
    }
    requireView().findViewById<TextView>(AccountNavIds.tv_app_version).text = getString(
      StringResources.android_settings_app_version,
      "1.8.1.1".take(5)
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflates through the shared inflate extension on the parent; the result is null when
    // container is null.
    return container?.inflate(LayoutRes.onboarding_start)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
