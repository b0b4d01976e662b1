package app.binding;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function1<View, ?> callback;
    public ClickListenerAdapter(Function1<View, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Whatever the callback returns is passed to Intrinsics.checkNotNullExpressionValue and then dropped. onClick has no
        // result to give back.
        Intrinsics.checkNotNullExpressionValue(callback.invoke(it), "invoke(...)");
    }
}
