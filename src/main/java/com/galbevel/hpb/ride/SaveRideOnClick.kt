/*
 * Handles the click by starting a loading indicator, fitting the map camera to the saved ride's
 * route and requesting a map snapshot. The snapshot goes to a PNG in app storage named from the
 * user sub and the ride id. Route points come from the summary's encoded polyline, and the camera
 * is moved to their bounds before the snapshot is requested. Any exception along the way is logged
 * through Timber and recorded to Crashlytics rather than propagated.
 */
package com.galbevel.hpb.ride

import android.view.View
import com.galbevel.hpb.api.R
import com.galbevel.hpb.shared.checkingLocationPermissionFirst
import com.galbevel.hpb.shared.model.RideSummaryModel
import com.galbevel.hpb.shared.widget.LoadingFrameLayout
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import timber.log.Timber
import java.io.File
import kotlin.math.roundToInt

class SaveRideOnClick(
    private val activity: RideActivity,
    private val model: RideSummaryModel
): (View) -> Unit {
    override fun invoke(view: View) {
        runCatching {
            activity.saveRideSheetView?.findViewById<LoadingFrameLayout>(
                R.id.loading
            )?.setStartLoading(true)
            val rideService = activity.serviceConnection?.service as RideService?
            if (rideService != null) {
                val snapshotFile = File(
                    activity.filesDir.absolutePath,
                    "${activity.preferenceStore.userSub}-${rideService.rideId}.png"
                )
                if (!snapshotFile.exists()) {
                    snapshotFile.createNewFile()
                }
                activity.googleMap?.clear()
                val builder = LatLngBounds.builder()
                // A null polyline throws here, while a polyline that decodes to no points makes
                // builder.build() throw instead; runCatching catches both.
                model.polyline?.let {
                    PolyUtil.decode(it).forEach { latLng ->
                        builder.include(latLng)
                    }
                } ?: throw NoRoutePointsException("Empty polyline from database")
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    activity.resources.displayMetrics.heightPixels.times(0.12).roundToInt()
                )
                // moveCamera returns Unit, so the elvis branch only throws when there is no map.
                activity.googleMap?.moveCamera(cameraUpdate)
                    ?: throw NoRoutePointsException("Empty polyline from database")
                activity.checkingLocationPermissionFirst(DisableMyLocationAction(activity))
                activity.googleMap?.snapshot(SaveRideSnapshotCallback(snapshotFile, rideService, activity))
            }
        }.getOrElse {
            Timber.e(it)
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
