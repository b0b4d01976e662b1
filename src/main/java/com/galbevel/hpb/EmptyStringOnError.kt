/*
 * Error fallback that replaces any throwable with an empty string.
 */
package com.galbevel.hpb

private object EmptyStringOnError : (Throwable) -> String {
    override fun invoke(p1: Throwable): String {
        return ""
    }
}
