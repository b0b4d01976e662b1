/*
 * Hosts navigation destinations and has its child fragment manager create fragments with an
 * injected FragmentFactory. Injection runs in onAttach, before super, so the factory is already
 * set when onCreate assigns it ahead of super.onCreate.
 */
package com.galbevel.hpb.shared.presentation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class HostFragment : NavHostFragment() {
    @Inject
    lateinit var factory: FragmentFactory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory has to be set before the child fragments are restored
        childFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
    }
}
