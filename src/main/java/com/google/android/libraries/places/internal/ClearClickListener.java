/*
 * On a click of the clear button, counts the click in the session's clearCount and then searches
 * for the empty string, which cancels pending requests and posts a RESET state.
 */
package com.google.android.libraries.places.internal;

import android.view.View;

import com.google.android.libraries.places.widget.internal.ui.AutocompleteImplFragment;

/**
 * Click listener for the clear button.
 *
 */
public final class ClearClickListener implements View.OnClickListener {
    public final AutocompleteImplFragment fragment;

    public ClearClickListener(AutocompleteImplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.b_3.state.clearCount++;
            fragment.b_3.search("");
        } catch (Error | RuntimeException e) {
            fc.a(e);
            throw e;
        }
    }
}
