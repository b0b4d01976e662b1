/*
 * Forwards each touch to a GestureDetector, and the detector's return value decides whether the
 * view consumed it.
 */
package com.galbevel.hpb.ride

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val detector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = detector.onTouchEvent(event)
}
