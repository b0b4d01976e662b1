package com.galbevel.hpb

import timber.log.Timber
import io.reactivex.functions.Consumer


/**
 * The Unit value is ignored; only the finish message is written.
 */
object ScanFinishConsumer : Consumer<Unit> {
    override fun accept(unit: Unit) {
        Timber.d("scan and reconnect finish")
    }
}
