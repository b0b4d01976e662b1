/*
 * Maps developer toggles to string keys, each constant carrying its key in value.
 */
package com.galbevel.hpb.flutter

enum class DeveloperOption(val value: String) {
    EnableMockupBle("enableMockupBle"),
    EnableMockupLocation("enableMockupLocation"),
    EnableProductionEnv("enableProductionEnv"),
    EnableBleLogFile("enableBleLogFile"),
}
