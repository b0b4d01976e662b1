package repository

import app.model.RideDisplayFields
import io.reactivex.Completable
import io.reactivex.Flowable

/** The ride's data-field slots per display mode ("DATA", "MIX"), as RideViewModel reads and changes them. */
interface DataFieldRepository {
    fun getDisplayFields(): Flowable<List<RideDisplayFields>>

    fun checkUserHasDefaultSetting(): Flowable<Boolean>

    fun insertDefaultFields(): Completable

    fun updateBlock(current: RideDisplayFields, block: String, type: Int): Completable
}
