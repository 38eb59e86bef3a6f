package com.evvevik.device.healthviews

import android.content.Context
import android.util.AttributeSet
import cn.lorlerel.view.RippleView

/**
 * Ripple shown while searching for a scale or heart-rate belt: the shared ripple view
 * (startRippleAnimation / stopRippleAnimation).
 */
class ScaleRippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RippleView(context, attrs)
