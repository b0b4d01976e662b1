package app.ride

class ThresholdChecker {
    /**
     * Returns whether the input is at least 0.2.
     */
    fun isAboveThreshold(input: Double): Boolean {
        // Inclusive bound: exactly 0.2 counts as above the threshold.
        return input >= 0.2
    }
}
