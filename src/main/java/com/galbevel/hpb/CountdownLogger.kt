package com.galbevel.hpb

import e0.a.a

import t.c.d0.g

object CountdownLogger : g<Long> {
    /**
     * Logs each countdown value; the message treats count as seconds.
     */
    override fun accept(count: Long) = a.a("remote upgrade finish count down in $count second...")
}
