package common

/** The GNSS signal level shown and recorded during a ride: 0 poor, 1 low, 2 good (the history chart's labels). */
object GpsSignal {
    /** Fewer than four satellites in the fix is poor; otherwise the average carrier-to-noise ratio decides. */
    fun level(usedSatellites: Int, avgCn0DbHz: Float): Int = when {
        usedSatellites < 4 -> 0
        avgCn0DbHz >= 30f -> 2
        avgCn0DbHz >= 20f -> 1
        else -> 0
    }
}
