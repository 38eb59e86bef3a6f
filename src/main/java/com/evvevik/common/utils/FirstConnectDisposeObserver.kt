/*
 * Sends setCourseStartOrEnd(0) to the captured device function when the observed lifecycle owner
 * is destroyed.
 */
package com.evvevik.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cc.control.BaseDeviceFunction

internal class FirstConnectDisposeObserver(private val function: BaseDeviceFunction) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Value 0 is the counterpart of the setCourseStartOrEnd(1) sent at the end of
        // firstConnectSetup.
        function.setCourseStartOrEnd(0)
    }
}
