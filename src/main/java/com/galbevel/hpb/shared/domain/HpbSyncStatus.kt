/*
 * Pairs each sync stage with an integer flag and converts flags back; fromFlag accepts only 0, 4,
 * 5, 6 or 7 and throws IllegalArgumentException otherwise.
 */
package com.galbevel.hpb.shared.domain

enum class HpbSyncStatus(val flag: Int)
{
    NONE(0),
    SUMMARY(4),
    SUMMARY_PROTO(5),
    SUMMARY_IMAGE(6),
    DONE(7);

    companion object
    {
        fun fromFlag(flag: Int): HpbSyncStatus = when(flag)
        {
            0 -> NONE
            4 -> SUMMARY
            5 -> SUMMARY_PROTO
            6 -> SUMMARY_IMAGE
            7 -> DONE
            else -> throw IllegalArgumentException()
        }
    }
}
