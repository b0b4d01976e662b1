/*
 * Turns a stream of device locations into turn-by-turn NavigationInstruction values for a stored
 * route, and writes single instructions to a connected bike. startNavigation sets the shared
 * navigating flag and combines the location flowable with the route legs from routeLegRepository
 * in findFirstStepOfLegsObservable. That step checks that the rider is on or within 150 m of a
 * step, publishes the step polylines to LiveData, and maps each pair through
 * buildNavigationInstruction. sendInstructionToBike clamps one instruction's distances and writes
 * the encoded bytes over statefulConnection. replanRoute disposes all tracked subscriptions, then
 * plans and stores a new route from the last known location to the old destination. navigating
 * gates the location stream and is cleared whenever that stream terminates or the rider is too far
 * away.
 */
package app.navigation

import android.content.Context
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.api.R
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase
import com.galbevel.hpb.ride.UserAwayStartLocationException
import com.galbevel.hpb.shared.Resource
import com.galbevel.hpb.shared.Scheduler
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.RouteLegRepository
import com.galbevel.hpb.shared.domain.StatefulConnection
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.model.NavigationInstruction
import com.galbevel.hpb.shared.model.NavigationRouteLeg
import com.galbevel.hpb.shared.model.NavigationRouteLegStep
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.Pair
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

class NavigationManager(
    private val statefulConnection: StatefulConnection,
    private val scheduler: Scheduler,
    private val context: Context,
    private val measure: Measure,
    private val preferenceStore: PreferenceStore,
    private val googleMapPlatformApi: GoogleMapPlatformApi,
    private val routeLegRepository: RouteLegRepository,
    private val routeLegMapperUseCase: RouteLegMapperUseCase,
    private val fusedLocationClient: FusedLocationProviderClient,
    private val giantBleDataTransmission: GiantBleDataTransmission
) {
    /**
     * Holds the tracked subscriptions: bike writes, replan jobs and anything passed to
     * addDisposable. clear() in dispose() disposes them but leaves the container usable for later
     * adds.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Most recent bike write, kept so that a finished write can be removed from disposables before
     * the next one is added.
     */
    private var lastWriteDisposable: Disposable? = null
    /**
     * Template that every returned instruction is copied from, so any field a branch does not set
     * keeps this value.
     */
    val defaultInstruction = NavigationInstruction(
        maneuver = "start-route",
        maneuverNext = "straight"
    )
    /**
     * Shared flag: startNavigation sets it, the location filter reads it, and the combiner,
     * doOnTerminate and the replan subscriber update it. While it is false, new locations are
     * dropped before they reach the combiner.
     */
    val navigating = AtomicBoolean()

    /**
     * Lets callers tie their own subscriptions to this manager, so that dispose() and replanRoute
     * also cancel them.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Classifies the location against the first leg's steps and builds one instruction. The legs
     * list must not be empty, since first() throws on an empty list. A location counts as on a
     * step when it lies within 20 m of that step's decoded polyline, and the earliest matching
     * step wins. The result takes one of five shapes: off-route, arrived, finishing the last step,
     * on the second-to-last step, or on any earlier step.
     */
    private fun buildNavigationInstruction(location: LatLng,
                                           steps: List<NavigationRouteLeg>): NavigationInstruction{
        // Only the first leg is read here; any later legs are ignored.
        val stepsOflegs = steps.first().steps
        Timber.d("=============== Navigation update =======================")
        stepsOflegs?.let {
            //get current nearby step.
            val inStepIndex = stepsOflegs.indexOfFirst {
                // With geodesic false, path segments are treated as rhumb lines; 20.0 is the
                // tolerance in meters.
                step -> PolyUtil.isLocationOnPath(location, PolyUtil.decode(step.polyline),
                false, 20.0)
            }
            val onStep = inStepIndex != -1
            Timber.d("Navigation: User is currently on the step $onStep, index: $inStepIndex")
            // step the user is currently following.
            var currentNearByStep: NavigationRouteLegStep? = null
            // indexOfFirst gives -1 when no step is within 20 m, which is the off-route case.
            if (inStepIndex > stepsOflegs.lastIndex || inStepIndex < 0) {
                Timber.d("Navigation: user is not on any of the step, wait for user rejoining" +
                        " the step.")
                // Gap to the nearest step's straight start-to-end segment, used in the off-route
                // totals.
                val nearestD = distanceToNearestStep(location, stepsOflegs)
                // The off-route total is the whole first leg's distance plus the gap to the
                // nearest step. For example, steps of 300 m and 500 m with a 40.4 m gap give 800 +
                // 40 = 840. With no steps the total stays 0.
                val distanceRemaining = if (findNearestStep(location, stepsOflegs) != null) {
                    try {
                        stepsOflegs.map { s -> s.distanceValue }.reduce { acc, d -> acc + d } +
                                nearestD.roundToInt()
                    } catch (ex: Throwable) {
                        Timber.e(ex)
                        0
                    }
                } else {
                    0
                }
                // reduce throws on an empty list; the catch turns that into 0 instead of failing
                // the stream.
                val totalTime = try {
                    stepsOflegs.map { s -> s.durationValue }.reduce { acc, time -> acc + time }
                } catch (ex: Throwable) {
                    Timber.e(ex)
                    0
                }
                val nearestDToString = distanceToNearestStep(location, stepsOflegs)

                // Off-route result: distanceLeft is the gap to the nearest step (0.0 if there is
                // none), and both the unit and speed strings are formatted with a zero value.
                return defaultInstruction.copy(
                    maneuver = "off-route",
                    maneuverNext = "off-route",
                    htmlInstruction = "",
                    distanceLeft = nearestDToString,
                    distanceTotalLeft = distanceRemaining,
                    timeToArrival = totalTime,
                    distanceLeftSpannable = SpannableString(context.getString(
                        if (preferenceStore.isMetric) {
                            R.string.ride_unit_distance_metric
                        } else {
                            R.string.ride_unit_distance_imperial
                        }, "0"
                    )),
                    currentSpeed = SpannableString(context.getString(
                        if (preferenceStore.isMetric) {
                            R.string.ride_unit_speed_metric
                        } else {
                            R.string.ride_unit_speed_imperial
                        }, "0"
                    )), currentLatitude = location.latitude, currentLongitude = location.longitude,
                    isAwayFromStep = true
                )
            }
            // From here on, inStepIndex is a valid index, because the off-route case has already
            // returned.
            currentNearByStep = stepsOflegs[inStepIndex]

            val currentNearByStepLocation = LatLng(currentNearByStep.startLatitude,
                currentNearByStep.startLongitude)
            val currentNearByStepEndLocation = LatLng(currentNearByStep.endLatitude,
                currentNearByStep.endLongitude)
            Timber.d("Navigation: currently on index:$inStepIndex of steps, total: ${stepsOflegs.size}, $currentNearByStep")

            // Spherical distances in meters to the current step's start and end points.
            val distanceToNearByStepStartNode = SphericalUtil.computeDistanceBetween(location,
                currentNearByStepLocation)
            val distanceToNearByStepEndNode = SphericalUtil.computeDistanceBetween(location,
                currentNearByStepEndLocation)

            // These 10 m flags only feed the log lines below; the choice of branch uses other
            // thresholds.
            val reachedToCurrentNearByStepStartNode =
                distanceToNearByStepStartNode.compareTo(10.0) < 0
            val reachedToCurrentNearByStepEndNode =
                distanceToNearByStepEndNode.compareTo(10.0) < 0

            Timber.d("Navigation: distance to current step start location: " +
                    "$distanceToNearByStepStartNode meters, inside start node " +
                    "radius: $reachedToCurrentNearByStepStartNode")
            Timber.d("Navigation: distance to current step end location: " +
                    "$distanceToNearByStepEndNode meters, inside edn node " +
                    "radius: $reachedToCurrentNearByStepEndNode")

            // Under 1000 m the value stays in meters, or becomes feet when not metric. From 1000 m
            // up it becomes km or miles via measure, with the meters rounded first.
            val d = if (distanceToNearByStepEndNode < 1000.0) {
                val distancM = if (preferenceStore.isMetric) {
                    distanceToNearByStepEndNode.toFloat()
                } else {
                    measure.mToFeet(distanceToNearByStepEndNode.roundToInt()).toFloat()
                }
                distancM
            } else {
                val distance = if (preferenceStore.isMetric) {
                    measure.mToKm(distanceToNearByStepEndNode.roundToInt())
                } else {
                    measure.mToMiles(distanceToNearByStepEndNode.roundToInt())
                }
                distance.toFloat()
            }

            // FLOOR to one decimal, so 87.68 m shows as 87.6 and is never rounded up toward the
            // turn.
            val currentStepDistance = d.toBigDecimal().setScale(1, RoundingMode.FLOOR).toFloat()
            var distanceLeftWithUnitString: SpannableString

            // The same 1000 m split chooses between the short-distance and the long-distance unit
            // label.
            if (distanceToNearByStepEndNode < 1000.0) {
                //distance less than 1000 meters.
                val speedWord = context.getString(
                    if (preferenceStore.isMetric) {
                        R.string.ride_data_fields_elevation_unit_metric
                    } else {
                        R.string.ride_data_fields_elevation_unit_imperial
                    }
                )

                // %.1f uses the default locale, so the decimal separator may be a comma.
                val speedString = "%.1f".format(currentStepDistance) + " " + speedWord
                distanceLeftWithUnitString = SpannableString(speedString)
                // Shrinks the last character (metric) or the last 2 characters (imperial) to 0.8
                // size. The offsets assume the unit text has exactly that length.
                distanceLeftWithUnitString.setSpan(RelativeSizeSpan(0.8f),
                    distanceLeftWithUnitString.length - if (preferenceStore.isMetric) 1 else 2,
                    distanceLeftWithUnitString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                //distance  more than 1000 meters.
                val distanceWord = context.getString(
                    if (preferenceStore.isMetric) {
                        R.string.ride_data_fields_riding_distance_unit_metric
                    } else {
                        R.string.ride_data_fields_riding_distance_unit_imperial
                    }
                )

                val distanceString = "%.1f".format(currentStepDistance) + " " + distanceWord
                distanceLeftWithUnitString = SpannableString(distanceString)
                // Both unit systems shrink the last 2 characters here.
                distanceLeftWithUnitString.setSpan(RelativeSizeSpan(0.8f),
                    distanceLeftWithUnitString.length - 2, distanceLeftWithUnitString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            //if user has reached to the last step.
            if (inStepIndex == stepsOflegs.lastIndex) {
                Timber.d("Navigation: User is on the final step")
               // Arrival is declared within 20 m of the final step's end point, a wider radius
               // than the 10 m flags above.
               return if (distanceToNearByStepEndNode < 20.0) {
                   Timber.d("Navigation: User has arrived")
                   val distanceString = context.getString(
                       if (preferenceStore.isMetric) {
                           R.string.ride_unit_distance_metric
                       } else {
                           R.string.ride_unit_distance_imperial
                       }, 0.toString()
                   )
                   val spannableString = SpannableString(distanceString)
                   // The span offsets 2 here and 4 below are fixed character counts taken from the
                   // end of the formatted strings.
                   spannableString.setSpan(
                       RelativeSizeSpan(0.8f),
                       spannableString.length - 2,
                       spannableString.length,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
                   val speedString = context.getString(
                       if (preferenceStore.isMetric) {
                           R.string.ride_unit_speed_metric
                       } else {
                           R.string.ride_unit_speed_imperial
                       }, 0.toString()
                   )
                   val spannableSpeedString = SpannableString(speedString)
                   spannableSpeedString.setSpan(
                       RelativeSizeSpan(0.8f),
                       spannableSpeedString.length - 4,
                       spannableSpeedString.length,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
                   val arrivedHtmlInstruction = currentNearByStep.htmlInstructions

                   // Arrived result: empty maneuvers and zero time. The destination name and
                   // address come from the first leg, with a null address turned into an empty
                   // string.
                   defaultInstruction.copy(
                       maneuver = "",
                       maneuverNext = "",
                       htmlInstruction = arrivedHtmlInstruction,
                       distanceLeft = distanceToNearByStepEndNode,
                       distanceTotalLeft = distanceToNearByStepEndNode.roundToInt(),
                       timeToArrival = 0,
                       distanceLeftSpannable = spannableString,
                       currentSpeed = spannableSpeedString,
                       currentLatitude = location.latitude, currentLongitude = location.longitude,
                       bearing = computeBearing(currentNearByStepLocation,
                           currentNearByStepEndLocation),
                       isOnFinalStep = true,
                       isArrivedDestination = true,
                       destinationName = steps.first().destinationName,
                       destinationAddress =  steps.first().endAddress ?: ""
                   )
                } else {
                    // Still on the last step but more than 20 m from its end. The remaining
                    // distance is just the gap to that end, and the time is the whole step's
                    // duration.
                    defaultInstruction.copy(
                        maneuver = "route-finish",
                        maneuverNext = "",
                        htmlInstruction = currentNearByStep.htmlInstructions,
                        distanceLeft = distanceToNearByStepEndNode,
                        distanceTotalLeft = distanceToNearByStepEndNode.roundToInt(),
                        timeToArrival = stepsOflegs[inStepIndex].durationValue,
                        distanceLeftSpannable = distanceLeftWithUnitString,
                        currentLatitude = location.latitude, currentLongitude = location.longitude,
                        bearing = computeBearing(currentNearByStepLocation,
                            currentNearByStepEndLocation),
                        isOnFinalStep = true
                    )
                }
            }

            //if user has not reached to the last step? then
            if (inStepIndex <= stepsOflegs.lastIndex -2 && inStepIndex >= 0) {
                // next step.
                val nextStep = stepsOflegs[inStepIndex + 1]
                // This branch needs inStepIndex <= lastIndex - 2, so index + 1 and index + 2 both
                // exist. With 6 steps it covers indexes 0 to 3.
                val nextStepLocation = LatLng(nextStep.startLatitude, nextStep.startLongitude)
                val nextStepEndLocation = LatLng(nextStep.endLatitude, nextStep.endLongitude)

                // The distances to the next step's nodes are only logged; the instruction below
                // measures to the current step's end.
                val distanceToNextStepStartNode = SphericalUtil.computeDistanceBetween(location,
                    nextStepLocation)
                val distanceToNextStepEndNode = SphericalUtil.computeDistanceBetween(location,
                    nextStepEndLocation)

                val reachedToNextStepEndNode = distanceToNearByStepEndNode.compareTo(
                    10.0) < 0

                Timber.d("Navigation: distance to next step start node: " +
                        "$distanceToNextStepStartNode meters, inside start node " +
                        "radius: $reachedToCurrentNearByStepStartNode")
                Timber.d("Navigation: distance to next step end node: " +
                        "$distanceToNextStepEndNode meters, inside start node " +
                        "radius: $reachedToNextStepEndNode")
                Timber.d("Navigation: now follow ${nextStep.htmlInstructions}, next step maneuver: ${nextStep.maneuver}")

                // Exists by the branch condition and supplies the maneuver after the next one.
                val nextToNextStep = stepsOflegs[inStepIndex + 2]
                // subList's end is exclusive, so this covers index + 1 through lastIndex. With
                // 6 steps and index 2, that is steps 3, 4 and 5. The range is never empty here, so
                // reduce has input.
                val otherSteps = stepsOflegs.subList(inStepIndex+1, stepsOflegs.size)

                // The total left is the current step's remaining gap plus every later step.
                // Example: steps of 100, 200, 300, 400 and 500 m, index 1, and 50 m to the current
                // end. Steps 2 to 4 give 1200, so the total is 1250.
                val totalStepsDistanceLeft = try {
                    otherSteps.map { s -> s.distanceValue }.reduce{ acc, d -> acc + d } +
                            distanceToNearByStepEndNode.roundToInt()
                } catch (ex: Throwable) {
                    Timber.e(ex)
                    0
                }

                // Time sums only the later steps' durations; the current step's remaining time is
                // not added.
                val timeToArrival = try {
                    otherSteps.map { s -> s.durationValue }.reduce { acc, time -> acc + time }
                } catch (ex: Throwable) {
                    Timber.e(ex)
                    0
                }

                // Maneuvers fall back to straight when a step has none. htmlInstruction is not set
                // here, so it keeps the template's value.
                return defaultInstruction.copy(
                    maneuver = nextStep.maneuver ?: "straight",
                    maneuverNext = nextToNextStep.maneuver ?: "straight",
                    distanceLeft = distanceToNearByStepEndNode,
                    distanceTotalLeft = totalStepsDistanceLeft,
                    timeToArrival = timeToArrival,
                    distanceLeftSpannable = distanceLeftWithUnitString,
                    currentSpeed = SpannableString(""),
                    currentLatitude = location.latitude, currentLongitude = location.longitude,
                    bearing = computeBearing(currentNearByStepLocation, currentNearByStepEndLocation)
                )
            } else {
                // Reached only when inStepIndex is lastIndex - 1, so index + 1 is the final step.
                val nextStep = stepsOflegs[inStepIndex + 1]
                val nextStepLocation = LatLng(nextStep.startLatitude, nextStep.startLongitude)
                val nextStepEndLocation = LatLng(nextStep.endLatitude, nextStep.endLongitude)

                val distanceToNextStepStartNode = SphericalUtil.computeDistanceBetween(location,
                    nextStepLocation)
                val distanceToNextStepEndNode = SphericalUtil.computeDistanceBetween(location,
                    nextStepEndLocation)

                val reachedToNextStepEndNode = distanceToNearByStepEndNode.compareTo(10.0) < 0

                Timber.d("Navigation: distance to next step start node: $distanceToNextStepStartNode meters, inside start node radius: $reachedToCurrentNearByStepStartNode")
                Timber.d("Navigation: distance to next step end node: $distanceToNextStepEndNode meters, inside start node radius: $reachedToNextStepEndNode")
                Timber.d("Navigation: Now follow ${nextStep.htmlInstructions}, next step maneuver: ${nextStep.maneuver}, next will be the last step.")

                val currentNavigationStep = stepsOflegs[inStepIndex]

                // The total left is the final step's distance plus the gap to the current step's
                // end. It stays a Double until it is rounded at the return.
                val totalStepsDistanceLeft = try {
                    stepsOflegs[stepsOflegs.lastIndex].distanceValue + distanceToNearByStepEndNode
                } catch (ex: Throwable) {
                    Timber.e(ex)
                    0.0
                }

                // Time adds the final step's duration to the full duration of the current step.
                val timeToArrival = try {
                    stepsOflegs[stepsOflegs.lastIndex].durationValue + stepsOflegs[inStepIndex].durationValue

                } catch (ex: Throwable) {
                    Timber.e(ex)
                    0
                }
                // maneuverNext is fixed to route-finish because the next step is the last one.
                return defaultInstruction.copy(
                    maneuver = nextStep.maneuver ?: "straight",
                    maneuverNext = "route-finish",
                    htmlInstruction = currentNavigationStep.htmlInstructions,
                    distanceLeft = distanceToNearByStepEndNode,
                    distanceTotalLeft = totalStepsDistanceLeft.roundToInt(),
                    timeToArrival = timeToArrival,
                    distanceLeftSpannable = distanceLeftWithUnitString,
                    currentSpeed = SpannableString(""),
                    currentLatitude = location.latitude, currentLongitude = location.longitude,
                    bearing = computeBearing(currentNearByStepLocation,
                        currentNearByStepEndLocation)
                )
            }
        }
        // Reached only when the first leg's steps list is null.
        throw UserAwayStartLocationException("User is not near or on any steps.")
    }

    /**
     * Returns the distance from the current location to the nearest step, or 0.0 if there is none.
     */
    fun distanceToNearestStep(currentLocation: LatLng,
                              steps: List<NavigationRouteLegStep>?): Double {
        // Measures to the straight segment between the nearest step's start and end, not to its
        // polyline. A curved step can therefore read nearer or farther than it looks on the map.
        return findNearestStep(currentLocation, steps)?.let {
            PolyUtil.distanceToLine(
                currentLocation, LatLng(it.startLatitude, it.startLongitude),
                LatLng(it.endLatitude, it.endLongitude)
            )
        } ?: 0.0
    }

    /**
     * Disposes every tracked subscription but keeps the container, so later adds still work.
     */
    fun dispose() {
        Timber.d("dispose")
        disposables.clear()
    }

    /**
     * Find the first nearest step of leg to current user location
     * if user is not near any steps, throws UserAwayStartLocationException.
     */
    private fun findFirstStepOfLegsObservable(startedAt: Long, locationFlowable: Flowable<Location>):
            Flowable<Pair<LatLng, List<NavigationRouteLeg>>> {

        // combineLatest emits once both sources have a value, then again for each new location
        // while reusing the last legs. Locations are filtered on navigating as they arrive. An
        // exception thrown in the combiner ends the stream with an error, and doOnTerminate then
        // clears navigating on both completion and error.
        return Flowable.combineLatest(
            locationFlowable.filter { navigating.get() },
            routeLegRepository.getNavigationRouteLegs(preferenceStore.userSub, startedAt).toFlowable(),
            BiFunction<Location, List<NavigationRouteLeg>, Pair<LatLng, List<NavigationRouteLeg>>>
            { t1, t2 ->
                val result: Pair<LatLng, List<NavigationRouteLeg>>
                val location = LatLng(t1.latitude, t1.longitude)
                // The same 20 m on-path test as in buildNavigationInstruction. Null steps give -1,
                // and first() throws if no legs are stored.
                val wellNearbyStepIndex = t2.first().steps?.indexOfFirst { step ->
                    val decodedPath = PolyUtil.decode(step.polyline)
                    PolyUtil.isLocationOnPath(location, decodedPath,
                        false, 20.0)
                } ?: -1
                //if user's current location is not within any steps.
                if (wellNearbyStepIndex == -1) {
                    Timber.d("Navigation: User's current location is not within any steps, " +
                            "checking threshold of 150 meters")
                    val steps = t2.first().steps
                    val leastDistantStep = findNearestStep(location, steps)
                    leastDistantStep?.let {
                        val distance = PolyUtil.distanceToLine(location, LatLng(it.startLatitude,
                            it.startLongitude),
                            LatLng(it.endLatitude, it.endLongitude))
                        Timber.d("Navigation: User is away from nearMostStep $it about $distance meters")
                        // Off every path but within 150 m of the nearest step segment, the pair is
                        // still emitted and buildNavigationInstruction then returns the off-route
                        // instruction. Beyond 150 m the stream fails.
                        if (distance > 150.0) {
                            navigating.set(false)
                            throw UserAwayStartLocationException("User is not near or on any steps.")
                        } else {
                            result = Pair(location, t2)
                        }
                    } ?: run {
                        // findNearestStep returns null only for null or empty steps, so there is
                        // nothing to navigate.
                        Timber.d("Navigation: steps is empty try to re-plan a route.")
                        navigating.set(false)
                        throw UserAwayStartLocationException("Navigation: user is not near or on any steps.")
                    }
                } else {
                    navigating.set(true)
                    result = Pair(location, t2)
                }
                result
            }).doOnTerminate {
            Timber.d("Navigation: terminated, doOnTerminate() called")
            navigating.set(false)
        }
    }

    /**
     * Picks the step whose straight start-to-end segment lies closest to location by folding the
     * steps pairwise. Ties keep the earlier step, because <= favours the accumulator. A null or
     * empty list gives null.
     */
    private fun findNearestStep(location: LatLng, steps: List<NavigationRouteLegStep>?) :
            NavigationRouteLegStep? {
        return steps?.let { s ->
            s.takeIf {
                it.isNotEmpty() }?.reduce { acc, currentStep ->
                val distanceToAcc = PolyUtil.distanceToLine(location, LatLng(acc.startLatitude,
                    acc.startLongitude),
                    LatLng(acc.endLatitude, acc.endLongitude))
                val distanceToCurrentStep =
                    PolyUtil.distanceToLine(location, LatLng(currentStep.startLatitude,
                        currentStep.startLongitude),
                        LatLng(currentStep.endLatitude, currentStep.endLongitude))
                when {
                    distanceToAcc.compareTo(distanceToCurrentStep) <= 0 -> acc
                    else -> currentStep
                }
            }

        }
    }

    /**
     * Initial great-circle bearing from begin to end in degrees. It comes from atan2, so it lies
     * in -180 to 180 rather than 0 to 360. Example: begin (0, 0) and end (0, 1) give lng 1, a
     * second atan2 argument of 0 and a result of 90, due east; due west gives -90.
     */
    fun computeBearing(begin: LatLng, end: LatLng): Float {
        val lng = end.longitude - begin.longitude
        return Math.toDegrees(atan2(sin(Math.toRadians(lng)) * cos(Math.toRadians(end.latitude)),
            cos(Math.toRadians(begin.latitude)) * sin(Math.toRadians(end.latitude)) -
                    sin(Math.toRadians(begin.latitude))
                    * cos(Math.toRadians(end.latitude)) * cos(Math.toRadians(lng)))).toFloat()
    }

    /**
     * Returns a cold flowable: navigating is set now, but nothing runs until the caller
     * subscribes, and that subscription is not added to disposables here. Each emitted pair first
     * pushes the step polylines to routeStepsLiveData and then becomes an instruction. A
     * UserAwayStartLocationException from the combiner or from the map arrives downstream as an
     * error.
     */
    fun startNavigation(
        startedAt: Long, locationSubject: Flowable<Location>,
        routeStepsLiveData: MutableLiveData<Resource<List<String>>>
    ): Flowable<NavigationInstruction> {
        Timber.d("startNavigation")
        // Set before the flow is built, so the location filter lets values through once the flow
        // is subscribed.
        navigating.set(true)

        return findFirstStepOfLegsObservable(startedAt, locationSubject)
            .doOnNext(RouteStepsConsumer(routeStepsLiveData))
            .map {
                buildNavigationInstruction(it.first, it.second)
            }
    }

    /**
     * Replaces the stored route with one planned from the device's last known location to the end
     * of the current last leg. When routes come back, navigating is set and onDone runs. A failed
     * or null location task does nothing, and errors left after the retries go to CrashRecorder.
     */
    fun replanRoute(startedAt: Long, onDone: (() -> Unit)?) {
        //dispose old disposable
        dispose()
        // Only the listener registration runs inside this try. A SecurityException from reading
        // lastLocation without location permission is caught and recorded; the callback itself
        // runs later, outside the try.
        try {
            Timber.d("Navigation: replan route ,get last location first.")
            fusedLocationClient.lastLocation?.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    val location = task.result!!
                    // Directions origin in lat,lng form, e.g. 1.5,2.25.
                    val origin = "${location.latitude},${location.longitude}"

                    // Fetches the current legs, plans to the old destination and stores the
                    // result. take(1) keeps only the first planning result, and retry(3)
                    // resubscribes the whole chain up to three more times on error, all on the io
                    // scheduler.
                    val replanDisposable = routeLegRepository.getNavigationRouteLegs(preferenceStore.userSub, startedAt).toFlowable()
                        .flatMap {
                        // last() throws if no legs are stored; that becomes an error, which
                        // triggers the retry.
                        val lastLeg = it.last()
                        val destination = "${lastLeg.endLatitude},${lastLeg.endLongitude}"
                        // Storing happens in doOnNext, so the new legs are saved before the
                        // subscriber sees the result. Only the first route is mapped, and a null
                        // or empty mapping stores nothing.
                        googleMapPlatformApi
                            .planRoute(origin, destination)
                            .doOnNext { result ->
                                result?.routes?.firstOrNull()?.let { rs ->
                                    routeLegMapperUseCase(rs, startedAt, it.first().destinationName)
                                        ?.takeIf { it.isNotEmpty() }?.let {
                                            // Whatever insertRouteLeg returns, when it is
                                            // non-null, is passed on to deleteRouteLegs.
                                            routeLegRepository.insertRouteLeg(it)
                                        }?.let {
                                            Timber.d("Navigation: insert new route legs and delete old ones.")
                                            routeLegRepository.deleteRouteLegs(it)
                                        }
                                }
                            }
                    }.take(1)
                        .retry(3)
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            // A null routes list does not count as empty here, so only an empty
                            // list or a NOT_FOUND status clears navigating.
                            if (it.routes?.isEmpty() == true || it.status == "NOT_FOUND") {
                                Timber.d("re-plan success but no results.")
                                navigating.set(false)
                            } else {
                                Timber.d("re-plan route and save to room success.")
                                navigating.set(true)
                                onDone?.invoke()
                            }
                        }, CrashRecorder)
                    // Tracked so that the next dispose() or replanRoute cancels an unfinished
                    // replan.
                    addDisposable(replanDisposable)
                }
            }
        } catch (e: SecurityException) {
            Timber.d("Lost location permission.$e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Does nothing when no bike is connected. Any exception while building or writing the bytes is
     * logged rather than thrown.
     */
    fun sendInstructionToBike(instruction: NavigationInstruction) {
        if (statefulConnection.isConnected()) {
            try {
                // distanceLeft is sent only when it rounds into 0..65535, the UShort range;
                // otherwise 0 is sent. Example: 123.6 m becomes 124, and 70000.2 m becomes 0.
                val validDistanceLeftInXXXX = if (instruction.distanceLeft.roundToInt() < UShort.MIN_VALUE.toInt() ||
                    instruction.distanceLeft.roundToInt() > UShort.MAX_VALUE.toInt()) {
                    0
                } else {
                    instruction.distanceLeft.roundToInt()
                }
                // The total is converted to km and floored to one decimal. Anything below 0 or
                // above 6553.5 km (65535 / 10) is replaced by 0.
                val distanceTotalLeftKm =
                    measure.mToKm(instruction.distanceTotalLeft)
                val distanceTotalkmX10 = if (distanceTotalLeftKm < 0.0 || distanceTotalLeftKm > UShort.MAX_VALUE.toInt() / 10.toFloat()) {
                    0.0f
                } else {
                    distanceTotalLeftKm.toBigDecimal().setScale(1, RoundingMode.FLOOR).toFloat()
                }
                // A missing connected-bike entry counts as a non-smart gateway.
                val gatewaySmart = statefulConnection.getConnectedBike()?.isSmartGateway ?: false
                val instructionBytes = giantBleDataTransmission.buildNavigation(gatewaySmart,
                    instruction.maneuver, instruction.maneuverNext, validDistanceLeftInXXXX,
                    distanceTotalkmX10, instruction.timeToArrival)

                // Write results are observed on the single scheduler. Success logs the bytes, and
                // failure is only logged.
                val disposable = statefulConnection.write(instructionBytes)
                    .observeOn(scheduler.single())
                    .subscribe(InstructionSentLogger, ErrorLogger)
                // Once the previous write has finished, delete removes it from the container
                // without disposing it again, so completed writes don't pile up.
                lastWriteDisposable?.takeIf { it.isDisposed }?.let { disposables.delete(it) }
                lastWriteDisposable = disposable
                addDisposable(disposable)
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
        }
    }
}
