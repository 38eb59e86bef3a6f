/*
 * Nordic DFU service whose progress notification targets DfuNotificationActivity, with debug mode
 * always reported off.
 */
package com.cc.control

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity> {
        return DfuNotificationActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }

}
