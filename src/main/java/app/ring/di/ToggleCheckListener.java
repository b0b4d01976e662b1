/*
 * Adapts a three-argument Kotlin function into Material's button-checked listener, forwarding the
 * toggle group, the checked button id and its new checked state unchanged.
 */
package app.ring.di;

import com.google.android.material.button.MaterialButtonToggleGroup;

import kotlin.jvm.functions.Function3;

public final class ToggleCheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Function3<MaterialButtonToggleGroup, Integer, Boolean, ?> callback;

    public ToggleCheckListener(Function3<MaterialButtonToggleGroup, Integer, Boolean, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The int id is boxed to Integer for the Kotlin function, and whatever the callback
        // returns is discarded.
        callback.invoke(group, checkedId, isChecked);
    }
}
