/*
 * Declares operations on stored bike information, keyed by user sub together with an activation
 * code, a device token or a MAC address. Lookups and the per-user list return a Single, save
 * returns a Long synchronously, and deleting one bike by MAC address returns a Completable.
 */
package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.MyEbikeInformation
import io.reactivex.Completable
import io.reactivex.Single

interface BikeInformationRepository {
	fun fetchBikeInformation(userSub: String, activationCode: String): Single<MyEbikeInformation>
	
	fun getBikeInformation(userSub: String, deviceToken: String): Single<MyEbikeInformation>
	
	fun getBikeInformationByMac(userSub: String, macAddress: String): Single<MyEbikeInformation>
	
	fun save(ebikeInfo: MyEbikeInformation): Long
	
	fun getMyEbikes(userSub: String): Single<List<MyEbikeInformation>>

	/** Forgets a saved bike of this user. */
	fun deleteBikeInformation(userSub: String, macAddress: String): Completable
}
