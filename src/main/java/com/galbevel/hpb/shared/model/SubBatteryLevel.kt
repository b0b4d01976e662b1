/*
 * Immutable data class holding two integers, level and life, compared by value.
 */
package com.galbevel.hpb.shared.model

data class SubBatteryLevel(val level: Int, val life: Int)
