/*
 * Maps native screens to integer codes; fromRaw returns null for unknown codes.
 */
package com.galbevel.torlanix.flutter

enum class NativeScreen(val raw: Int) {
    LOGIN(0),
    HOME(1);
    
    companion object {
        fun fromRaw(raw: Int): NativeScreen? {
            return NativeScreen.values().firstOrNull { it.raw == raw }
        }
    }
}
