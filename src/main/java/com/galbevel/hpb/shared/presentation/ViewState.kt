/*
 * Open base type for the screen states held by StateMachineTrait.
 */
package com.galbevel.hpb.shared.presentation

open class ViewState
