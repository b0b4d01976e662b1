/*
 * Adapts CameraVariant.forNumber to the EnumVerifier interface, accepting exactly the numbers 0
 * through 2, which map to a constant.
 */
package com.google.android.libraries.maps.machinelearning;

import com.google.android.libraries.maps.protobuf.EnumVerifier;

public final class CameraVariantChecker implements EnumVerifier {
   public static final EnumVerifier INSTANCE = new CameraVariantChecker();

   @Override
   public final boolean isInRange(int number) {
      return CameraConfig.CameraVariant.forNumber(number) != null;
   }
}
