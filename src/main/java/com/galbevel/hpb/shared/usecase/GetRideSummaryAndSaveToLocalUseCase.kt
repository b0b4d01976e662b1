package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.RideRepository
import com.galbevel.hpb.shared.domain.RideSummaryRepository
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.RideSummaryModel
import e0.a.a

/**
 * Loads a ride summary by ride id from the ride repository and persists it to the local summary
 * store.
 */
class GetRideSummaryAndSaveToLocalUseCase constructor(
    private val rideRepository: RideRepository,
    private val rideSummaryRepository: RideSummaryRepository
) : UseCase.ReactiveSingle<Long, RideSummaryModel> {

    override fun invoke(input: Long) =
        rideRepository.getSummary(input)
            .q {
                a.a("Get ride summary: $it")
                rideSummaryRepository.insertRideSummary(it)
            }
}
