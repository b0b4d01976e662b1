/*
 * Lets a Kotlin lambda act as a View.OnClickListener: every click passes the clicked view to the
 * stored function and ignores its Unit result.
 */
package app.settings.factory;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickHandlerListener implements View.OnClickListener {
    public final Function1<? super View, Unit> handler;

    public ClickHandlerListener(Function1<? super View, Unit> handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View it) {
        this.handler.invoke(it);
    }
}
