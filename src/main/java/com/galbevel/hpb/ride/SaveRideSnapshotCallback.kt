/*
 * Handles a finished map snapshot by writing it as a PNG to the given file. Whether or not the
 * write succeeds, it then frees the bitmap, re-enables the my-location layer, reads the save
 * sheet's title and description, encodes the file to Base64 and asks the view model to create a
 * ride summary keyed by the service's ride id.
 */
package com.galbevel.hpb.ride

import android.graphics.Bitmap
import android.widget.TextView
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.RideDataCenter
import com.galbevel.hpb.shared.checkingLocationPermissionFirst
import com.google.android.libraries.maps.GoogleMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class SaveRideSnapshotCallback(
    private val file: File,
    private val service: RideService,
    private val activity: RideActivity
) : GoogleMap.SnapshotReadyCallback {

    override fun onSnapshotReady(bitmap: Bitmap?) {
        // Creates the target file when it is absent; the stream below overwrites an existing file.
        if (!file.exists()) file.createNewFile()
        try {
            FileOutputStream(file).use { out ->
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: IOException) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // This runs in finally, so the summary is still attempted when writing the image
            // failed.
            bitmap?.recycle()
            activity.checkingLocationPermissionFirst {
                activity.googleMap?.isMyLocationEnabled = true
            }

            // pass data to view model
            val title = activity.saveRideSheetView?.findViewById<TextView>(R.id.input_title)?.text.toString()
            val description = activity.saveRideSheetView?.findViewById<TextView>(R.id.input_description)?.text.toString()
            val imageString = RideDataCenter.convertImageFileToBase64(file)

            // A ride id of 0 skips the summary; any other value is used as the ride's start time
            // in epoch milliseconds.
            service.rideId.takeIf { it != 0L }?.also { startTime ->
                val local = Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault())
                val hour = local.hour
                // a blank title falls back to one named after the time of day the ride started
                val rideTitle = if (title.isBlank()) {
                    // Local hours 6–11 give morning, 12–20 afternoon and 21–5 night, so a ride
                    // starting at 14:30 local gets the afternoon title.
                    when (hour) {
                        in 6..11 -> activity.getString(R.string.morning_ride)
                        in 12..20 -> activity.getString(R.string.afternoon_ride)
                        else -> activity.getString(R.string.night_ride)
                    }
                } else {
                    title
                }
                // a blank description falls back to the title
                val rideDescription = if (description.isBlank()) {
                    rideTitle
                } else {
                    description
                }
                activity.rideViewModel.createRideSummary(startTime, rideTitle,
                    rideDescription, imageString, emptyList())
            }
        }
    }
}
