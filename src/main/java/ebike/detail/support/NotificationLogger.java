/*
 * Logs each raw notification as hex at Timber debug level; fetchDeviceInfo attaches this stateless
 * instance with doOnNext, so logging leaves the stream unchanged.
 */
package ebike.detail.support;

import com.galbevel.hpb.shared.ExtensionKt;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationLogger<T> implements Consumer<byte[]> {
    public static final NotificationLogger INSTANCE = new NotificationLogger<>();

    public NotificationLogger() {
    }

    @Override
    public final void accept(byte[] it) throws IOException {
        // A null notification fails here, before the hex conversion is attempted.
        Intrinsics.checkNotNullExpressionValue(it, "notification");
        StringBuilder sb = new StringBuilder();
        sb.append("notification: ");
        final String hex = ExtensionKt.toHex(it);
        sb.append(hex);
        Timber.d(sb.toString());
    }
}
