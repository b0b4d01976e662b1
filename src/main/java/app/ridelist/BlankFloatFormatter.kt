package app.ridelist

import formatting.FloatFormatter

/**
 * Formats every value as an empty string.
 */
class BlankFloatFormatter : FloatFormatter() {
    /**
     * Never null, so callers always get an empty string.
     */
    override fun format(value: Float): String? {
        return ""
    }
}
