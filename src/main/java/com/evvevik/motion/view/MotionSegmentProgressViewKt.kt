/*
 * Turns a dp value into pixels using the system display density.
 */
@file:JvmName("MotionSegmentProgressViewKt")

package com.evvevik.motion.view

import android.content.res.Resources

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
