/*
 * Adapts the AWS mobile client Callback interface to two optional Kotlin function handlers
 * assigned after construction. Each incoming result or error is forwarded to the matching handler,
 * and dropped when that handler has not been set.
 */
package app.account.events;

import com.amazonaws.mobile.client.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback<T> implements Callback<T> {
    public Function1<? super T, Unit> onResultHandler;
    public Function1<? super Exception, Unit> onErrorHandler;

    public final void setOnError(Function1<? super Exception, Unit> onError) {
        this.onErrorHandler = onError;
    }

    public final void setOnResult(Function1<? super T, Unit> onResult) {
        this.onResultHandler = onResult;
    }

    @Override
    public void onError(Exception exception) {
        // A null exception throws before any handler runs; onResult has no such check, so a null
        // result reaches its handler.
        Intrinsics.checkNotNullParameter(exception, "exception");
        Function1<? super Exception, Unit> handler = this.onErrorHandler;
        if (handler != null) {
            handler.invoke(exception);
        }

    }

    @Override
    public void onResult(T result) {
        Function1<? super T, Unit> handler = this.onResultHandler;
        if (handler != null) {
            handler.invoke(result);
        }

    }
}
