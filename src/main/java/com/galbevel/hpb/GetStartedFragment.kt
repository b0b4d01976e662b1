/*
 * Shows a welcome screen that greets the stored first name and has a button that dismisses the
 * screen. A press records the flag in the preference store and sets the toolbar to the settings
 * title. It then removes this fragment through the child manager of the activity fragment tagged
 * FragmentTags.tagOf(4). A null container yields a null view.
 */
package com.galbevel.hpb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import app.ride.core.FragmentTags
import app.prefs.ViewIds

import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.inflate

class GetStartedFragment(private val preferenceStore: PreferenceStore) : Fragment() {

    // Lifecycle ==================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(com.GiantGroup.app.TorlaNix2.R.layout.get_started)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as MainActivity).supportActionBar?.setTitle("")
        requireView().findViewById<TextView>(ViewIds.tv_get_started_title)
                .setText(getString(R.string.welcome_title, preferenceStore.firstName))
        requireView().findViewById<AppCompatButton>(ViewIds.bt_get_started)
                .setOnClickListener {
                    // Set before the lookup, so the flag is stored even when no parent has that
                    // tag and nothing gets removed.
                    preferenceStore.isGetStartedPressed = true
                    (requireActivity() as MainActivity).supportActionBar?.setTitle(getString(R.string.toolbar_setting))
                    requireActivity()
                            .supportFragmentManager // level 0
                            .findFragmentByTag(FragmentTags.tagOf(4)) // level 1
                            ?.childFragmentManager // level 2
                            ?.beginTransaction()?.run {
                                // This takes effect only if this fragment is in that parent's
                                // child manager, and commit applies asynchronously.
                                remove(this@GetStartedFragment)
                                commit()
                            }
                }
    }
}
