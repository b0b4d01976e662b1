/*
 * Wraps the platform countdown timer so that tick and finish callbacks can be set, swapped or
 * cleared after construction, and ties it to a lifecycle. onTick and onFinish forward to whichever
 * lambdas are stored at that moment. When the observed owner stops, release drops both lambdas and
 * cancels the countdown.
 */
package com.galbevel.hpb.shared

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CountDownTimer(
    millisUntilFinished: Long,
    interval: Long,
) : android.os.CountDownTimer(millisUntilFinished, interval), DefaultLifecycleObserver {

    private var finishAction: (() -> Unit)? = null
    private var tickAction: ((Long) -> Unit)? = null

    fun setTickAction(action: ((Long) -> Unit)?) {
        tickAction = action
    }

    fun setFinishAction(action: (() -> Unit)?) {
        finishAction = action
    }

    /**
     * Clears the lambdas before cancel(), so no callback fires during or after cancellation;
     * start() would have to be called again to resume counting.
     */
    fun release() {
        finishAction = null
        tickAction = null
        cancel()
    }

    fun setFinishListener(l: (() -> Unit)?) {
        finishAction = l
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onFinish() {
        finishAction?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Stopping the owner ends the countdown for good; a later onStart does not restart it.
        release()
    }

    override fun onTick(millisUntilFinished: Long) {
        tickAction?.invoke(millisUntilFinished)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
}
