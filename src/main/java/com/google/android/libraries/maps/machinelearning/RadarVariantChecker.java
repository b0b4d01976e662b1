/*
 * Treats a number as in range exactly when RadarConfig.RadarVariant.forNumber finds a constant for
 * it; INSTANCE is the one shared verifier.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.protobuf.EnumVerifier;

public final class RadarVariantChecker implements EnumVerifier {
   public static final EnumVerifier INSTANCE = new RadarVariantChecker();

   @Override
   public final boolean isInRange(int number) {
      return RadarConfig.RadarVariant.forNumber(number) != null;
   }
}
