package com.galbevel.hpb.ride

import app.dao.field.DataFieldMixDao
import g6.DataFieldRepository
import app.model.RideDisplayFields
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

class DisplayFieldRepositoryImpl (
    private val displayFieldDAO: DataFieldMixDao
): DataFieldRepository {
    override fun getDisplayFields(): Flowable<List<RideDisplayFields>> {
        return displayFieldDAO.getAll()
    }

    override fun checkUserHasDefaultSetting(): Flowable<Boolean> {
        // True when any row is stored, whatever its mode. An empty table means no defaults exist
        // yet.
        return displayFieldDAO.getAll().J { it.isNotEmpty() }
    }

    override fun insertDefaultFields(): Completable {
        // MIX sets only value0 to value2 and leaves the remaining slots at -1.
        val mixDisplayFields = RideDisplayFields(
            mode = "MIX",
            value0 = 4, value1 = 3, value2 = 2,
            value3 = -1, value4 = -1, value5 = -1, value6 = -1,
        )
        val dataDisplayFields = RideDisplayFields(
            mode = "DATA",
            value0 = 4, value1 = 3, value2 = 2,
            value3 = 7, value4 = 8, value5 = 6, value6 = 11,
        )
        return displayFieldDAO.insert(mixDisplayFields)
            .b(displayFieldDAO.insert(dataDisplayFields))
    }

    override fun updateBlock(
        current: RideDisplayFields,
        block: String,
        type: Int
    ): Completable {
        // Block is a string index from "0" to "6". The whole row is written again with one slot
        // changed. Any other index throws here, not through the returned Completable.
        return when (block) {
            "0" -> displayFieldDAO.insert(current.copy(value0 = type))
            "1" -> displayFieldDAO.insert(current.copy(value1 = type))
            "2" -> displayFieldDAO.insert(current.copy(value2 = type))
            "3" -> displayFieldDAO.insert(current.copy(value3 = type))
            "4" -> displayFieldDAO.insert(current.copy(value4 = type))
            "5" -> displayFieldDAO.insert(current.copy(value5 = type))
            "6" -> displayFieldDAO.insert(current.copy(value6 = type))
            else -> throw IllegalArgumentException("View block is invalid.")
        }
    }
}
