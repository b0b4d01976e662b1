/*
 * Rx consumer that logs each received count at debug level as remaining seconds.
 */
package com.galbevel.hpb

import timber.log.Timber

import io.reactivex.functions.Consumer

object CountdownLogger : Consumer<Long> {
    override fun accept(count: Long) = Timber.d("remote upgrade finish count down in $count second...")
}
