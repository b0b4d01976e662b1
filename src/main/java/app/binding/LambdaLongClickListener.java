/*
 * Adapts a Kotlin one-argument function to a long-click listener: each long click passes the
 * clicked view to the function and returns its result, cast to Boolean.
 */
package app.binding;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaLongClickListener implements View.OnLongClickListener {
    public final Function1 handler;

    public LambdaLongClickListener(Function1 handler) {
        this.handler = handler;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Object result = this.handler.invoke(view);
        // A null result throws here, before the cast, instead of being read as false.
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
        return (Boolean) result;
    }
}
