/*
 * Maps the inflated onboarding layout to typed view fields. inflate creates the view tree and
 * hands it to bind. bind looks up the two required children by id and throws if either is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.galbevel.hpb.shared.widget.LoadingFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.GiantGroup.app.TorlaNix2.R;

/**
 * View binding for the onboarding layout: the toolbar and the host of the onboarding graph. The
 * layout's root must be a LoadingFrameLayout.
 */
public final class OnboardingBinding {
    public final FragmentContainerView homeNavHost;
    public final LoadingFrameLayout root;
    public final MaterialToolbar toolbarOnboarding;

    public OnboardingBinding(LoadingFrameLayout rootView, FragmentContainerView homeNavHost, MaterialToolbar toolbarOnboarding) {
        this.root = rootView;
        this.homeNavHost = homeNavHost;
        this.toolbarOnboarding = toolbarOnboarding;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and attaching is done by addView below. This
        // way bind receives the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View view) {
        // Lookups run in order, homeNavHost then toolbar_onboarding, and the first missing one
        // ends the search.
        int id = R.id.homeNavHost;
        FragmentContainerView homeNavHost = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (homeNavHost != null) {
            id = R.id.toolbar_onboarding;
            MaterialToolbar toolbarOnboarding = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbarOnboarding != null) {
                // The cast assumes the given view is the layout root. Any other root type throws
                // ClassCastException.
                return new OnboardingBinding((LoadingFrameLayout) view, homeNavHost, toolbarOnboarding);
            }
        }
        // id names the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
