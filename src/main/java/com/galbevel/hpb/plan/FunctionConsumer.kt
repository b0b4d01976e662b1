/*
 * Adapts a Kotlin function into an RxJava Consumer that forwards each value.
 */
package com.galbevel.hpb.plan

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
