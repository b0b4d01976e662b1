/*
 * Combines two Integers into their bitwise OR as an RxJava BiFunction, e.g. 5 (0101) and 3 (0011)
 * give 7 (0111).
 */
package app.prefs;

import io.reactivex.functions.BiFunction;

public final class BitwiseOrCombiner<T1, T2, R> implements BiFunction<Integer, Integer, Integer> {
   public static final BitwiseOrCombiner INSTANCE = new BitwiseOrCombiner<>();

   public final Integer bitOr(int a, int b) {
      return a | b;
   }

   @Override
   public Integer apply(Integer a, Integer b) {
      // Unboxing throws if either Integer is null.
      return this.bitOr(((Number)a).intValue(), ((Number)b).intValue());
   }
}
