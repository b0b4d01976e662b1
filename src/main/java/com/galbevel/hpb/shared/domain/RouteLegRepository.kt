/*
 * Declares insertion of route legs, which returns a Long list, lookup of a user's legs by parent
 * id, and deletion by a list of ids.
 */
package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.NavigationRouteLeg
import io.reactivex.Single

interface RouteLegRepository {
	fun insertRouteLeg(legs: List<NavigationRouteLeg>): List<Long>
	
	fun getNavigationRouteLegs(
		userSub: String,
		parentId: Long
	): Single<List<NavigationRouteLeg>>
	
	fun deleteRouteLegs(idList: List<Long>)
}
