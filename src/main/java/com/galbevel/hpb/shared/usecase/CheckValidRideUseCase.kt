/*
 * Accepts a ride when its distance is at least MIN_DISTANCE, so exactly 0.2 counts as valid.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.UseCase

class CheckValidRideUseCase : UseCase.Execute<Float, Boolean> {

    companion object {

        private const val MIN_DISTANCE = 0.2F
    }

    override fun invoke(input: Float) = input >= MIN_DISTANCE
}
