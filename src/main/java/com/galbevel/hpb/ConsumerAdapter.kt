/*
 * Adapts a Kotlin function to RxJava's Consumer, discarding the function's result.
 */
package com.galbevel.hpb

import io.reactivex.functions.Consumer

class ConsumerAdapter(val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
