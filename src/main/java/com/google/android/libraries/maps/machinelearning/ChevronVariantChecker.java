/*
 * Accepts a number only when ChevronType.forNumber returns a non-null constant for it; INSTANCE is
 * the shared verifier.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.protobuf.EnumVerifier;

public final class ChevronVariantChecker implements EnumVerifier {
   public static final EnumVerifier INSTANCE = new ChevronVariantChecker();

   @Override
   public final boolean isInRange(int number) {
      return ChevronType.forNumber(number) != null;
   }
}
