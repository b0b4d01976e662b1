/*
 * Provides a formatter, and dateFormatter returns that same instance unless an implementer
 * overrides it.
 */
package com.galbevel.hpb.shared.presentation

import org.threeten.bp.format.DateTimeFormatter

interface DateFormatter {
    val formatter: DateTimeFormatter
    val dateFormatter: DateTimeFormatter get() = formatter
}
