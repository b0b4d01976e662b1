/*
 * Holds stateless helpers for navigation screens. They convert images between Base64 text and
 * bitmaps, map maneuver type strings to icons and text, grade a GPS fix from satellite data, and
 * total climb and descent from altitude readings. Every lookup falls back to the straight-ahead
 * resource for unknown types. The Base64 helpers log failures and return null or an empty string
 * rather than throwing.
 */
package app.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import kotlin.math.abs
import kotlin.math.roundToInt
import logging.Logger.logError

object NavigationUtils {
    /**
     * Decodes the receiver as Base64 and then as an image, returning null when either step fails.
     */
    fun String.decodeBase64ToBitmap(): Bitmap? {
        return try {
            val decodedString: ByteArray = Base64.decode(this, Base64.DEFAULT)
            val options = BitmapFactory.Options().apply {
                // A sample size of 2 halves both width and height, so the bitmap holds a quarter
                // of the source pixels.
                inSampleSize = 2
            }

            // BitmapFactory returns null, rather than throwing, when the bytes are not a decodable
            // image.
            BitmapFactory.decodeByteArray(
                decodedString, 0,
                decodedString.size, options
            )
        } catch (ignore: Throwable) {
            // Reached when Base64.decode rejects malformed input, among other failures. The
            // message goes to Crashlytics only when it is non-null.
            logError(ignore)
            ignore.message?.let {
                FirebaseCrashlytics.getInstance().log(it)
            }
            null
        }
    }

    /**
     * Unknown or misspelled types fall back to the straight-ahead icon, so the result is never an
     * invalid resource id.
     */
    fun getManeuverLargeIcon(type: String): Int {
        return when (type) {
            "turn-slight-left" -> R.drawable.slight_left_b
            "uturn-left" -> R.drawable.uturn_left_b
            "ramp-right" -> R.drawable.ramp_right_b
            "roundabout-left" -> R.drawable.roundabout_left_b
            "turn-sharp-right" -> R.drawable.sharp_right_b
            "ramp-left" -> R.drawable.ramp_left_b
            "turn-right" -> R.drawable.turn_right_b
            "merge" -> R.drawable.merge_b
            "uturn-right" -> R.drawable.uturn_right_b
            "fork-left" -> R.drawable.fork_left_b
            "turn-slight-right" -> R.drawable.slight_right_b
            "turn-sharp-left" -> R.drawable.sharp_left_b
            "route-finish" -> R.drawable.route_finish_b
            "roundabout-right" -> R.drawable.roundabout_right_b
            "turn-left" -> R.drawable.turn_left_b
            "off-route" -> R.drawable.out_of_route_b
            "fork-right" -> R.drawable.fork_right_b
            "straight" -> R.drawable.straight_b
            else -> R.drawable.straight_b
        }
    }

    /**
     * The off-route type uses a cancel icon here rather than a small variant of its large icon.
     */
    fun getManeuverSmallIcon(type: String): Int {
        return when (type) {
            "turn-slight-left" -> R.drawable.slight_left_s
            "uturn-left" -> R.drawable.uturn_left_s
            "ramp-right" -> R.drawable.ramp_right_s
            "roundabout-left" -> R.drawable.roundabout_left_s
            "turn-sharp-right" -> R.drawable.sharp_right_s
            "ramp-left" -> R.drawable.ramp_left_s
            "turn-right" -> R.drawable.turn_right_s
            "merge" -> R.drawable.merge_s
            "uturn-right" -> R.drawable.uturn_right_s
            "fork-left" -> R.drawable.fork_left_s
            "turn-slight-right" -> R.drawable.slight_right_s
            "turn-sharp-left" -> R.drawable.sharp_left_s
            "route-finish" -> R.drawable.route_finish_s
            "roundabout-right" -> R.drawable.roundabout_right_s
            "turn-left" -> R.drawable.turn_left_s
            "off-route" -> R.drawable.ic_cancel
            "fork-right" -> R.drawable.fork_right_s
            "straight" -> R.drawable.straight_s
            else -> R.drawable.straight_s
        }
    }

    /**
     * Needs a Context only to resolve string resources. Unmatched types read as the straight-ahead
     * text.
     */
    fun Context.getManeuverText(type: String): String {
        return when (type) {
            "turn-slight-left" -> this.getString(StringIds.maneuver_slight_left)
            "uturn-left" -> this.getString(StringIds.maneuver_uturn_left)
            "ramp-right" -> this.getString(StringIds.maneuver_ramp_right)
            "roundabout-left" -> this.getString(StringIds.maneuver_roundabout_left)
            "turn-sharp-right" -> this.getString(StringIds.maneuver_sharp_right)
            "ramp-left" -> this.getString(StringIds.maneuver_ramp_left)
            "turn-right" -> this.getString(StringIds.maneuver_turn_right)
            "merge" -> this.getString(StringIds.maneuver_merge)
            "uturn-right" -> this.getString(StringIds.maneuver_uturn_right)
            "fork-left" -> this.getString(StringIds.maneuver_fork_left)
            "turn-slight-right" -> this.getString(StringIds.maneuver_slight_right)
            "turn-sharp-left" -> this.getString(StringIds.maneuver_sharp_left)
            "route-finish" -> this.getString(StringIds.maneuver_route_finished)
            "roundabout-right" -> this.getString(StringIds.maneuver_roundabout_right)
            "turn-left" -> this.getString(StringIds.maneuver_turn_left)
            "off-route" -> this.getString(StringIds.maneuver_out_of_route)
            "fork-right" -> this.getString(StringIds.maneuver_fork_right)
            "straight" -> this.getString(StringIds.maneuver_straight)
            else -> {
                this.getString(StringIds.maneuver_straight)
            }
        }
    }

    /**
     * Returns 0, 1 or 2. For example, 0 satellites gives 0; 3 satellites with cn0 35 gives 2; 3
     * satellites with cn0 25 gives 1; 2 satellites gives 1 whatever the signal.
     */
    fun getGpsFixQuality(usedSatellites: Int, cn0: Float): Int {
        return when {
            usedSatellites == 0 -> 0 // No GPS
            // A negative cn0 also falls outside 0..30 and counts toward the higher grade.
            usedSatellites > 2 && cn0 !in 0f..30f -> 2
            else -> 1
        }
    }

    /**
     * Reads the file into a buffer sized by available() with a single read call, then
     * Base64-encodes it. Any failure yields an empty string.
     */
    fun encodeFileToBase64(imageFile: File): String {
        return try {
            val inputStream = FileInputStream(imageFile)
            // The inner try/finally closes the stream even when the read throws.
            val buffer = try {
                ByteArray(inputStream.available()).also { inputStream.read(it, 0, it.size) }
            } finally {
                inputStream.close()
            }
            Base64.encodeToString(buffer, Base64.DEFAULT)
        } catch (ignore: Throwable) {
            logError(ignore)
            ""
        }
    }

    /**
     * Returns (gain, loss) as positive totals.
     */
    fun calculateElevationGainLoss(data: List<Int>): Pair<Int, Int> {
        val mIdealDelta = 3
        val mMaxDelta = 11
        val mInputData = mutableListOf<Int>()
        var elevationGain = 0
        var elevationLoss = 0
        // Fewer than three readings gives (0, 0).
        if (data.size < 3) {
            return elevationGain to elevationLoss
        }
        // Keep readings whose change from the previous reading is within range
        data.zipWithNext { previous, element ->
            val delta = abs(element - previous)
            // Keeps only steps of 3 to 10 units. For [100, 104, 120, 125] the deltas are 4, 16 and
            // 5, so 104 and 125 are kept and 120 is dropped. The first reading is never added
            // itself.
            if (delta >= mIdealDelta && delta < mMaxDelta) {
                mInputData.add(element)
            }
        }

        // Average non-overlapping windows of five readings
        val smoothed = mInputData.windowed(5, 5)
            .map { points ->
                points.average().roundToInt()
            }
        // mapIndexed serves only for its side effects, comparing each window average with the one
        // before.
        smoothed.mapIndexed { index, element ->
            if (index == 0) return@mapIndexed
            val diff = element - smoothed[index - 1]
            if (diff > 0) {
                elevationGain += diff
            } else {
                // A non-positive diff is subtracted, so loss grows. For smoothed [100, 104, 101],
                // gain is 4 and loss is 3.
                elevationLoss -= diff
            }
        }
        return elevationGain to elevationLoss
    }
}
