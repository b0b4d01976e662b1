/*
 * Pairs sub with nine integer blocks; block_7 and block_8 default to -1 when omitted.
 */
package com.galbevel.hpb.shared.model

data class DataFieldDataModeBinding (
    val sub: String,
    val block_0:Int,
    val block_1:Int,
    val block_2:Int,
    val block_3:Int,
    val block_4:Int,
    val block_5:Int,
    val block_6:Int,
    val block_7:Int = -1,
    val block_8:Int = -1
)
