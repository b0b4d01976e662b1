package app.dao.field

import app.model.RideDisplayFields
import io.reactivex.Completable
import io.reactivex.Flowable

/** The ride_display_fields table: one row of data-field slots per mode ("DATA", "MIX"). */
interface DataFieldMixDao {
    fun getAll(): Flowable<List<RideDisplayFields>>

    fun insert(rideDisplayFields: RideDisplayFields): Completable
}
