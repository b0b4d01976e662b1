/*
 * Keeps only decrypted replies whose first byte, read through BleFrameKt.toUnsigned, equals 9;
 * ArraysKt.first throws NoSuchElementException on an empty array, so an empty reply fails the
 * stream instead of being dropped.
 */
package app.bike.repository;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

import app.prefs.BleFrameKt;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class ReplyTypeNinePredicate<T> implements Predicate<Pair<Integer, byte[]>> {

    public static final ReplyTypeNinePredicate INSTANCE = new ReplyTypeNinePredicate<Pair<Integer, byte[]>>();

    @Override
    public final boolean test(Pair<Integer, byte[]> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        return (BleFrameKt.toUnsigned(ArraysKt.first(pair.getSecond()))) == 9;
    }
}
