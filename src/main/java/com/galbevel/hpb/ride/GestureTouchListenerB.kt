/*
 * Passes every touch event to its GestureDetector and returns whether the detector handled it.
 */
package com.galbevel.hpb.ride

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListenerB(private val detector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = detector.onTouchEvent(event)
}
