/*
 * Answers feature questions from stored user preferences and the bike type. It reports which
 * notification kinds are switched on, whether phone clock sync is enabled, and whether a bike is
 * one of five Evo variants.
 */
package app.ride

import app.data.NotificationType
import com.galbevel.hpb.shared.domain.PreferenceStore
import logging.logDebug
import com.galbevel.hpb.shared.model.GiantEBikeType

class DeviceCapabilities(
    private val preferenceStore: PreferenceStore
) {
    fun isEvoFamily(input: GiantEBikeType): Boolean {
        return input == GiantEBikeType.Evo ||
                input == GiantEBikeType.EvoPro ||
                input == GiantEBikeType.EvoS5 ||
                input == GiantEBikeType.Evo45 ||
                input == GiantEBikeType.EvoJpn
    }

    /**
     * Each call builds a new set, so callers may change it without affecting the preferences.
     */
    fun enabledFeatures(): MutableSet<NotificationType> {
        return mutableSetOf<NotificationType>().apply {
            // One preference controls both Battery and Firmware, so they are always added or left
            // out together.
            if (preferenceStore.isBatteryAndFirmwareNotificationEnabled()) {
                add(NotificationType.Battery)
                add(NotificationType.Firmware)
            }
            if (preferenceStore.isClockNotificationEnabled()) {
                add(NotificationType.Clock)
            }
            if (preferenceStore.isPairingNotificationEnabled()) {
                add(NotificationType.Pairing)
            }
        }
    }

    fun isPhoneClockSyncEnable(): Boolean {
        // The preference is read twice, once for the log and once for the return value.
        logDebug("isPhoneClockSyncEnable: ${preferenceStore.isPhoneClockSyncEnabled()}")
        return preferenceStore.isPhoneClockSyncEnabled()
    }
}
