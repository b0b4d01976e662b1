/*
 * Three named Symbol markers, exposed as static fields for Java callers.
 */
package app.flow

import app.flow.Symbol

object SharedFlowSymbols {
    @JvmField
    val NULL = Symbol("NULL")

    @JvmField
    val UNINITIALIZED = Symbol("UNINITIALIZED")

    @JvmField
    val DONE = Symbol("DONE")
}
