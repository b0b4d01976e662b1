package com.galbevel.hpb.account.controller

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.IdResources

/**
 * Navigation action to the confirm screen that carries no arguments.
 */
class ForgotPasswordFragmentDirections {

  companion object {
    fun navigateToConfirmForgetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(IdResources.navigateToConfirmForgetPasswordFragment)
  }

}
