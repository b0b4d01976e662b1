/*
 * Supplies the main and IO coroutine dispatchers through open, lazily created properties, so a
 * subclass can return other contexts in their place.
 */
package com.galbevel.hpb.shared.presentation

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

@Suppress("PropertyName")
open class CoroutineContextProvider {
    open val mainContext: CoroutineContext by lazy {
        Dispatchers.Main
    }
    open val ioContext: CoroutineContext by lazy {
        Dispatchers.IO
    }
}
