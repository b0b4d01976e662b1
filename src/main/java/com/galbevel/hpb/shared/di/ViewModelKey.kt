/*
 * Function-only annotation carrying a ViewModel subclass as its value.
 */
package com.galbevel.hpb.shared.di

import kotlin.reflect.KClass
import androidx.lifecycle.ViewModel

@Target(
    AnnotationTarget.FUNCTION
)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
