/*
 * Maps ride summaries between RideSummaryModel and the ride data API shapes. Outgoing, it builds
 * the POST upload body and the PATCH body. Incoming, it builds a model from a full summary
 * response or from one list entry. Both incoming paths stamp the model with the user sub from
 * PreferenceStore and throw IllegalArgumentException when that sub is empty, so a user sub must be
 * stored before any response is mapped.
 */
package com.galbevel.hpb.api.ride

import app.model.RideSummaryListModel
import com.galbevel.hpb.shared.model.RideSummaryModel

import logging.Logger

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import com.galbevel.hpb.shared.domain.PreferenceStore

class RideSummaryMapper(
    private val preferenceStore: PreferenceStore
) {

    /**
     * The offset is taken for the instant the ride started, so a zone with daylight saving gets
     * the offset in force at that time. ZZZZZ prints the offset with a colon, or Z for zero:
     * Europe/Berlin in July gives +02:00, and UTC gives Z. An unknown timezoneName makes ZoneId.of
     * throw.
     */
    fun toApiUploadModel(summaryModel: RideSummaryModel): UploadSummaryData {
        // Without a stored offset, derive it from the zone name at the ride's start
        val timezone = summaryModel.timezone.takeIf { it.isNotEmpty() }
            ?: ZonedDateTime.ofInstant(
                /* instant = */ Instant.ofEpochMilli(summaryModel.startedAt),
                /* zone = */ ZoneId.of(summaryModel.timezoneName)
            ).format(DateTimeFormatter.ofPattern("ZZZZZ"))
        // Mostly a one-to-one copy, with these renames: polyline to routePolyline, avgPower to
        // totalAvgPower, avgCadence to totalAvgCadence, maxSpeed to ridingMaxSpeed, and
        // description to message.
        val api = UploadSummaryData(
            startedAt = summaryModel.startedAt,
            timeZoneName = summaryModel.timezoneName,
            timeZone = timezone,
            title = summaryModel.title,
            connectionRatio = summaryModel.connectionRatio,
            routePolyline = summaryModel.polyline,
            firmwareVersion = summaryModel.firmwareVersion,
            mainBatteryConsumption = summaryModel.mainBatteryConsumption,
            subBatteryConsumption = summaryModel.subBatteryConsumption,
            batteryWh = summaryModel.batteryWh,
            subBatteryWh = summaryModel.subBatteryWh,
            maxPower = summaryModel.maxPower,
            totalAvgPower = summaryModel.avgPower,
            batteryConsumption = summaryModel.batteryConsumption,
            maxCadence = summaryModel.maxCadence,
            totalAvgCadence = summaryModel.avgCadence,
            ridingMaxSpeed = summaryModel.maxSpeed,
            totalAvgSpeed = summaryModel.avgSpeed,
            caloriesConsuming = summaryModel.caloriesConsuming,
            totalTime = summaryModel.totalTime,
            totalDistance = summaryModel.totalDistance,
            elevationGain = summaryModel.elevationGain,
            carbonReduction = summaryModel.carbonReduction,
            message = summaryModel.description,
        )
        Logger.d("UploadSummaryData: $api")
        return api
    }

    /**
     * The PATCH body carries only title, description and syncStatus; every other field of the
     * model is left out.
     */
    fun toUpdateSummaryModel(model: RideSummaryModel): UpdateSummaryData {
        return UpdateSummaryData(
            title = model.title,
            description = model.description,
            syncStatus = model.syncStatus,
        )
    }

    /**
     * Builds a model from a full summary. Numeric values are converted to Float where the model
     * expects it, and nullable ones stay null. A missing timeZone becomes "", and a missing
     * syncStatus becomes 1.
     */
    @Throws(IllegalArgumentException::class)
    fun toDomainModel(response: SummaryDataResponse): RideSummaryModel {
        val source = preferenceStore.userSub.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException()
        val model = RideSummaryModel(
            startedAt = response.startedAt,
            sub = source,
            timezone = response.timeZone.orEmpty(),
            timezoneName = response.timeZoneName,

            title = response.title,
            description = response.description,

            connectionRatio = response.connectionRatio,
            frameNumber = response.frameNumber,

            polyline = response.routePolyline,
            batteryWh = response.batteryWh?.toFloat(),
            subBatteryWh = response.subBatteryWh?.toFloat(),
            firmwareVersion = response.firmwareVersion,

            caloriesConsuming = response.caloriesConsuming,
            elevationGain = response.elevationGain,
            totalTime = response.totalTime,
            totalDistance = response.totalDistance.toFloat(),
            maxSpeed = response.maxSpeed.toFloat(),
            avgSpeed = response.avgSpeed.toFloat(),

            maxCadence = response.maxCadence?.toFloat(),
            avgCadence = response.avgCadence?.toFloat(),
            maxPower = response.maxPower?.toFloat(),
            avgPower = response.avgPower?.toFloat(),

            batteryConsumption = response.batteryConsumption,
            mainBatteryConsumption = response.mainBatteryConsumption,
            subBatteryConsumption = response.subBatteryConsumption,
            carbonReduction = response.carbonReduction,
            syncStatus = response.syncStatus?.toInt() ?: 1
        )

        // The response's rideDataProtoUrl is kept in the model's mutable nextToken property, which
        // is set after construction.
        model.nextToken = response.rideDataProtoUrl
        Logger.d("UploadSummaryData: $model")
        return model
    }

    /**
     * A list entry of the ride data v1 list, under the stored user id as toDomainModel does. The
     * list carries no time zone offset, so timezone stays "" as for a summary without one.
     */
    @Throws(IllegalArgumentException::class)
    fun apply(item: RideSummaryListModel): RideSummaryModel {
        val source = preferenceStore.userSub.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException()
        // Only the fields a list entry has are set; the rest keep RideSummaryModel's defaults.
        // ridingAvgSpeed fills avgSpeed, routeThumbnail fills routeImage, the entry id becomes
        // serverId, and a null syncStatus becomes 1.
        return RideSummaryModel(
            startedAt = item.startedAt,
            sub = source,
            timezone = "",
            title = item.title,
            connectionRatio = item.connectionRatio,
            totalTime = item.totalTime,
            totalDistance = item.totalDistance.toFloat(),
            avgSpeed = item.ridingAvgSpeed.toFloat(),
            routeImage = item.routeThumbnail,
            syncStatus = item.syncStatus?.toInt() ?: 1,
            serverId = item.id
        )
    }
}
