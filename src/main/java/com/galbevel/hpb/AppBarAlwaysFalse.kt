/*
 * A function object that returns false every time it is called.
 */
package com.galbevel.hpb

object AppBarAlwaysFalse : () -> Boolean {
    override fun invoke() = false
}
