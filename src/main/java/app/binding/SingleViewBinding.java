/*
 * Wraps a single root view with no children to look up, rejecting a null root.
 */
package app.binding;

import android.view.View;

public final class SingleViewBinding {
    public final View rootView;

    public SingleViewBinding(
            View rootView) {
        this.rootView = rootView;
    }

    public static SingleViewBinding bind(View rootView) {
        // The only check bind makes; any non-null view is accepted as it is.
        if (rootView == null) throw new NullPointerException("rootView");
        return new SingleViewBinding(rootView);
    }
}
