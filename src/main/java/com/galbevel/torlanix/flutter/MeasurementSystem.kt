/*
 * Pairs metric and imperial with integer codes, and fromRaw returns null for unmatched codes.
 */
package com.galbevel.torlanix.flutter

enum class MeasurementSystem(val raw: Int) {
  METRIC(0),
  IMPERIAL(1);

  companion object {
    fun fromRaw(raw: Int): MeasurementSystem? = values().firstOrNull { it.raw == raw }
  }
}
