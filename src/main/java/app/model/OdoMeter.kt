/*
 * Carries an odometer reading as two integer totals, mileage and hours.
 */
package app.model

data class OdoMeter(

    val totalMileage: Int,
    val totalHours: Int

)
