/*
 * On a click of retry, reruns the search for the current text of fragment.d. Pending requests are
 * cancelled and forgotten first, because the repository would otherwise hand back the failed task
 * for the same query. TRY_AGAIN_PROGRESS_LOADING is posted after search has posted its own state,
 * so it is the last state published.
 */
package com.google.android.libraries.places.internal;

import android.view.View;

import com.google.android.libraries.places.widget.internal.ui.AutocompleteImplFragment;

/**
 * Click listener for the retry button.
 *
 */
public final class RetryClickListener implements View.OnClickListener {
    public final AutocompleteImplFragment fragment;

    public RetryClickListener(AutocompleteImplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            AutocompleteViewModel viewModel = fragment.b_3;
            String query = fragment.d.getText().toString();
            viewModel.repository.a();
            viewModel.search(query);
            viewModel.postState(
                    ga.a(gc.TRY_AGAIN_PROGRESS_LOADING)
                            .a());
        } catch (Error | RuntimeException e) {
            fc.a(e);
            throw e;
        }
    }
}
