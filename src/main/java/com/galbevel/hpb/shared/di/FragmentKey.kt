/*
 * Function-only annotation whose value names a Fragment subclass.
 */
package com.galbevel.hpb.shared.di

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

@Target(
    AnnotationTarget.FUNCTION
)
annotation class FragmentKey(val value: KClass<out Fragment>)
