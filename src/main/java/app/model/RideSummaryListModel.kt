/*
 * Gson maps each JSON key to a property through @SerializedName, so property names can change
 * without changing the JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * The key totalAvgSpeed fills ridingAvgSpeed. The properties title, routeThumbnail and syncStatus
 * are nullable, so callers must handle absent values.
 */
data class RideSummaryListModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("connectionRatio")
    val connectionRatio: Int,

    @SerializedName("routeThumbnail")
    val routeThumbnail: String?,

    @SerializedName("startedAt")
    val startedAt: Long,

    @SerializedName("totalDistance")
    val totalDistance: Double,

    @SerializedName("totalTime")
    val totalTime: Long,

    @SerializedName("totalAvgSpeed")
    val ridingAvgSpeed: Double,

    @SerializedName("syncStatus")
    val syncStatus: String?
)
