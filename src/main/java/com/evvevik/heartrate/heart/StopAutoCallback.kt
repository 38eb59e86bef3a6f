/*
 * On each call, posts a StopAutoBean built with true to the LiveDataBus under the key
 * STOP_AUTO_KEY.
 */
package com.evvevik.heartrate.heart

import com.cc.control.LiveDataBus
import com.cc.control.bean.StopAutoBean

internal object StopAutoCallback : () -> Unit {
    override fun invoke() {
        LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
    }
}
