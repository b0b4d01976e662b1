/*
 * Function-only annotation whose value names a ViewModel subclass.
 */
package com.galbevel.hpb.shared.di

import kotlin.reflect.KClass
import androidx.lifecycle.ViewModel

@Target(
    AnnotationTarget.FUNCTION
)
annotation class SavedStateViewModelKey(val value: KClass<out ViewModel>)
