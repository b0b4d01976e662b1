/*
 * Declares reads and edits of ride summaries, plus uploads of ride data, summary and route image.
 * Each upload reports its outcome as a Single<Boolean>.
 */
package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.RideSummaryModel
import java.io.File
import kotlin.Pair
import io.reactivex.Single

interface RideRepository {
	fun getSummary(id: Long): Single<RideSummaryModel>
	fun updateSummary(
		uuid: String,
		id: Long,
		title: String,
		notes: String,
		tags: List<String>
	): Single<Boolean>
	
	/**
	 * This overload takes a nullable user and pairs the list with a nullable String.
	 */
	fun getSummary(user: String?): Single<Pair<String?, List<RideSummaryModel>>>
	fun uploadRideData(ride: RideSummaryModel, metaFile: File): Single<Boolean>
	fun uploadRideSummary(ride: RideSummaryModel): Single<Boolean>
	fun uploadRideRouteImage(ride: RideSummaryModel): Single<Boolean>
	fun deleteRideImage(rideId: Long, fileName: String): Single<Boolean>
}
