package data

import android.os.ParcelUuid

/** The bike's ride control service, which scans filter on. */
object BleServiceUuid {

    val spec: ParcelUuid = ParcelUuid.fromString("4D500001-4745-5630-3031-E50E24DCCA9E")
}
