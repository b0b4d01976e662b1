/*
 * Turns an incoming phone ring into a PhoneCall event on the shared subject, but only while the
 * shared forwardDuringRide flag is set. On API 28 and later, the first broadcast registers a
 * call-state listener and stores it in phoneStateListener, so later broadcasts do nothing. Below
 * API 28, each broadcast's state extra is checked directly. Any throwable is logged and reported
 * to Crashlytics instead of escaping onReceive.
 */
package app.binding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.galbevel.hpb.shared.domain.DisplayForwardType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class CallStateReceiver(private val publishSubject: PublishSubject<DisplayForwardType>, private val forwardDuringRide: AtomicBoolean): BroadcastReceiver() {

    /**
     * Kept for each receiver instance. Once it is non-null, this instance skips the registration
     * branch and registers no second listener.
     */
    private var phoneStateListener: PhoneStateListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // From API 28 the ringing state comes from a PhoneStateListener registered on the
            // first broadcast, not from the intent extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && phoneStateListener == null) {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val listener = object : PhoneStateListener() {
                    override fun onCallStateChanged(state: Int, phoneNumber: String) {
                        // forwardDuringRide is read at each state change, so toggling it affects
                        // the listener already registered.
                        if (state == TelephonyManager.CALL_STATE_RINGING && forwardDuringRide.get()) {
                            Timber.d("CALL_STATE_RINGING")
                            publishSubject.onNext(DisplayForwardType.PhoneCall)
                        }
                    }
                }
                // phoneStateListener is assigned only after listen returns, so if listen throws,
                // the next broadcast tries to register again.
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
                phoneStateListener = listener
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // The extra may be null; null never equals the ringing constant, so nothing is
                // emitted.
                val state: String? = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                Timber.d("state: $state")

                if (state == TelephonyManager.EXTRA_STATE_RINGING) {
                    Timber.d("CALL_STATE_RINGING")
                    if (forwardDuringRide.get()) {
                        publishSubject.onNext(DisplayForwardType.PhoneCall)
                    } else {
                        Timber.d("Boolean value of isForwardDuringRide set to false, only during ride would forward all type of notifications.")
                    }
                }
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
