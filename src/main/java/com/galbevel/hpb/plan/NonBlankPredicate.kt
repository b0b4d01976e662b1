package com.galbevel.hpb.plan

import t.c.d0.k

/**
 * Lets only non-blank strings pass.
 */
object NonBlankPredicate : k<String> {
    /**
     * Whitespace-only input such as "  " is rejected, not only empty strings.
     */
    override fun test(t: String): Boolean = !t.isBlank()
}
