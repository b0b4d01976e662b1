/*
 * Turns a pair of data length and decrypted reply into the payload bytes returned by
 * BleFrameKt.dataPayload, logging both the whole reply and the extracted payload in hex under a
 * "[09]" tag.
 */
package app.bike.repository;

import com.galbevel.hpb.shared.ExtensionKt;

import java.io.IOException;

import kotlin.Pair;

import app.prefs.BleFrameKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PayloadExtractor<T, R> implements Function<Pair<Integer, byte[]>, byte[]> {

    public static final PayloadExtractor INSTANCE = new PayloadExtractor<Pair<Integer, byte[]>, byte[]>();

    @Override
    public final byte[] apply(Pair<Integer, byte[]> pair) throws IOException {
        Intrinsics.checkNotNullParameter(pair, "pair");
        StringBuilder sb = new StringBuilder();
        sb.append("[09] reply: ");
        byte[] reply = pair.getSecond();

        sb.append(ExtensionKt.toHex(reply));
        Timber.d(sb.toString());
        // The length in the first element comes from the raw frame in SyncDriveUseCase and is
        // passed to dataPayload with the decrypted bytes.
        byte[] data = BleFrameKt.dataPayload(pair.getSecond(), ((Number)pair.getFirst()).intValue());
        StringBuilder dataMessage = new StringBuilder();
        dataMessage.append("[09] data: ");
        dataMessage.append(ExtensionKt.toHex(data));
        Timber.d(dataMessage.toString());
        return data;
    }

}
