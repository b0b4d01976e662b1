package ebike.detail.support;

import com.galbevel.hpb.shared.ExtensionKt;

import java.io.IOException;

import t.c.d0.Consumer;

import w.v.c.Intrinsics;

/**
 * Logs each notification as hex. In fetchDeviceInfo it sees the frame as received, since
 * decryption there happens only inside the filter.
 */
public final class NotificationLogger<T> implements Consumer<byte[]> {
    public static final NotificationLogger INSTANCE = new NotificationLogger<>();

    public NotificationLogger() {
    }

    @Override
    public final void accept(byte[] it) throws IOException {
        Intrinsics.f(it, "notification");
        StringBuilder sb = new StringBuilder();
        sb.append("notification: ");
        final String hex = ExtensionKt.toHex(it);
        sb.append(hex);
        e0.a.a.a(sb.toString());
    }
}
