package app.ridelist

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Formats every value as an empty string.
 */
class BlankFloatFormatter : ValueFormatter() {
    /**
     * Never null, so callers always get an empty string.
     */
    override fun getFormattedValue(value: Float): String? {
        return ""
    }
}
