package com.galbevel.hpb

import timber.log.Timber
import io.reactivex.functions.Consumer
import w.m_2

/**
 * The m_2 value is ignored; only the finish message is written.
 */
object ScanFinishConsumer : Consumer<m_2> {
    override fun accept(unit: m_2) {
        Timber.d("scan and reconnect finish")
    }
}
