/*
 * Adapts a Kotlin function to View.OnClickListener so that a lambda taking the clicked View can be
 * set as a click handler. The Unit result is discarded.
 */
package app.settings.factory;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickActionListener implements View.OnClickListener {

    public final Function1<? super View, Unit> handler;

    public ClickActionListener(Function1<? super View, Unit> handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View it) {
        this.handler.invoke(it);
    }
}
