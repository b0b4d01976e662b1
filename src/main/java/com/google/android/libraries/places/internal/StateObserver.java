/*
 * Applies each view state posted by the view model to the fragment's views. Each call first resets
 * every view to one baseline visibility, then switches on the ordinal of the state's kind to show
 * what that kind needs. Two kinds break out of the switch to a shared block that empties the list
 * and shows the search error text. Two other kinds hand the result to fragment.c instead of
 * changing views.
 */
package com.google.android.libraries.places.internal;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.libraries.places.R;
import com.google.android.libraries.places.widget.internal.ui.AutocompleteImplFragment;

/**
 * Observes state changes and updates the fragment's views accordingly.
 *
 */
public final class StateObserver implements Observer {
    public final AutocompleteImplFragment fragment;

    public StateObserver(AutocompleteImplFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        try {
            ga viewState = (ga) value;
            // The baseline runs on every change, so each case below only needs to set the views
            // that differ from it.
            fragment.e.setVisibility(View.VISIBLE);
            fragment.f.setVisibility(View.VISIBLE);
            fragment.g.setVisibility(View.GONE);
            fragment.h.setVisibility(View.GONE);
            fragment.i_3.setVisibility(View.VISIBLE);
            fragment.j.setVisibility(View.GONE);
            fragment.k.setVisibility(View.GONE);
            fragment.l.setVisibility(View.GONE);
            fragment.m.setVisibility(View.GONE);

            // The cases go by ordinal, so they depend on the declaration order of the enum
            // returned by viewState.a(). Reordering its constants changes which branch runs.
            switch (viewState.a().ordinal()) {
                case 0:
                    if (TextUtils.isEmpty(fragment.a_4.d())) {
                        fragment.e.setVisibility(View.GONE);
                    }
                    fragment.d.requestFocus();
                    fragment.d.setText(fragment.a_4.d());
                    // This places the cursor after the last character; for example, a restored
                    // "pizza" puts it at 5.
                    fragment.d.setSelection(fragment.d.getText().length());
                    return;

                case 1:
                    // Submitting null empties the list.
                    fragment.n_4.submitList(null);
                    fragment.e.setVisibility(View.GONE);
                    fragment.d.getText().clear();
                    return;

                case 2:
                    fragment.g.setVisibility(View.VISIBLE);
                    return;

                case 3:
                    fragment.m.setVisibility(View.GONE);
                    fragment.h.setVisibility(View.VISIBLE);
                    fragment.i_3.setVisibility(View.GONE);
                    fragment.k.setVisibility(View.VISIBLE);
                    fragment.l.setVisibility(View.VISIBLE);
                    return;

                case 4:
                    fragment.n_4.submitList(viewState.c());
                    fragment.j.setVisibility(View.VISIBLE);
                    return;

                case 5:
                    fragment.n_4.submitList(null);
                    fragment.i_3.setVisibility(View.GONE);
                    fragment.k.setVisibility(View.VISIBLE);
                    // INVISIBLE hides m but keeps its space in the layout, unlike GONE.
                    fragment.m.setVisibility(View.INVISIBLE);
                    fragment.l.setText(
                            fragment.getString(R.string.places_autocomplete_no_results_for_query, viewState.b()));
                    fragment.l.setVisibility(View.VISIBLE);
                    return;

                case 6:
                    // This case falls to the shared error block after the switch.
                    break;

                case 7:
                    fragment.c.onPlaceSelected(viewState.d());
                    return;

                case 8:
                    fragment.d.clearFocus();
                    // The listener o is detached while the text is set and attached again
                    // afterwards, so this programmatic change is not seen by it as typing.
                    fragment.d.removeTextChangedListener(fragment.o);
                    fragment.d.setText(viewState.e().getPrimaryText(null));
                    fragment.d.addTextChangedListener(fragment.o);
                    // After filling in the primary text, this case also falls to the shared error
                    // block.
                    break;

                case 9:
                    fragment.c.onError(viewState.f());
                    return;

                default:
                    return;
            }

            // States that break out of the switch show the search error.
            fragment.n_4.submitList(null);
            fragment.i_3.setVisibility(View.GONE);
            fragment.k.setVisibility(View.VISIBLE);
            fragment.m.setVisibility(View.VISIBLE);
            fragment.l.setText(fragment.getString(R.string.places_search_error));
            fragment.l.setVisibility(View.VISIBLE);
        } catch (Error | RuntimeException e) {
            fc.a(e);
            throw e;
        }
    }
}
