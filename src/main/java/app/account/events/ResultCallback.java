package app.account.events;

import com.amazonaws.mobile.client.Callback;

/**
 * Adapts the client Callback to two settable handlers. With no handler set, the result or error is
 * dropped without notice.
 */
public final class ResultCallback<T> implements Callback<T> {
    public w.v.b.l<? super T, w.m_2> onResultHandler;
    public w.v.b.l<? super Exception, w.m_2> onErrorHandler;

    public final void setOnError(w.v.b.l<? super Exception, w.m_2> onError) {
        this.onErrorHandler = onError;
    }

    public final void setOnResult(w.v.b.l<? super T, w.m_2> onResult) {
        this.onResultHandler = onResult;
    }

    @Override
    public void onError(Exception exception) {
        // The exception goes through this check before dispatch. onResult has no such step, so a
        // null result reaches its handler as is.
        w.v.c.i.g(exception, "exception");
        // The field is read once into a local, so a handler replaced mid-call cannot turn the
        // invoke into a null call.
        w.v.b.l<? super Exception, w.m_2> handler = this.onErrorHandler;
        if (handler != null) {
            handler.invoke(exception);
        }

    }

    @Override
    public void onResult(T result) {
        w.v.b.l<? super T, w.m_2> handler = this.onResultHandler;
        if (handler != null) {
            handler.invoke(result);
        }

    }
}
