/*
 * Holds the views of a loading area: a retry button, a listPlaceHolder text view and a circular
 * progress bar. bind finds the three children of a root in order and throws a NullPointerException
 * naming the first missing id; inflate adds loading_framelayout into a non-null parent and binds
 * against that parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;
import com.GiantGroup.app.TorlaNix2.R;

public final class LoadingBinding {
    /**
     * The root bind searched, which after inflate is the caller's parent.
     */
    public final View rootView;

    public final AppCompatButton retryButton;

    public final TextView placeholder;

    public final ProgressBar progressBar;

    public LoadingBinding(
            View rootView,
            AppCompatButton retryButton,
            TextView placeholder,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
    }

    /**
     * id is set before each lookup, so when a view is missing the break leaves id at that view;
     * for example, a missing listPlaceHolder stops before progress_circular is looked up.
     */
    public static LoadingBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bt_retry;
            // Only descendants of rootView are searched, and a view of another class fails the
            // cast with ClassCastException.
            AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) break missingId;
            id = R.id.listPlaceHolder;
            TextView placeholder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) break missingId;
            id = R.id.progress_circular;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            return new LoadingBinding(rootView, retryButton, placeholder, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked first because inflate attaches the layout's views to parent and bind uses parent
        // as its root.
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.loading_framelayout, parent);
        return bind(parent);
    }
}
