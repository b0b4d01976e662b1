/*
 * Passes byte arrays whose second byte, read unsigned, is not 34; an array shorter than two bytes
 * throws.
 */
package app.prefs;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonQuoteBytePredicate<T> implements Predicate<byte[]> {
   public static final NonQuoteBytePredicate INSTANCE = new NonQuoteBytePredicate<>();

   @Override
   public final boolean test(byte[] bytes) {
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      return BleFrameKt.toUnsigned(bytes[1]) != 34;
   }
}
