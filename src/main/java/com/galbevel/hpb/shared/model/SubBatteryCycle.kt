/*
 * Immutable data class holding two integers, cycle and chargeTimes, compared by value.
 */
package com.galbevel.hpb.shared.model

data class SubBatteryCycle(val cycle: Int, val chargeTimes: Int)
