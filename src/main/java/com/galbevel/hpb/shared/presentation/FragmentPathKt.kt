/*
 * Runs a FragmentPath's global action on the fragment's NavController, popping the back stack up
 * to and including nodeId before the new screen is shown.
 */
@file:JvmName("FragmentPathKt")

package com.galbevel.hpb.shared.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

fun FragmentPath.navigate(fragment: Fragment) =
    fragment.findNavController()
        .navigate(
            globalAction,
            NavOptions.Builder().setPopUpTo(nodeId, true).build()
        )
