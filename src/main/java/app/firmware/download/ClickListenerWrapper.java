package app.firmware.download;

import android.view.View;

import w.v.c.i;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a function taking the clicked view to View.OnClickListener.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
	public final l callback;

	public ClickListenerWrapper(l callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onClick(View it) {
		// Its result goes to i.f together with the "invoke(...)" label.
		i.f(this.callback.invoke(it), "invoke(...)");
	}
}
