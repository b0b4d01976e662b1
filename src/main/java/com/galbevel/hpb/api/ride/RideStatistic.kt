/*
 * Holds one ride's totals: calories, elevation gain, time, distance, battery use, and the max, min
 * and average of speed, cadence and power.
 */
package com.galbevel.hpb.api.ride

/**
 * Only ridingTime is required. Distance and battery use default to 0, and every other field
 * defaults to null, so a metric that was never recorded stays apart from a real zero.
 */
data class RideStatistic(
    val caloriesConsuming: Int? = null,                 // 騎乘總卡路里消耗
    val elevationGain: Int? = null,                     // 騎乘高度
    val ridingTime: Long,                               // 騎乘總時間
    val ridingDistance: Float = 0f,                     // 騎乘總里程
    val ridingMaxSpeed: Float? = null,                  // 騎乘最快時速
    val ridingMinSpeed: Float? = null,                  // 騎乘最慢時速
    val ridingAvgSpeed: Float? = null,                  // 騎乘平均時速
    val batteryConsumption: Int = 0,                    // 電池消耗
    val maxCadence: Float? = null,                      // 最大踏頻
    val minCadence: Float? = null,                      // 最小踏頻
    val avgCadence: Float? = null,                      // 平均踏頻
    val maxPower: Float? = null,                        // 最大功率
    val minPower: Float? = null,                        // 最小功率
    val avgPower: Float? = null                         // 平均功率
)
