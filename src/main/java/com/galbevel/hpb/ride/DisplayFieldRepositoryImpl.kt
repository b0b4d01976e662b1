package com.galbevel.hpb.ride

import app.dao.field.DataFieldMixDao
import repository.DataFieldRepository
import app.model.RideDisplayFields
import io.reactivex.Completable
import io.reactivex.Flowable

class DisplayFieldRepositoryImpl (
    private val displayFieldDAO: DataFieldMixDao
): DataFieldRepository {
    override fun getDisplayFields(): Flowable<List<RideDisplayFields>> {
        return displayFieldDAO.getAll()
    }

    override fun checkUserHasDefaultSetting(): Flowable<Boolean> {
        // True when any row is stored, whatever its mode. An empty table means no defaults exist
        // yet.
        return displayFieldDAO.getAll().map { it.isNotEmpty() }
    }

    override fun insertDefaultFields(): Completable {
        // MIX sets only field0 to field2 and leaves the remaining slots at -1.
        val mixDisplayFields = RideDisplayFields(
            mode = "MIX",
            field0 = 4, field1 = 3, field2 = 2,
            field3 = -1, field4 = -1, field5 = -1, field6 = -1,
        )
        val dataDisplayFields = RideDisplayFields(
            mode = "DATA",
            field0 = 4, field1 = 3, field2 = 2,
            field3 = 7, field4 = 8, field5 = 6, field6 = 11,
        )
        return displayFieldDAO.insert(mixDisplayFields)
            .andThen(displayFieldDAO.insert(dataDisplayFields))
    }

    override fun updateBlock(
        current: RideDisplayFields,
        block: String,
        type: Int
    ): Completable {
        // Block is a string index from "0" to "6". The whole row is written again with one slot
        // changed. Any other index throws here, not through the returned Completable.
        return when (block) {
            "0" -> displayFieldDAO.insert(current.copy(field0 = type))
            "1" -> displayFieldDAO.insert(current.copy(field1 = type))
            "2" -> displayFieldDAO.insert(current.copy(field2 = type))
            "3" -> displayFieldDAO.insert(current.copy(field3 = type))
            "4" -> displayFieldDAO.insert(current.copy(field4 = type))
            "5" -> displayFieldDAO.insert(current.copy(field5 = type))
            "6" -> displayFieldDAO.insert(current.copy(field6 = type))
            else -> throw IllegalArgumentException("View block is invalid.")
        }
    }
}
