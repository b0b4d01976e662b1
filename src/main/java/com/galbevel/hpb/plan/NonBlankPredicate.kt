package com.galbevel.hpb.plan

import io.reactivex.functions.Predicate

/**
 * Lets only non-blank strings pass.
 */
object NonBlankPredicate : Predicate<String> {
    /**
     * Whitespace-only input such as "  " is rejected, not only empty strings.
     */
    override fun test(t: String): Boolean = !t.isBlank()
}
