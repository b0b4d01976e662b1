package app.firmware.download;

import android.view.View;

import w.v.b.l;
import w.v.c.i;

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
