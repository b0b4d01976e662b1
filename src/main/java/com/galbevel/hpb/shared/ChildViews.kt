package com.galbevel.hpb.shared

import android.view.View
import android.view.ViewGroup

/** The group's direct children, in layout order. */
val ViewGroup.childViews: List<View>
    get() = (0 until childCount).map { getChildAt(it) }
