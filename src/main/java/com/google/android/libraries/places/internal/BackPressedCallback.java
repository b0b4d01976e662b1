/*
 * Back presses end the session as unresolvable through the fragment's view model b_3, which posts
 * a FAILURE_UNRESOLVABLE state with a CANCELED status.
 */
package com.google.android.libraries.places.internal;

import androidx.activity.OnBackPressedCallback;

import com.google.android.libraries.places.widget.internal.ui.AutocompleteImplFragment;

/**
 * Implementation of {@link OnBackPressedCallback} which handles the back button.
 *
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final AutocompleteImplFragment fragment;

    public BackPressedCallback(AutocompleteImplFragment fragment, boolean enabled) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.b_3.markUnresolvable();
    }
}
