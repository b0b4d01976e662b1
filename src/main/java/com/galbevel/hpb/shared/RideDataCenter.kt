/*
 * Groups ride-screen constants with stateless helpers used around the ride UI. It holds the
 * integer ids of ride data fields and sentinel values, computes elevation gain and loss from
 * sampled elevations, and grades GPS quality. It also converts images to and from Base64, scales
 * bitmaps, builds a WorkManager network constraint, turns data-field views into a Bundle, and maps
 * navigation maneuver type strings to icons and text. The object holds no mutable state, so its
 * helpers can be called in any order.
 */
package com.galbevel.hpb.shared

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Base64
import android.widget.TextView
import androidx.work.Constraints
import androidx.work.NetworkType
import com.galbevel.hpb.shared.widget.RideDataBlock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import kotlin.math.roundToInt

object RideDataCenter {

    /**
     * Ids of the ride data fields. toBundle writes the same numbers for clock through remaining
     * range, so the two must change together.
     */
    const val RIDE_DISTANCE = 3
    const val SPEED = 4
    const val RIDE_TIME = 2
    const val CLOCK = 0
    const val ELEVATION = 1
    const val CADENCE = 6
    const val POWER = 5
    const val MILEAGE = 11
    const val TORQUE = 9
    const val BATTERY = 7
    const val REMAINING_RANGE = 8
    const val MAX_SPEED = 13
    const val ASSIST_MODE = 16
    const val ASSIST_CURRENT = 10
    const val CONNECTION = 14
    const val ERROR_CODE = 12
    const val GPS_STRENGTH = 15
    const val RIDE_ASSIST_MODE_OFF_RANGE = 999
    /**
     * Sentinel values marking a reading as unavailable, each typed as the Double, Int or Float
     * that its reading uses.
     */
    const val INVALID_SPEED = 999999.0
    const val INVALID_ELEVATION = 999999
    const val INVALID_CADENCE = 999.9f
    const val INVALID_POWER = 999.9f
    const val INVALID_BATTERY = 999999
    const val INVALID_TRIP_DISTANCE = 999.9f
    const val INVALID_MILEAGE = 999999
    const val CHART_TEXT_SIZE = 10f
    const val CHART_ANIMATION_X_DURATION = 700
    const val RIDE_MY_LOCATION_MODE_MY_LOCATION = 0
    const val RIDE_MY_LOCATION_MODE_BEARING = 2
    const val RIDE_UI_MODE_DATA = 2
    const val RIDE_UI_MODE_MIX = 0
    const val RIDE_DATA_INVALID_VALUE = "-"
    const val LOCATION_PERMISSION_REQUEST_CODE = 555

    const val NAVIGATION_ROUTE = "route"
    const val RIDE = "ride"
    const val IGNORE_STREAM = "resume_ignore"

    const val STARTED_AT = "startedAt"
    const val ACTIVITY_TYPE = "activity_type"
    const val PLANNED_DISTANCE = "planned_distance_km"

    const val PLAN_SUMMARY_DISTANCE = 51
    const val PLAN_SUMMARY_TIME = 52
    const val PLAN_ELEVATION_DIFF = 53

    /**
     * These UUIDs are parsed when the object is first initialised, and a malformed string here
     * would make UUID.fromString throw and fail that initialisation.
     */
    val SG_DFU_SERVICE: UUID = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB")

    val RC_SERVICE_CHARACTERISTIC: UUID =
        UUID.fromString("4D500001-4745-5630-3031-E50E24DCCA9E")
    val RC_NOTIFICATION_CHARACTERISTIC: UUID =
        UUID.fromString("4D500003-4745-5630-3031-E50E24DCCA9E")
    val RC_WRITE_CHARACTERISTIC: UUID =
        UUID.fromString("4D500002-4745-5630-3031-E50E24DCCA9E")

    // 計算爬升和下降
    fun calculateElevationGain(data: List<Int>): Pair<Int, Int> {
        // Fewer than three samples, or all samples equal (every one matches the maximum), yield no
        // gain or loss. An empty list stops at the size check, so maxOrNull is never null here.
        if (data.size < 3 || data.all { it == data.maxOrNull() }) {
            return Pair(0,0)
        }
        val filtered = mutableListOf<Int>()
        // Keeps each sample whose rise from the previous one is under 10, dropping sudden upward
        // jumps, while falls of any size are kept. The first sample is never added because it has
        // no predecessor.
        data.zipWithNext { prev: Int, curr: Int ->
            if (curr - prev < 10) {
                filtered.add(curr)
            }
        }
        // Trailing samples that do not fill a window of 5 are ignored. For example
        // [100,101,102,103,104,105,110,111,112,113,114] filters to 101..105 and 110..114, which
        // average 103 and 112, giving gain 9 and loss 0.
        var gain = 0
        var loss = 0
        // average every full window of 5 samples, then sum the rises and drops between windows
        filtered.windowed(5, 5).map { it.average().roundToInt() }.zipWithNext { prev: Int, curr: Int ->
            if (prev < curr) {
                gain += curr - prev
            } else {
                // Equal consecutive averages also land here and add 0 to loss.
                loss += prev - curr
            }
        }
        return Pair(gain, loss)
    }

    /**
     * Grades reception as 0 with no satellites in use, 2 with more than two satellites and cn0
     * outside 0..30 inclusive, and 1 otherwise. For example 3 satellites at 35 give 2, 3 at 25
     * give 1, and 2 at 40 give 1.
     */
    fun determineGpsLevel(usedSatellites: Int, cn0: Float): Int {
        return if (usedSatellites == 0) {
            0
        } else if (usedSatellites > 2 && cn0 !in 0f..30f) {
            2
        } else {
            1
        }
    }

    /**
     * Reads the file into a buffer sized by available() and encodes it with Base64.DEFAULT, which
     * inserts line breaks. Any failure is logged and an empty string is returned, so callers
     * cannot tell a failed read from an empty file.
     */
    fun convertImageFileToBase64(imageFile: File): String {
        try {
            val buffer = FileInputStream(imageFile).use { f ->
                val size = f.available()
                val bytes = ByteArray(size)
                f.read(bytes, 0, bytes.size)
                bytes
            }
            return Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return ""
    }

    /**
     * Decodes a Base64 string into a bitmap at half width and half height, because inSampleSize 2
     * subsamples the pixels. Returns null when decoding throws, after logging the message to
     * Crashlytics, and BitmapFactory also returns null for bytes it cannot decode.
     */
    fun String.toBitMap(): Bitmap? {
        return try {
            val encodeByte = Base64.decode(this, Base64.DEFAULT)
            val options = BitmapFactory.Options()
            options.inSampleSize = 2
            BitmapFactory.decodeByteArray(
                encodeByte,
                0,
                encodeByte.size,
                options,
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            throwable.message?.let { message ->
                FirebaseCrashlytics.getInstance().log(message)
            }
            null
        }
    }

    /**
     * WorkManager constraint that holds work until a connected network is available.
     */
    fun getNetworkConstraint(): Constraints {
        val builder = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
        return builder.build()
    }

    /**
     * Maps each block's tag to the numeric id of the field its header shows by matching the
     * localized header text against string resources. Each tag must be a String or the cast
     * throws, and a header matching no listed field throws IllegalArgumentException. When blocks
     * share a tag, the last one overwrites the others.
     */
    fun List<RideDataBlock>.toBundle(): Bundle {
        val bundle = Bundle()
        forEach { block ->
            val identity = block.tag as String
            val header = block.findViewById<TextView>(R.id.tv_data_field_type).text
            val value = when {
                header == block.context.getString(R.string.data_fields_clock) -> 0
                header == block.context.getString(R.string.data_fields_elevation) -> 1
                header == block.context.getString(R.string.data_fields_riding_time) -> 2
                header == block.context.getString(R.string.data_fields_riding_distance) -> 3
                header == block.context.getString(R.string.data_fields_speed) -> 4
                header == block.context.getString(R.string.data_fields_cadence) -> 6
                header == block.context.getString(R.string.data_fields_power) -> 5
                header == block.context.getString(R.string.data_fields_battery) -> 7
                header == block.context.getString(R.string.data_fields_remaining_range) -> 8
                else -> throw IllegalArgumentException("Unknown data field type.")
            }
            bundle.putInt(identity, value)
        }
        return bundle
    }

    /**
     * Shrinks the bitmap so its longer side equals threshold while keeping the aspect ratio, or
     * returns the same bitmap when the longer side is already within threshold. For example
     * 4000x3000 with threshold 1000 becomes 1000x750, and 800x1200 becomes 666x1000 because the
     * division truncates.
     */
    fun getScaledDownBitmap(
        bitmap: Bitmap,
        threshold: Int,
        isNecessaryToKeepOrig: Boolean,
    ): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        var newWidth = width
        var newHeight = height
        if (width > height && width > threshold) {
            newWidth = threshold
            newHeight = (height.toFloat() * newWidth / width).toInt()
        }
        if (width > height && width <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap
        }
        if (width < height && height > threshold) {
            newHeight = threshold
            newWidth = (width.toFloat() * newHeight / height).toInt()
        }
        if (width < height && height <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap
        }
        if (width == height && width > threshold) {
            newWidth = threshold
            newHeight = newWidth
        }
        return if (width == height && width <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            bitmap
        } else {
            getResizedBitmap(bitmap, newWidth, newHeight, isNecessaryToKeepOrig)
        }
    }

    /**
     * Scales bm to the requested size through a scale matrix, without filtering. Unless
     * isNecessaryToKeepOrig is true, the source is recycled afterwards, so the caller must not
     * draw or read bm again.
     */
    fun getResizedBitmap(
        bm: Bitmap,
        newWidth: Int,
        newHeight: Int,
        isNecessaryToKeepOrig: Boolean,
    ): Bitmap? {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(
            bm, 0, 0, width, height, matrix, false,
        )
        if (!isNecessaryToKeepOrig) {
            bm.recycle()
        }
        return resizedBitmap
    }

    /**
     * Maps a maneuver type string to its small icon. Any unknown type falls back to the straight
     * icon, and off-route uses the cancel icon.
     */
    fun transformManeuverSmallIcon(type: String): Int = when (type) {
        "straight" -> R.drawable.straight_s
        "turn-left" -> R.drawable.turn_left_s
        "turn-right" -> R.drawable.turn_right_s
        "turn-slight-left" -> R.drawable.slight_left_s
        "turn-slight-right" -> R.drawable.slight_right_s
        "turn-sharp-left" -> R.drawable.sharp_left_s
        "turn-sharp-right" -> R.drawable.sharp_right_s
        "uturn-left" -> R.drawable.uturn_left_s
        "uturn-right" -> R.drawable.uturn_right_s
        "ramp-left" -> R.drawable.ramp_left_s
        "ramp-right" -> R.drawable.ramp_right_s
        "merge" -> R.drawable.merge_s
        "fork-left" -> R.drawable.fork_left_s
        "fork-right" -> R.drawable.fork_right_s
        "roundabout-right" -> R.drawable.roundabout_right_s
        "roundabout-left" -> R.drawable.roundabout_left_s
        "route-finish" -> R.drawable.route_finish_s
        "off-route" -> R.drawable.ic_cancel
        else -> R.drawable.straight_s
    }

    /**
     * Same mapping for the large icons, with its own off-route icon and the same straight
     * fallback.
     */
    fun transformManeuverBigIcon(type: String): Int = when (type) {
        "straight" -> R.drawable.straight_b
        "turn-left" -> R.drawable.turn_left_b
        "turn-right" -> R.drawable.turn_right_b
        "turn-slight-left" -> R.drawable.slight_left_b
        "turn-slight-right" -> R.drawable.slight_right_b
        "turn-sharp-left" -> R.drawable.sharp_left_b
        "turn-sharp-right" -> R.drawable.sharp_right_b
        "uturn-left" -> R.drawable.uturn_left_b
        "uturn-right" -> R.drawable.uturn_right_b
        "ramp-left" -> R.drawable.ramp_left_b
        "ramp-right" -> R.drawable.ramp_right_b
        "merge" -> R.drawable.merge_b
        "fork-left" -> R.drawable.fork_left_b
        "fork-right" -> R.drawable.fork_right_b
        "roundabout-right" -> R.drawable.roundabout_right_b
        "roundabout-left" -> R.drawable.roundabout_left_b
        "route-finish" -> R.drawable.route_finish_b
        "off-route" -> R.drawable.out_of_route_b
        else -> R.drawable.straight_b
    }

    /**
     * Maps the same type strings to localized instruction text from this Context, and unknown
     * types read as straight.
     */
    fun Context.transformManeuverText(type: String): String = when (type) {
        "straight" -> getString(R.string.maneuver_straight)
        "turn-left" -> getString(R.string.maneuver_turn_left)
        "turn-right" -> getString(R.string.maneuver_turn_right)
        "turn-slight-left" -> getString(R.string.maneuver_slight_left)
        "turn-slight-right" -> getString(R.string.maneuver_slight_right)
        "turn-sharp-left" -> getString(R.string.maneuver_sharp_left)
        "turn-sharp-right" -> getString(R.string.maneuver_sharp_right)
        "uturn-left" -> getString(R.string.maneuver_uturn_left)
        "uturn-right" -> getString(R.string.maneuver_uturn_right)
        "ramp-left" -> getString(R.string.maneuver_ramp_left)
        "ramp-right" -> getString(R.string.maneuver_ramp_right)
        "merge" -> getString(R.string.maneuver_merge)
        "fork-left" -> getString(R.string.maneuver_fork_left)
        "fork-right" -> getString(R.string.maneuver_fork_right)
        "roundabout-right" -> getString(R.string.maneuver_roundabout_right)
        "roundabout-left" -> getString(R.string.maneuver_roundabout_left)
        "route-finish" -> getString(R.string.maneuver_route_finished)
        "off-route" -> getString(R.string.maneuver_out_of_route)
        else -> getString(R.string.maneuver_straight)
    }
}
