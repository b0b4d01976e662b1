package com.galbevel.hpb

import u9.g

/**
 * Bridges a Kotlin function to g; the function's result is discarded.
 */
class ConsumerAdapter(val function: (Any?) -> Any?) : g<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
