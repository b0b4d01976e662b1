/*
 * Reacts to the result of the navigation mode command. On success it saves the chosen route, opens
 * RideActivity with the start time, ride source and planned distance, then finishes the planning
 * activity and closes the dialog. A negative result is only logged.
 */
package com.galbevel.hpb.plan

import android.content.DialogInterface
import android.content.Intent
import com.galbevel.hpb.ride.RideActivity
import android.widget.TextView
import androidx.lifecycle.Observer
import com.GiantGroup.app.TorlaNix2.R
import com.galbevel.hpb.shared.model.RideSource
import com.galbevel.hpb.shared.Resource
import app.model.ConnectionState
import org.threeten.bp.Instant
import java.math.RoundingMode

class NavigationEventObserver(
    private val listener: NavigationClickListener,
    private val di: DialogInterface
) : Observer<Resource<Boolean>> {

    override fun onChanged(t: Resource<Boolean>) {
        // Only unhandled events with Success status are acted on; any other status leaves the
        // dialog open.
        if (!t.hasBeenHandled && t.status == ConnectionState.Success) {
            t.getContentIfNotHandled()?.also { success ->
                if (success) {
                    timber.log.Timber.d("Navigation mode event success")

                    // The same timestamp goes to the saved route and to the intent extra, so both
                    // record the same start.
                    val startedAt = Instant.now().toEpochMilli()

                    // Uses the first leg's distance value, or 0 when the route has no legs or no
                    // distance.
                    val distanceMetre = listener.route.legs?.firstOrNull()?.distance?.value ?: 0
                    // FLOOR at scale 1 truncates rather than rounds, so 12.37 becomes 12.3.
                    val distanceKm = listener.fragment.measure.mToKm(distanceMetre)
                        .toBigDecimal().setScale(1, RoundingMode.FLOOR).toFloat()

                    listener.fragment.rideViewModel.saveRouteAndStart(
                        listener.route,
                        startedAt,
                        listener.fragment.requireView().findViewById<TextView>(R.id.tv_search_waypoint_b).text.toString()
                    )

                    val rideIntent = Intent(listener.fragment.requireActivity(), RideActivity::class.java)
                    rideIntent.putExtra("startedAt", startedAt)
                    rideIntent.putExtra("activity_type", RideSource.Navigation)
                    rideIntent.putExtra("planned_distance_km", distanceKm)
                    listener.fragment.startActivity(rideIntent)
                    listener.fragment.requireActivity().finish()
                    di.dismiss()
                } else {
                    timber.log.Timber.d("Navigation mode event success but result is negative.")
                }
            }
        }
    }
}
