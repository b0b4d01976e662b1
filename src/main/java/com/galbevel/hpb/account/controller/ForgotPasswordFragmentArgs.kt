/*
 * Reads this screen's only navigation argument, clearAllInputs, from a Bundle, with false as the
 * default.
 */
package com.galbevel.hpb.account.controller

import android.os.Bundle

data class ForgotPasswordFragmentArgs(
    val clearAllInputs: Boolean = false,
) {

  companion object {
    fun fromBundle(__bundle: Bundle): ForgotPasswordFragmentArgs {
      __bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
      // The containsKey check makes the default explicit; Bundle.getBoolean would also return
      // false for a missing key.
      val clearAllInputs: Boolean = if (__bundle.containsKey("clearAllInputs")) {
        __bundle.getBoolean("clearAllInputs")
      } else {
        false
      }
      return ForgotPasswordFragmentArgs(clearAllInputs)
    }
  }
}
