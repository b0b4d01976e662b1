/*
 * Turns a stream of device locations and the stored route legs of a ride into turn-by-turn
 * NavigationInstruction values, and writes those instructions to a connected bike. startNavigation
 * combines locations with legs from RouteLegRepository, and matchLocationToLegs gates each fix on
 * the first leg's steps. computeInstruction then works out the current step, the display strings,
 * the remaining distance and the remaining time. The shared navigationStarted flag lets location
 * fixes through while true; it is cleared when the stream terminates, when the rider is too far
 * from the route, or when a re-plan finds nothing. replanRoute plans from the last known location
 * to the final leg's end and replaces the stored legs. Subscriptions from re-planning and from
 * bike writes are held in one CompositeDisposable, which disposeNavigation clears.
 */
package com.galbevel.hpb.plan

import android.content.Context
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.MutableLiveData
import com.galbevel.hpb.shared.domain.PreferenceStore
import com.galbevel.hpb.shared.domain.RouteLegRepository
import com.galbevel.hpb.shared.domain.StatefulConnection
import logging.Logger
import app.model.NavigationInstruction
import com.galbevel.hpb.shared.model.NavigationRouteLeg as NavigationRoute
import com.galbevel.hpb.shared.model.NavigationRouteLegStep
import app.navigation.Event
import app.navigation.SchedulerProvider
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.galbevel.hpb.GiantBleDataTransmission
import com.galbevel.hpb.api.R
import com.galbevel.hpb.api.plan.GoogleMapPlatformApi
import com.galbevel.hpb.api.ride.RouteLegMapperUseCase
import com.galbevel.hpb.ride.UserAwayStartLocationException
import com.galbevel.hpb.shared.model.Measure
import com.galbevel.hpb.shared.toHexWithColons
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

class GoogleRouteNavigator(
  private val statefulConnection: StatefulConnection,
  private val scheduler: SchedulerProvider,
  private val context: Context,
  private val measure: Measure,
  private val preferenceStore: PreferenceStore,
  private val googleMapPlatformApi: GoogleMapPlatformApi,
  private val routeLegRepository: RouteLegRepository,
  private val routeLegMapperUseCase: RouteLegMapperUseCase,
  private val fusedLocationClient: FusedLocationProviderClient,
  private val giantBleDataTransmission: GiantBleDataTransmission,
  private val analytics: FirebaseAnalytics
) {
  /**
   * Holds the re-plan and bike-write subscriptions. clear() disposes them but keeps the container
   * usable for later adds. The Flowable returned by startNavigation is never added here, so its
   * subscriber owns that subscription.
   */
  private val disposables = CompositeDisposable()
  /**
   * While false, findFirstStepOfLegs drops every location fix, so no instruction is emitted. It is
   * set true by startNavigation, by a successful match and by a successful re-plan. It is set
   * false on stream termination, when the rider is more than 150 away, when steps are missing, and
   * when a re-plan returns no routes.
   */
  val navigationStarted = AtomicBoolean(false)

  /**
   * Template that every instruction in computeInstruction is copied from. Every branch overrides
   * both maneuver fields, so these two values never reach callers. Any field a branch does not set
   * keeps NavigationInstruction's default.
   */
  val startInstruction = NavigationInstruction(
    maneuver = "start-route",
    maneuverNext = "straight"
  )


  /**
   * Building the chain starts nothing; the caller's subscription triggers the repository query.
   * For each matched fix, the step polylines are pushed to routeStepsLiveData first, then the fix
   * is mapped to an instruction. Because value is assigned rather than posted, emissions must
   * arrive on the main thread.
   */
  fun startNavigation(
    rideStartAt: Long,
    locationSubject: Flowable<Location>,
    routeStepsLiveData: MutableLiveData<Event<List<String>>>
  ): Flowable<NavigationInstruction> {
    Logger.info("startNavigation")
    navigationStarted.set(true)

    return findFirstStepOfLegs(rideStartAt, locationSubject)
      .doOnNext {
        // Only the first leg's step polylines are published. Steps that are null give an empty
        // list. An empty legs list never gets this far, because matchLocationToLegs already calls
        // legs.first().
        routeStepsLiveData.value =
          Event(
            it.second.first().steps?.map { step -> step.polyline }
              ?: emptyList()
          )
      }
      .map { computeInstruction(it.first, it.second) }
  }

  private fun findFirstStepOfLegs(
    rideStartAt: Long,
    locationSubject: Flowable<Location>
  ): Flowable<Pair<LatLng, List<NavigationRoute>>> {
    // combineLatest emits nothing until both sources have produced a value. After that it pairs
    // each new allowed fix with the latest legs. An exception thrown by matchLocationToLegs ends
    // the stream with an error.
    return Flowable.combineLatest(
      locationSubject.filter { navigationStarted.get() },
      routeLegRepository.getNavigationRouteLegs(preferenceStore.userSub, rideStartAt).toFlowable()
    ) { location: Location, legs: List<NavigationRoute> ->
      matchLocationToLegs(location, legs)
    }.doOnTerminate {
      // doOnTerminate runs on completion or error but not on cancellation. Disposing the
      // subscription therefore leaves navigationStarted unchanged.
      Logger.info("Navigation: terminated, doOnTerminate() called")
      navigationStarted.set(false)
    }

  }


  /**
   * Cancels pending re-plans and bike writes only. The navigation stream and navigationStarted are
   * left as they are.
   */
  fun disposeNavigation() {
    Logger.info("dispose")
    disposables.clear()
  }

  private fun findNearestStep(
    currentLocation: LatLng,
    steps: List<NavigationRouteLegStep>?
  ): NavigationRouteLegStep? {
    // Distance is measured to the straight segment between each step's start and end points, not
    // to its decoded polyline. On a curved step this can pick a different step than the polyline
    // test would. Null or empty steps give null, and on a tie the first step wins.
    return steps?.minByOrNull { step ->
      PolyUtil.distanceToLine(
        currentLocation,
        LatLng(step.startLatitude, step.startLongitude),
        LatLng(step.endLatitude, step.endLongitude)
      )
    }
  }

  /**
   * Returns the same segment distance that findNearestStep used to pick the step. The result is
   * 0.0 both when the point lies on that segment and when there are no steps.
   */
  fun distanceToNearestStep(
    currentLocation: LatLng,
    steps: List<NavigationRouteLegStep>?
  )
      : Double {
    val nearMostStep = findNearestStep(currentLocation, steps)
    return if (nearMostStep != null) PolyUtil.distanceToLine(
      currentLocation,
      LatLng(nearMostStep.startLatitude, nearMostStep.startLongitude),
      LatLng(nearMostStep.endLatitude, nearMostStep.endLongitude)
    ) else 0.0
  }


  /**
   * Only the first leg is checked. A fix within 20 of any step's decoded polyline passes; the test
   * uses rhumb lines because geodesic is false. Otherwise the fix still passes if the nearest step
   * segment is at most 150 away. For example, a fix 80 away passes here, and computeInstruction
   * then reports it as off-route. A fix 200 away clears the flag and throws, which ends the
   * stream.
   */
  private fun matchLocationToLegs(
    location: Location,
    legs: List<NavigationRoute>
  ): Pair<LatLng, List<NavigationRoute>> {
    val currentLocation = LatLng(location.latitude, location.longitude)
    // legs.first() throws NoSuchElementException on an empty list, which also ends the stream with
    // an error.
    val nearMostStep = findNearestStep(currentLocation, legs.first().steps)

    val inStep = legs.first().steps?.indexOfFirst { step ->
      PolyUtil.isLocationOnPath(
        currentLocation,
        PolyUtil.decode(step.polyline),
        false,
        20.0
      )
    }
    // inStep is null only when steps is null, and -1 when no polyline is within the tolerance.
    return if (inStep != null && inStep != -1) {
      navigationStarted.set(true)
      currentLocation to legs
    } else {
      Logger.info("Navigation: User's current location is not within any steps, checking threshold of 150 meters")
      if (nearMostStep != null) {
        val stepDistanceAway = PolyUtil.distanceToLine(
          currentLocation,
          LatLng(nearMostStep.startLatitude, nearMostStep.startLongitude),
          LatLng(nearMostStep.endLatitude, nearMostStep.endLongitude)
        )
        Logger.info("Navigation: User is away from nearMostStep ${nearMostStep} about $stepDistanceAway meters")
        if (stepDistanceAway > 150.0) {
          navigationStarted.set(false)
          throw UserAwayStartLocationException("User is not near or on any steps.")
        }
      }
      // nearMostStep is null only when steps is null or empty, since minByOrNull returns an
      // element for any non-empty list.
      nearMostStep?.let { currentLocation to legs }
        ?: kotlin.run {
          Logger.info("Navigation: steps is empty try to re-plan a route.")
          navigationStarted.set(false)
          throw UserAwayStartLocationException("Navigation: user is not near or on any steps.")
        }
    }
  }

  fun addDisposable(disposable: Disposable) {
    disposables.add(disposable)
  }


  /**
   * Initial great-circle bearing in degrees, in the range -180 to 180: 0 is north, 90 is east, and
   * west is negative. Example: from (0,0) to (0,1), y = sin(1°)·cos(0) ≈ 0.01745 and x = 0, so
   * atan2 gives 90. Identical points give 0.
   */
  fun computeBearing(begin: LatLng, end: LatLng): Float {
    val latitudeFrom = begin.latitude
    val latitudeTo = end.latitude
    val longitudeFrom = begin.longitude
    val longitudeTo = end.longitude
    val longDiff = longitudeTo - longitudeFrom
    val brng = kotlin.math.atan2(
      kotlin.math.sin(Math.toRadians(longDiff)) * kotlin.math.cos(
        Math.toRadians(
          latitudeTo
        )
      ),
      kotlin.math.cos(Math.toRadians(latitudeFrom)) * kotlin.math.sin(
        Math.toRadians(latitudeTo)
      ) - kotlin.math.sin(Math.toRadians(latitudeFrom)) * kotlin.math.cos(
        Math.toRadians(
          latitudeTo
        )
      ) * kotlin.math.cos(Math.toRadians(longDiff))
    )
    return Math.toDegrees(brng.toDouble()).toFloat()
  }

  /**
   * Repeats the 20 polyline test from matchLocationToLegs on the first leg and then picks a
   * branch. The branches are: last step, a step with at least two steps after it, the
   * second-to-last step, or not on any step. Null steps throw UserAwayStartLocationException.
   */
  private fun computeInstruction(
    currentLocation: LatLng,
    legs: List<NavigationRoute>
  ): NavigationInstruction {

    val steps = legs.first().steps
    Logger.info("=============== Navigation update =======================")
    steps?.run {

      val inStep = indexOfFirst { step ->
        PolyUtil.isLocationOnPath(
          currentLocation,
          PolyUtil.decode(step.polyline),
          false,
          20.0
        )
      }
      Logger.info("Navigation: User is currently on the step ${inStep != -1}, index: $inStep")
      return if (inStep in 0..lastIndex) {
        val curStepPosition = this[inStep]
        val curStartLatLng = LatLng(curStepPosition.startLatitude, curStepPosition.startLongitude)
        val curEndLatLng = LatLng(curStepPosition.endLatitude, curStepPosition.endLongitude)
        Logger.info("Navigation: currently on index:$inStep of steps, total: ${this.size}, $curStepPosition")

        val distanceToStart =
          SphericalUtil.computeDistanceBetween(currentLocation, curStartLatLng)
        val distanceToEnd = SphericalUtil.computeDistanceBetween(currentLocation, curEndLatLng)
        val insideStartNodeInRadius = distanceToStart < 10f
        val insideEndNodeInRadius = distanceToEnd < 10f
        Logger.info("Navigation: distance to current step start location: $distanceToStart meters, inside start node radius: $insideStartNodeInRadius")
        Logger.info("Navigation: distance to current step end location: $distanceToEnd meters, inside edn node radius: $insideEndNodeInRadius")

        // At 1000 or more the distance is converted to a larger unit; below that it stays in
        // metres or feet. The value goes through Float.toString into BigDecimal and is floored to
        // one decimal, so 1.59 shows as 1.5 rather than 1.6. "%.1f" uses the default locale, so
        // the decimal separator can be a comma.
        val distanceString = if (distanceToEnd >= 1000) {
          val distance = if (preferenceStore.isMetric) measure.mToKm(distanceToEnd.roundToInt())
          else measure.mToMiles(distanceToEnd.roundToInt())
          val measureDistance = distance.toFloat().toString()
          val bigDecimalDistance = BigDecimal(measureDistance).setScale(1, RoundingMode.FLOOR)
          val distanceUnit = context.getString(
            if (!preferenceStore.isMetric) {
              R.string.ride_data_fields_riding_distance_unit_imperial
            } else {
              R.string.ride_data_fields_riding_distance_unit_metric
            }
          )
          // The 0.8 relative-size span covers the final two characters, the unit text after the
          // space.
          SpannableString("${"%.1f".format(bigDecimalDistance.toFloat())} $distanceUnit").apply {
            setSpan(
              RelativeSizeSpan(0.8f), length - 2, length,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
        } else {
          // Metric keeps fractional metres, so 12.37 becomes "12.3". Imperial first rounds the
          // metres to an Int and then converts to feet.
          val distance =
            if (preferenceStore.isMetric) distanceToEnd.toFloat() else measure.mToFeet(distanceToEnd.roundToInt())
              .toFloat()
          val measureDistance = distance.toString()
          val bigDecimalDistance = BigDecimal(measureDistance).setScale(1, RoundingMode.FLOOR)
          val distanceUnit = context.getString(
            if (!preferenceStore.isMetric) {
              R.string.ride_data_fields_elevation_unit_imperial
            } else {
              R.string.ride_data_fields_elevation_unit_metric
            }
          )
          // The shrunk suffix is two characters for imperial units and one for metric, matching
          // the unit strings chosen just above.
          SpannableString("${"%.1f".format(bigDecimalDistance.toFloat())} $distanceUnit").apply {
            setSpan(
              RelativeSizeSpan(0.8f),
              length - (if (!preferenceStore.isMetric) 2 else 1),
              length,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
          }
        }

        // On the last step, arrival means being within 20 of the step's end point by spherical
        // distance. Farther away gives a "route-finish" instruction instead.
        if (inStep == lastIndex) {
          Logger.info("Navigation: User is on the final step")
          if (distanceToEnd < 20f) {
            Logger.info("Navigation: User has arrived")
            val zeroDistance = context.getString(
              if (!preferenceStore.isMetric
              ) R.string.ride_unit_distance_imperial else
                R.string.ride_unit_distance_metric, "0"
            )
            val distance = context.getString(
              if (!preferenceStore.isMetric
              ) R.string.ride_unit_distance_imperial else
                R.string.ride_unit_distance_metric, "0"
            )
            // The distance and speed strings are filled with "0". The span shrinks their final two
            // and four characters respectively.
            val sDistance = SpannableString(distance).apply {
              setSpan(
                RelativeSizeSpan(0.8f), length - 2, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
            }

            val zeroSpeed = context.getString(
              if (!preferenceStore.isMetric
              ) R.string.ride_unit_speed_imperial else
                R.string.ride_unit_speed_metric, "0"
            )
            val speed = context.getString(
              if (!preferenceStore.isMetric
              ) R.string.ride_unit_speed_imperial else
                R.string.ride_unit_speed_metric, "0"
            )
            val sSpeed = SpannableString(speed).apply {
              setSpan(
                RelativeSizeSpan(0.8f), length - 4, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
            }
            val htmlInstructions = curStepPosition.htmlInstructions
            // Arrival instruction: both maneuvers are empty and the time is 0. The address falls
            // back to an empty string when endAddress is null.
            startInstruction.copy(
              maneuver = "",
              maneuverNext = "",
              htmlInstruction = htmlInstructions,
              distanceLeft = distanceToEnd,
              distanceTotalLeft = distanceToEnd.roundToInt(),
              timeToArrival = 0,
              distanceLeftSpannable = sDistance,
              currentSpeed = sSpeed,
              currentLatitude = currentLocation.latitude,
              currentLongitude = currentLocation.longitude,
              bearing = computeBearing(curStartLatLng, curEndLatLng),
              isOnFinalStep = true,
              isArrivedDestination = true,
              destinationName = legs.first().destinationName,
              destinationAddress = legs.first().endAddress ?: ""
            )

          } else {
            // timeToArrival is this step's full durationValue, not scaled to the part still left
            // to ride.
            startInstruction.copy(
              maneuver = "route-finish",
              maneuverNext = "",
              htmlInstruction = curStepPosition.htmlInstructions,
              distanceLeft = distanceToEnd,
              distanceTotalLeft = distanceToEnd.roundToInt(),
              timeToArrival = this[inStep].durationValue,
              distanceLeftSpannable = distanceString,
              currentLatitude = currentLocation.latitude,
              currentLongitude = currentLocation.longitude,
              bearing = computeBearing(curStartLatLng, curEndLatLng),
              isOnFinalStep = true
            )
          }
        } else if (inStep in 0..lastIndex - 2) {
          val nextStepPosition =
            this[inStep + 1]
          val nextStartLatLng =
            LatLng(nextStepPosition.startLatitude, nextStepPosition.startLongitude)
          val nextEndLatLng = LatLng(nextStepPosition.endLatitude, nextStepPosition.endLongitude)
          val distanceToNextStepStart =
            SphericalUtil.computeDistanceBetween(currentLocation, nextStartLatLng)
          val distanceToNextStepEnd =
            SphericalUtil.computeDistanceBetween(currentLocation, nextEndLatLng)
          val indsideEndNodeInRadius = distanceToEnd < 10f
          Logger.info("Navigation: distance to next step start node: $distanceToNextStepStart meters, inside start node radius: $insideStartNodeInRadius")
          Logger.info("Navigation: distance to next step end node: $distanceToNextStepEnd meters, inside start node radius: $indsideEndNodeInRadius")
          Logger.info("Navigation: now follow ${nextStepPosition.htmlInstructions}, next step maneuver: ${nextStepPosition.maneuver}")


          // subList's end is exclusive, so size is passed to keep the last step. For inStep 1 and
          // lastIndex 4 the tail is steps 2, 3 and 4. The tail is never empty here, but reduce would
          // throw on an empty list and the catch would turn that into 0.
          val tailOfInstruction = subList(inStep + 1, size)
          // Despite its name, this holds distance: the sum of the tail steps' distanceValue plus
          // the rounded distance to the current step's end. Tail values 300, 500 and 200 with
          // 120.4 left give 1120, which becomes distanceTotalLeft.
          val timeToArrivalRemaining = try {
            tailOfInstruction.map { it.distanceValue }
              .reduce { sumAccu, currentDistance ->
                sumAccu + currentDistance
              }.plus(distanceToEnd.roundToInt())

          } catch (e: Throwable) {
            Logger.error(e)
            0
          }


          // The remaining time covers only the tail steps. The rest of the current step is not
          // counted.
          val durationTimestamp = try {
            tailOfInstruction.map { it.durationValue }.reduce { sumAccu, current ->
              sumAccu + current
            }
          } catch (e: Throwable) {
            Logger.error(e)
            0
          }


          // The next step's maneuver and the one after it fill the two maneuver fields, with
          // "straight" used when either is null. Unlike the other on-route branches,
          // htmlInstruction is not set here.
          startInstruction.copy(
            maneuver = nextStepPosition.maneuver ?: "straight",
            maneuverNext = this[inStep + 2].maneuver ?: "straight",
            distanceLeft = distanceToEnd,
            distanceTotalLeft = timeToArrivalRemaining,
            timeToArrival = durationTimestamp,
            distanceLeftSpannable = distanceString,
            currentLatitude = currentLocation.latitude,
            currentLongitude = currentLocation.longitude,
            bearing = computeBearing(curStartLatLng, curEndLatLng)
          )
        } else {// second to last step
          // Second-to-last step: the step after next is the end of the route, so maneuverNext is
          // "route-finish".
          val nextStepPosition = this[inStep + 1]
          val nextStartLatLng =
            LatLng(nextStepPosition.startLatitude, nextStepPosition.startLongitude)
          val nextEndLatLng = LatLng(nextStepPosition.endLatitude, nextStepPosition.endLongitude)
          val distanceToNextStepStart =
            SphericalUtil.computeDistanceBetween(currentLocation, nextStartLatLng)
          val distanceToNextStepEnd =
            SphericalUtil.computeDistanceBetween(currentLocation, nextEndLatLng)
          val indsideEndNodeInRadius = distanceToEnd < 10f
          Logger.info("Navigation: distance to next step start node: $distanceToNextStepStart meters, inside start node radius: $insideStartNodeInRadius")
          Logger.info("Navigation: distance to next step end node: $distanceToNextStepEnd meters, inside start node radius: $indsideEndNodeInRadius")
          Logger.info("Navigation: Now follow ${nextStepPosition.htmlInstructions}, next step maneuver: ${nextStepPosition.maneuver}, next will be the last step.")

          // Adds the last step's distanceValue to the Double distanceToEnd; the result is rounded
          // when copied. For example, 200 plus 75.6 gives 275.6, which becomes 276.
          val timeToArrivalRemaining = try {

            this[lastIndex].distanceValue + distanceToEnd
          } catch (e: Throwable) {
            Logger.error(e)
            0.0
          }

          val durationTimestamp = try {

            // Unlike the middle-step branch, this total includes the current step's full duration
            // as well as the last step's.
            this[lastIndex].durationValue + this[inStep].durationValue
          } catch (e: Throwable) {
            Logger.error(e)
            0
          }


          startInstruction.copy(
            maneuver = nextStepPosition.maneuver ?: "straight",
            maneuverNext = "route-finish",
            htmlInstruction = this[inStep].htmlInstructions,
            distanceLeft = distanceToEnd,
            distanceTotalLeft = timeToArrivalRemaining.roundToInt(),
            timeToArrival = durationTimestamp,
            distanceLeftSpannable = distanceString,
            currentLatitude = currentLocation.latitude,
            currentLongitude = currentLocation.longitude,
            bearing = computeBearing(curStartLatLng, curEndLatLng)
          )
        }
      } else {
        // Reached when no polyline is within 20, including fixes that passed the 150 check.
        // distanceTotalLeft sums every step's distanceValue, ridden or not, plus the rounded
        // distance to the nearest segment. timeToArrival sums every step's duration.
        Logger.info("Navigation: user is not on any of the step, wait for user rejoining the step.")
        val distanceToStep = distanceToNearestStep(currentLocation, this)

        val timeToArrivalRemaining = if (findNearestStep(
            currentLocation,
            this
          ) != null
        ) {
          try {
            map { it.distanceValue }.reduce { sumAccu, currentDistance ->
              sumAccu + currentDistance
            }.plus(distanceToStep.roundToInt())

          } catch (e: Throwable) {
            Logger.error(e)
            0
          }

        } else {
          0
        }


        val durationTimestamp = try {
          map { it.durationValue }.reduce { sumAccu, current ->
            sumAccu + current
          }
        } catch (e: Throwable) {
          Logger.error(e)
          0
        }
        val distanceLeft = distanceToNearestStep(currentLocation, this)
        val zeroDistance = context.getString(
          if (!preferenceStore.isMetric
          ) R.string.ride_unit_distance_imperial else
            R.string.ride_unit_distance_metric, "0"
        )
        val sDistance = SpannableString(zeroDistance)
        val zeroSpeed = context.getString(
          if (!preferenceStore.isMetric
          ) R.string.ride_unit_speed_imperial else
            R.string.ride_unit_speed_metric, "0"
        )
        val sSpeed = SpannableString(zeroSpeed)
        // distanceLeft here is the distance to the nearest step segment, not to a step end. The
        // distance and speed strings are the zero strings with no span, and bearing is not set.
        startInstruction.copy(
          maneuver = "off-route",
          maneuverNext = "off-route",
          htmlInstruction = "",
          distanceLeft = distanceLeft,
          distanceTotalLeft = timeToArrivalRemaining,
          timeToArrival = durationTimestamp,
          distanceLeftSpannable = sDistance,
          currentSpeed = sSpeed,
          currentLatitude = currentLocation.latitude,
          currentLongitude = currentLocation.longitude,
          isAwayFromStep = true
        )

      }

    } ?: kotlin.run { throw UserAwayStartLocationException("User is not near or on any steps.") }

  }


  /**
   * Clearing disposables first cancels any earlier re-plan still in flight, as well as pending
   * bike writes. Reading lastLocation can throw SecurityException without location permission;
   * that exception is logged and recorded. The completion listener runs on the main thread by
   * default.
   */
  fun replanRoute(rideStartAt: Long, onReplanned: (() -> Unit)?) {
    disposeNavigation()
    try {
      Logger.info("Navigation: replan route ,get last location first.")
      fusedLocationClient.lastLocation?.apply {
        addOnCompleteListener { task ->
          replanWithLastLocation(rideStartAt, onReplanned, task)
        }
      }
    } catch (e: SecurityException) {
      Logger.info("Lost location permission." + e)
      FirebaseCrashlytics.getInstance().recordException(e)
    }

  }

  private fun replanWithLastLocation(
    rideStartAt: Long,
    onReplanned: (() -> Unit)?,
    task: Task<Location>
  ) {
    // A failed task or a null location ends the re-plan silently: onReplanned is not called and
    // the flag is unchanged.
    if (task.isSuccessful && task.result != null) {
      //first get the destination data from db then call google plan api with last of points.
      val lastLocation = task.result!!
      val origin = "${lastLocation.latitude},${lastLocation.longitude}"
      // Reads the stored legs again and plans from the last known position to the final leg's end
      // point. legs.last() throws on an empty list, which leads to a retry and then the error
      // handler.
      val replanDisposable = routeLegRepository.getNavigationRouteLegs(
        preferenceStore.userSub,
        rideStartAt
      )
        .toFlowable()
        .flatMap { legs ->
          val last = legs.last()
          val destination = "${last.endLatitude},${last.endLongitude}"
          googleMapPlatformApi.planRoute(
            origin = origin, destination = destination
          )
            .doOnNext { planResult ->
              analytics.logEvent("plan_get_route_result", null)
              // Only the first route is mapped, using rideStartAt and the first old leg's
              // destinationName. An empty or null mapping result leaves storage unchanged.
              planResult.routes?.run {
                firstOrNull()?.run {
                  routeLegMapperUseCase.invoke(
                    this, rideStartAt,
                    legs.first().destinationName
                  )?.takeIf { it.isNotEmpty() }?.run {

                    // deleteRouteLegs receives whatever insertRouteLeg returned, and runs only
                    // when that value is non-null.
                    routeLegRepository.insertRouteLeg(this)?.run {
                      Logger.info("Navigation: insert new route legs and delete old ones.")
                      routeLegRepository.deleteRouteLegs(this)
                    }
                  }
                }
              }
            }
        }
        .take(1)
        .retry(3)
        .subscribeOn(
          Schedulers.io()
        )
        .subscribe({
          // Only an empty route list or a "NOT_FOUND" status counts as no result. A null route
          // list with any other status takes the success branch.
          if (it.routes?.isEmpty() == true || it.status == "NOT_FOUND") {
            Logger.info("re-plan success but no results.")
            navigationStarted.set(false)
          } else {
            Logger.info("re-plan route and save to room success.")
            navigationStarted.set(true)
            onReplanned?.invoke()
          }
        }, {
          Logger.error(it)
          FirebaseCrashlytics.getInstance().recordException(it)
        })

      // Added so that disposeNavigation or the next replanRoute call can cancel it.
      addDisposable(replanDisposable)

    }
  }

  fun sendInstruction(instruction: NavigationInstruction) {
    // When no bike is connected, the instruction is dropped without any error.
    if (statefulConnection.isConnected()) {
      try {
        // the packet field only holds values from 0 to 65535
        val distanceToManeuver = if (instruction.distanceLeft.roundToInt() in 0 until 65536) {
          instruction.distanceLeft.roundToInt()
        } else {
          0
        }
        // timeToArrival is sent as-is, and a null value is sent as 0.
        val timeLeftSendToEBike = instruction.timeToArrival ?: 0
        // The total distance is converted, floored to one decimal and sent only if it lies in
        // 0..6553.5, so that it fits 65535 tenths. Otherwise 0 is sent.
        val navigationData = giantBleDataTransmission.buildNavigation(
          statefulConnection.getConnectedBike()?.isSmartGateway == true,
          instruction.maneuver, instruction.maneuverNext,
          distanceToNext = distanceToManeuver, distanceTotal = if (measure.mToKm(
              instruction.distanceTotalLeft
            ) in 0.0..6553.5
          ) {
            BigDecimal(
              measure.mToKm(instruction.distanceTotalLeft).toString()
            ).setScale(1, RoundingMode.FLOOR).toFloat()
          } else {
            0.0f
          }, secondsArrival = timeLeftSendToEBike
        )

        // doFinally removes the write subscription from disposables, so finished writes do not
        // pile up. If the write ends before sendRef is set, doFinally finds null; the isDisposed
        // check after adding handles that case.
        val sendRef = AtomicReference<Disposable>()
        statefulConnection.write(
          navigationData,
        ).observeOn(io.reactivex.schedulers.Schedulers.single())
          .doFinally { sendRef.get()?.let { disposables.delete(it) } }
          .subscribe(
            {
              Logger.info("instruction bytes sent of " + it.toHexWithColons())

            }, {
              Logger.error(it)
            }).also {
            disposables.add(it)
            sendRef.set(it)
            if (it.isDisposed) disposables.delete(it)
          }


      } catch (e: Throwable) {
        // Any failure while building or starting the write is logged and swallowed.
        Logger.error(e)
      }
    }
  }

  companion object

}
