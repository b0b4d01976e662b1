package com.galbevel.hpb

import e0.a.a
import t.c.d0.g
import w.m_2

/**
 * The m_2 value is ignored; only the finish message is written.
 */
object ScanFinishConsumer : g<m_2> {
    override fun accept(unit: m_2) {
        a.a("scan and reconnect finish")
    }
}
