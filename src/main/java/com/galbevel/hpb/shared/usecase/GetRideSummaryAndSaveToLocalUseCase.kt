/*
 * Fetches the summary for a ride id from RideRepository and inserts it into RideSummaryRepository
 * before passing it downstream. The insert runs in doOnSuccess on the thread that delivers the
 * result. If the fetch fails, nothing is stored and the error reaches the subscriber.
 */
package com.galbevel.hpb.shared.usecase

import com.galbevel.hpb.shared.domain.RideRepository
import com.galbevel.hpb.shared.domain.RideSummaryRepository
import com.galbevel.hpb.shared.domain.UseCase
import com.galbevel.hpb.shared.model.RideSummaryModel
import timber.log.Timber

class GetRideSummaryAndSaveToLocalUseCase constructor(
    private val rideRepository: RideRepository,
    private val rideSummaryRepository: RideSummaryRepository
) : UseCase.ReactiveSingle<Long, RideSummaryModel> {

    override fun invoke(input: Long) =
        rideRepository.getSummary(input)
            .doOnSuccess {
                Timber.d("Get ride summary: $it")
                rideSummaryRepository.insertRideSummary(it)
            }
}
