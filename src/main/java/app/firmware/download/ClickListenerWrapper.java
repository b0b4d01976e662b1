package app.firmware.download;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a function taking the clicked view to View.OnClickListener.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
	public final Function1 callback;

	public ClickListenerWrapper(Function1 callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onClick(View it) {
		// Its result goes to Intrinsics.checkNotNullExpressionValue together with the "invoke(...)" label.
		Intrinsics.checkNotNullExpressionValue(this.callback.invoke(it), "invoke(...)");
	}
}
