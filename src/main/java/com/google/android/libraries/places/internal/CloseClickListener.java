/*
 * On a click, ends the session as unresolvable, so the view model posts a FAILURE_UNRESOLVABLE
 * state with a CANCELED status and onCleared will not mark the session abandoned.
 */
package com.google.android.libraries.places.internal;

import android.view.View;

import com.google.android.libraries.places.widget.internal.ui.AutocompleteImplFragment;

/**
 * Click listener that marks the session as unresolvable.
 *
 */
public final class CloseClickListener implements View.OnClickListener {
    public final AutocompleteImplFragment fragment;

    public CloseClickListener(AutocompleteImplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.b_3.markUnresolvable();
    }
}
