/*
 * Groups four integer light settings, including on/off level, day and night values.
 */
package app.model

data class RemoteDeviceLightness(

    val currentOnOffLevel: Int,
    val currentOnOffDayValue: Int,
    val currentOnOffNightValue: Int,
    val currentBikeFrontLightValue: Int

)
