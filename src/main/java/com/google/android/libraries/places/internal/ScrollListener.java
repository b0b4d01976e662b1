/*
 * When a drag begins, records that the user scrolled the list and clears focus from fragment.d.
 * Only SCROLL_STATE_DRAGGING counts, so the settling and idle changes after a fling do nothing.
 * Nothing here resets userScrolled, so once it is true it stays true for the session's log.
 */
package com.google.android.libraries.places.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.internal.ui.AutocompleteImplFragment;

/**
 * OnScrollListener that clears focus when the scroll state is set to {@link
 * RecyclerView#SCROLL_STATE_DRAGGING}.
 *
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final AutocompleteImplFragment fragment;

    public ScrollListener(AutocompleteImplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            try {
                fragment.b_3.state.userScrolled = true;
                fragment.d.clearFocus();
            } catch (Error | RuntimeException e) {
                fc.a(e);
                throw e;
            }
        }
    }
}
