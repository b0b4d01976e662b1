/*
 * Answers three questions about syncing with the Torla Nix display. check accepts only the five
 * Evo-family models. The other two methods read the user's sync switches from preferenceStore on
 * each call, so their results follow the current preference values.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.DisplayForwardType
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.GiantEBikeType
import logging.Logger

class TorlaNixSupportDisplaySyncUseCase(
    val preferenceStore: PreferenceStore
) : UseCase.Execute<GiantEBikeType, Boolean> {
    override fun invoke(input: GiantEBikeType): Boolean = check(input)

    fun check(input: GiantEBikeType): Boolean {
        return when (input) {
            GiantEBikeType.Evo,
            GiantEBikeType.EvoPro,
            GiantEBikeType.EvoS5,
            GiantEBikeType.Evo45,
            GiantEBikeType.EvoJpn -> true
            else -> false
        }
    }

    /**
     * A new set is built on each call, and it is empty when all three switches are off.
     */
    fun filterForwardingTypeBasedOnPreference(): Set<DisplayForwardType> {
        val set = mutableSetOf<DisplayForwardType>()
        // The single phone-call switch turns on both PhoneCall and VOIPCall forwarding.
        if (preferenceStore.isSyncPhoneCallWithTorlaNix) {
            set.add(DisplayForwardType.PhoneCall)
            set.add(DisplayForwardType.VOIPCall)
        }
        if (preferenceStore.isSyncEmailWithTorlaNix) {
            set.add(DisplayForwardType.Email)
        }
        if (preferenceStore.isSyncMessageWithTorlaNix) {
            set.add(DisplayForwardType.SMS)
        }
        return set
    }

    fun isPhoneClockSyncEnable(): Boolean {
        // The preference is read twice, once for the log and once for the return, so the logged
        // value could differ from the returned one if it changes in between.
        Logger.d("isPhoneClockSyncEnable: ${preferenceStore.isSyncPhoneClockWithTorlaNix}")
        return preferenceStore.isSyncPhoneClockWithTorlaNix
    }
}
