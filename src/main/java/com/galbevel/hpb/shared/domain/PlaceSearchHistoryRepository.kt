/*
 * Declares how to list a user's place search history and how to save one entry, which returns a
 * Long.
 */
package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.PlaceSearchHistory
import io.reactivex.Single

interface PlaceSearchHistoryRepository {
	
	fun getAll(userSub: String): Single<List<PlaceSearchHistory>>
	
	fun save(placeSearchHistory: PlaceSearchHistory): Long
	
}
