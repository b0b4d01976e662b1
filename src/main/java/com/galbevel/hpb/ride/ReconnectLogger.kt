/*
 * Adds a Crashlytics log line, starting with the given prefix, naming each scanned device being
 * reconnected to.
 */
package com.galbevel.hpb.ride

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.polidea.rxandroidble2.scan.ScanResult as d
import io.reactivex.functions.Consumer

class ReconnectLogger(private val prefix: String, service: RideService) : Consumer<d> {
    override fun accept(it: d) {
        // A device without a name appears as null in the text.
        FirebaseCrashlytics.getInstance().log("$prefix reconnect to ${it.bleDevice.name}")
    }
}
