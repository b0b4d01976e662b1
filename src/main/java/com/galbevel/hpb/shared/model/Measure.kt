/*
 * Converts between metric and imperial units through JScience Amount, parses typed foot and inch
 * text into whole centimetres, and corrects GPS altitude to height above the EGM96 geoid. Methods
 * returning Int round to nearest; cmToFeet and kmToMiles cut to one decimal, the other Doubles
 * come back unrounded. The geoid model is loaded once, on first use, and kept for the instance's
 * lifetime.
 */
package com.galbevel.hpb.shared.model

import java.math.RoundingMode

import javax.measure.unit.NonSI
import javax.measure.unit.SI

import kotlin.math.roundToInt

import org.jscience.physics.amount.Amount

import com.galbevel.hpb.shared.domain.PreferenceStore

import geo.GeoMath

import geoid.GeoidModel

import logging.Logger

class Measure(val preferenceStore: PreferenceStore) {

    /**
     * EGM96.dat is read only when toOrthometricHeight first runs; lazy's default mode makes that
     * first load thread-safe.
     */
    val egM96 by lazy { GeoidModel("EGM96.dat") }

    /**
     * Rounds half up to one decimal, e.g. 100 cm is 3.2808 ft, returned as 3.3.
     */
    fun cmToFeet(value: Int): Double = Amount.valueOf(value.toDouble(), SI.CENTIMETRE).to(NonSI.FOOT).estimatedValue.toBigDecimal().setScale(1, RoundingMode.HALF_UP).toDouble()

    /**
     * E.g. 10 cm is 3.937 in, returned as 4.
     */
    fun cmToInches(value: Int): Int = Amount.valueOf(value.toDouble(), SI.CENTIMETRE).to(NonSI.INCH).estimatedValue.roundToInt()

    /**
     * Every character other than a digit or decimal point is stripped before parsing; blank or
     * digit-free input yields 0.
     */
    fun parseFeet(footString: String) : Int =
        if( footString.isBlank() )
            0
        else
            footString.replace(Regex("[^0-9.]"), "").toDoubleOrNull()?.let {
                Logger.debug("foot string to value: " + it)
                feetToCm(it.toDouble())
            } ?: 0

    /**
     * E.g. 5.5 ft is 167.64 cm, returned as 168.
     */
    fun feetToCm(value: Double): Int = Amount.valueOf(value, NonSI.FOOT).to(SI.CENTIMETRE).estimatedValue.roundToInt()

    /**
     * Strips every non-digit, the decimal point included, so "5.5" is read as 55 in and becomes
     * 140 cm; blank or digit-free text gives 0.
     */
    fun parseInches(inchString: String) : Int =
            if( inchString.isBlank() )
                0
            else
                inchString.replace( Regex("[^0-9]"), "").toDoubleOrNull()?.let {
                    Logger.debug("foot string to value: " + it)
                    inchesToCm(it.toDouble())
                } ?: 0

    fun inchesToCm(value: Double): Int = Amount.valueOf(value, NonSI.INCH).to(SI.CENTIMETRE).estimatedValue.roundToInt()

    fun kgToPounds(value: Int): Double = Amount.valueOf(value.toDouble(), SI.KILOGRAM).to(NonSI.POUND).estimatedValue

    fun kmhToMph(value: Double): Double = Amount.valueOf(value, NonSI.KILOMETERS_PER_HOUR).to(NonSI.MILES_PER_HOUR).estimatedValue

    /**
     * Truncates toward negative infinity at one decimal, e.g. 10 km is 6.2137 mi, returned as 6.2.
     */
    fun kmToMiles(value: Double): Double = Amount.valueOf(value, SI.KILOMETER).to(NonSI.MILE).estimatedValue.toBigDecimal().setScale(1, RoundingMode.FLOOR).toDouble()

    fun msToKmh(value: Double): Double = Amount.valueOf(value, SI.METRES_PER_SECOND).to(NonSI.KILOMETERS_PER_HOUR).estimatedValue

    fun mToFeet(value: Int): Double = Amount.valueOf(value.toDouble(), SI.METER).to(NonSI.FOOT).estimatedValue

    fun mToKm(value: Int): Double = Amount.valueOf(value.toDouble(), SI.METER).to(SI.KILOMETER).estimatedValue

    fun mToMiles(value: Int): Double = Amount.valueOf(value.toDouble(), SI.METER).to(NonSI.MILE).estimatedValue

    fun poundsToKg(value: Int): Double = Amount.valueOf(value.toDouble(), NonSI.POUND).to(SI.KILOGRAM).estimatedValue

    /**
     * Latitude and longitude arrive in degrees and are converted to radians for the geoid lookup;
     * the geoid height there is subtracted from the ellipsoidal altitude.
     */
    fun toOrthometricHeight(altitude: Double, latitude: Double, longitude: Double): Double = altitude - egM96.geoidHeight(GeoMath.latitudeToRadians(latitude), GeoMath.longitudeToRadians(longitude))

}
