/*
 * Screen shown while no bike is connected. Each time it resumes, it checks the connection and
 * moves on to plan setup if one exists. Its button switches the host's bottom navigation to the
 * home page.
 */
package com.galbevel.hpb.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.MainActivity
import app.ui.binding.NotConnectedFragmentBinding
import logging.Logger

class PlanNotConnectedFragment(private val statefulConnection: StatefulConnection) : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws if read outside that span.
     */
    private var viewBinding: NotConnectedFragmentBinding? = null
    private val binding: NotConnectedFragmentBinding
        get() = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = NotConnectedFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Logger.d("is connected with bike: ${statefulConnection.isConnected()}")
        // Runs on every resume, so coming back after connecting elsewhere forwards straight to
        // plan setup.
        if (statefulConnection.isConnected()) {
            findNavController().navigate(R.id.navigateToPlanSetup)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity() as MainActivity
        activity.supportActionBar?.title = ""

        binding.goConnectionButton.setOnClickListener {
            val hostActivity = requireActivity() as MainActivity
            hostActivity.selectBottomNavItem(com.galbevel.hpb.api.R.id.homepage)
        }
    }
}
