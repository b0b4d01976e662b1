/*
 * Indexes display fields by their mode string in an ArrayMap and rejects an empty input list.
 */
package com.galbevel.hpb.ride

import androidx.collection.ArrayMap
import app.model.RideDisplayFields

/**
 *  Mapper for building the data field map for display
 */
object SubscribeToDataFieldsMapper : (List<RideDisplayFields>) -> ArrayMap<String, RideDisplayFields> {
    override fun invoke(displayFields: List<RideDisplayFields>): ArrayMap<String, RideDisplayFields> = run {
        // An empty list throws IllegalArgumentException instead of producing an empty map.
        val rideDisplayFields = if (displayFields.isEmpty()) throw IllegalArgumentException("Display fields is empty")
        else displayFields

        val dataFieldMap = ArrayMap<String, RideDisplayFields>()

        // Entries that share a mode overwrite earlier ones, so the last in list order wins.
        rideDisplayFields.forEach { displayField ->
            dataFieldMap.put(displayField.mode, displayField)
        }

        dataFieldMap
    }

}
