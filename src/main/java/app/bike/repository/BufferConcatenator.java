/*
 * Joins the first two entries of a buffered list into one new array, first then second, so
 * SyncDriveUseCase can parse them as a single payload.
 */
package app.bike.repository;

import java.util.List;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Joins the first two buffered packets into one array.
 */
public final class BufferConcatenator<T, R> implements Function<List<byte[]>, byte[]> {

    public static final BufferConcatenator INSTANCE = new BufferConcatenator<List<byte[]>, byte[]>();

    @Override
    public final byte[] apply(List<byte[]> buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Object firstEntry = buffer.get(0);
        Intrinsics.checkNotNullExpressionValue(firstEntry, "buffer[0]");
        byte[] first = (byte[]) firstEntry;
        // The list needs at least two entries; with only one, get(1) throws
        // IndexOutOfBoundsException.
        Object second = buffer.get(1);
        Intrinsics.checkNotNullExpressionValue(second, "buffer[1]");
        // Example: [01 02] and [03] give a new array [01 02 03]; neither input is changed.
        return kotlin.collections.ArraysKt.plus(first, (byte[]) second);
    }
}
