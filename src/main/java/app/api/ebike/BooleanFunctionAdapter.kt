/*
 * Wraps a Boolean lambda as a d_2.b_2 whose b runs the lambda; equality and hashing use the
 * wrapped function, so adapters around the same lambda compare equal.
 */
package app.api.ebike

import kotlin.jvm.internal.FunctionAdapter
import p1.d_2

class BooleanFunctionAdapter(private val function: () -> Boolean): d_2.b_2, FunctionAdapter {
    override fun b(): Boolean {
        return function()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return (other is d_2.b_2) && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
