package com.galbevel.hpb

/**
 * Accepts only replies longer than 7 bytes.
 */
internal object BatteryReplyLengthFilter : (ByteArray) -> Boolean {

    /**
     * Strictly greater: an 8-byte reply passes, while a 7-byte or empty reply does not.
     */
    override fun invoke(it: ByteArray) = it.size > 7
}
