package com.evvevik.flutter_middleware.tools

import android.content.Context
import android.content.res.Configuration

/** Device facts the Flutter pages need. */
object DeviceUtil {
    /** True on tablets: the screen is at least "large" (about 600dp wide). */
    fun isTablet(context: Context): Boolean {
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
