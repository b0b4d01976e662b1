package app.binding;

import android.view.View;

public final class LambdaLongClickListener implements View.OnLongClickListener {
    public final w.v.b.l handler;

    public LambdaLongClickListener(w.v.b.l handler) {
        this.handler = handler;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The result is cast and unboxed to boolean, so the handler has to return a Boolean.
        Object result = this.handler.invoke(view);
        w.v.c.i.f(result, "invoke(...)");
        return (Boolean) result;
    }
}
