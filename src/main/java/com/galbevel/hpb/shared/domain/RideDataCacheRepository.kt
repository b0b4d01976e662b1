/*
 * Declares reads of a user's ride data cache for a saved data id, insertion that returns a Long,
 * and deletion by user and start time.
 */
package com.galbevel.hpb.shared.domain

import app.model.RideDataCache
import io.reactivex.Single

interface RideDataCacheRepository {
	
	fun getRideDataCache(
		userSub: String,
		dataIdSaved: Long
	): Single<List<RideDataCache>>
	
	fun getLatestRideDataCache(
		user: String,
		dataIdSaved: Long
	): Single<List<RideDataCache>>
	
	fun insertRideDataCache(cache: RideDataCache): Long
	
	fun deleteRideDataCache(user: String, startedAt: Long)
	
}
