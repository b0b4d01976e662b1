/*
 * Passes only raw notification frames that are exactly 20 bytes long and whose first byte reads
 * 252 through BleFrameKt.toUnsigned; the length check runs first, so an empty array returns false
 * before first() could throw.
 */
package app.bike.repository;

import kotlin.collections.ArraysKt;

import app.prefs.BleFrameKt;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filters invalid data.
 */
public final class ValidReplyPredicate<T> implements Predicate<byte[]> {

    public static final ValidReplyPredicate INSTANCE = new ValidReplyPredicate<byte[]>();

    @Override
    public final boolean test(byte[] it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.length == 20 && BleFrameKt.toUnsigned(ArraysKt.first(it)) == 252;
    }
}
