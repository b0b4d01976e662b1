/*
 * Hosts the navigation graph and makes its child fragment manager build fragments through an
 * injected FragmentFactory, so those fragments can take constructor arguments.
 */
package com.galbevel.hpb

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection as InjectionSupport
import javax.inject.Inject

class MainHostFragment : NavHostFragment() {

    @Inject lateinit var factory: FragmentFactory

    override fun onAttach(context: Context) {
        InjectionSupport.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, which may restore child fragments that need this
        // factory.
        childFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)
    }

    companion object
}
