/*
 * Enumerates sync targets, each with a distinct flag: 0, 1, 2.
 */
package com.galbevel.hpb.shared.domain

enum class SyncStatus(val flag: Int)
{
    NONE(flag = 0),
    HPB(flag = 1),
    STRAVA(flag = 2);

    companion object
}
