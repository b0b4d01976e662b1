/*
 * Declares per-user data field bindings for a data mode and a mix mode. Reads return Flowable
 * lists. Each change takes a binding, the user sub and a position, and returns a Completable. The
 * default-setting check and insertion take no user argument. Unlike the Flowable check, the
 * insertion returns a Boolean directly.
 */
package com.galbevel.hpb.shared.domain

import com.galbevel.hpb.shared.model.DataFieldDataModeBinding
import com.galbevel.hpb.shared.model.DataFieldMixModeBinding
import io.reactivex.Completable
import io.reactivex.Flowable

interface DataFieldBindingRepository {
	
	// General Settings
	fun checkUserHasDefaultSetting(): Flowable<Boolean>
	fun insertUserDefaultSettings(): Boolean
	
	// Data Field
	fun getDataModeBinding(userSub: String): Flowable<List<DataFieldDataModeBinding>>
	fun getMixModeBinding(userSub: String): Flowable<List<DataFieldMixModeBinding>>
	fun changeDataModeBinding(
		dataFieldBinding: DataFieldDataModeBinding,
		userSub: String,
		position: Int
	): Completable
	
	fun changeMixModeBinding(
		dataFieldBinding: DataFieldMixModeBinding,
		userSub: String,
		position: Int
	): Completable
}
