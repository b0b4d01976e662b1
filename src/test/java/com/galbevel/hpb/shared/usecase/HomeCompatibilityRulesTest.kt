/*
 * Checks three bike-compatibility use cases directly, without Android:
 * NotSupportedTorlaNixUseCase, SyncDriveCompatibilityUseCase and
 * TorlaNixSupportDisplaySyncUseCase. The helper sets only type and firmware on the bike info.
 * Firmware values one apart around each type's threshold pin down which side of that threshold is
 * inclusive.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.ride.RideMemoryPreferences
import com.galbevel.hpb.shared.domain.DisplayForwardType
import com.galbevel.hpb.shared.model.GiantEBikeType
import com.galbevel.hpb.shared.model.GiantEbikeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeCompatibilityRulesTest {
    /**
     * Empty strings fill the remaining fields, so only the type and the firmware vary between
     * cases.
     */
    private fun bike(type: GiantEBikeType, firmware: Long) = GiantEbikeInfo(type, "", firmware, "", "", "")

    @Test
    fun rideControlIsRefusedForOldFirmwareUnknownAndChargeBikes() {
        val notSupported = NotSupportedTorlaNixUseCase()
        // Unknown and Charge are refused even with a very high firmware number, so for them the
        // type alone decides.
        assertTrue(notSupported(bike(GiantEBikeType.Unknown("0101"), 20990101000L)))
        assertTrue(notSupported(bike(GiantEBikeType.Charge, 20990101000L)))
        assertTrue(notSupported(bike(GiantEBikeType.EvoPro, 20170912000L)))
        assertFalse(notSupported(bike(GiantEBikeType.EvoS5, 20170912001L)))
        // Evo45 at exactly 20170908000 is refused and one more is accepted, so the limit itself
        // counts as too old. For One, 20180515000 is accepted and one less is refused.
        assertTrue(notSupported(bike(GiantEBikeType.Evo45, 20170908000L)))
        assertFalse(notSupported(bike(GiantEBikeType.Evo45, 20170908001L)))
        assertFalse(notSupported(bike(GiantEBikeType.One, 20180515000L)))
        assertTrue(notSupported(bike(GiantEBikeType.One, 20180514999L)))
        // SmartGateway10Y is accepted even with firmware 0.
        assertFalse(notSupported(bike(GiantEBikeType.SmartGateway10Y, 0L)))
    }

    @Test
    fun syncDriveAcceptsFirmwareUpToEachTypesThreshold() {
        val compatible = SyncDriveCompatibilityUseCase()
        // Sync drive runs the other way: firmware up to and including each type's value passes.
        // Evo passes at 20170912000 but not at 20170912001, and Evo45 fails above its 20170908000.
        assertTrue(compatible(bike(GiantEBikeType.Evo, 20170912000L)))
        assertFalse(compatible(bike(GiantEBikeType.Evo, 20170912001L)))
        assertTrue(compatible(bike(GiantEBikeType.Evo45, 20170908000L)))
        assertFalse(compatible(bike(GiantEBikeType.Evo45, 20170912000L)))
        assertTrue(compatible(bike(GiantEBikeType.One, 20180515000L)))
        assertFalse(compatible(bike(GiantEBikeType.One, 20180515001L)))
        assertTrue(compatible(bike(GiantEBikeType.Charge, 20990101000L)))
        // Unknown and SmartGateway11S fail even at firmware 0, so their type excludes them.
        assertFalse(compatible(bike(GiantEBikeType.Unknown("0101"), 0L)))
        assertFalse(compatible(bike(GiantEBikeType.SmartGateway11S, 0L)))
    }

    @Test
    fun displaySyncIsForEvoTypesAndForwardsWhatThePreferencesAllow() {
        val prefs = RideMemoryPreferences()
        val useCase = TorlaNixSupportDisplaySyncUseCase(prefs)
        assertTrue(listOf(GiantEBikeType.Evo, GiantEBikeType.EvoPro, GiantEBikeType.EvoS5, GiantEBikeType.Evo45,
            GiantEBikeType.EvoJpn).all { useCase(it) })
        assertFalse(listOf(GiantEBikeType.One, GiantEBikeType.OneJpn, GiantEBikeType.Charge,
            GiantEBikeType.SmartGateway10B, GiantEBikeType.Unknown("0")).any { useCase(it) })

        // With every preference off the set is empty. Phone calls alone give PhoneCall and
        // VOIPCall, and email plus messages give Email and SMS.
        assertEquals(emptySet<DisplayForwardType>(), useCase.filterForwardingTypeBasedOnPreference())
        prefs.isSyncPhoneCallWithTorlaNix = true
        assertEquals(setOf(DisplayForwardType.PhoneCall, DisplayForwardType.VOIPCall),
            useCase.filterForwardingTypeBasedOnPreference())
        prefs.isSyncPhoneCallWithTorlaNix = false
        prefs.isSyncEmailWithTorlaNix = true
        prefs.isSyncMessageWithTorlaNix = true
        assertEquals(setOf(DisplayForwardType.Email, DisplayForwardType.SMS), useCase.filterForwardingTypeBasedOnPreference())
    }
}
