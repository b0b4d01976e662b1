/*
 * Pairs connected and disconnected with integer codes, and fromRaw returns null for any other
 * code, such as 2.
 */
package com.galbevel.torlanix.flutter

enum class MockupBleDeviceState(val raw: Int) {
  CONNECTED(0),
  DISCONNECTED(1);

  companion object {
    fun fromRaw(raw: Int): MockupBleDeviceState? = values().firstOrNull { it.raw == raw }
  }
}
