/*
 * Builds the NavDirections from the forgot-password screen to the confirm-reset screen: an action
 * id that carries no arguments.
 */
package com.galbevel.hpb.account.controller

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.GiantGroup.app.TorlaNix2.R.id as IdResources

class ForgotPasswordFragmentDirections {

  companion object {
    fun navigateToConfirmForgetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(IdResources.navigateToConfirmForgetPasswordFragment)
  }

}
