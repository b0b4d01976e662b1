/*
 * Adapts a Kotlin function to a long-click listener. The function's Boolean result is checked for
 * null and then returned, so true marks the long click as consumed.
 */
package app.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickListenerAdapter implements View.OnLongClickListener {
    public final Function1<View, Boolean> callback;
    public LongClickListenerAdapter(Function1<View, Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View it) {
        Boolean b = callback.invoke(it);
        Intrinsics.checkNotNullExpressionValue(b, "invoke(...)");
        return b;
    }
}
