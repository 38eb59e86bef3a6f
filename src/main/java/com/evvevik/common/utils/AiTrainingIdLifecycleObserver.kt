/*
 * Clears BluetoothManagerUtils state when a lifecycle owner is destroyed, but only if that owner
 * is still the registered currentOwner.
 */
package com.evvevik.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.v.log.util.logD

class AiTrainingIdLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Identity comparison means an owner that a later registration has replaced clears
        // nothing.
        if (BluetoothManagerUtils.currentOwner === owner) {
            "owner destroyed, auto clear".logD("BluetoothManagerUtils")
            BluetoothManagerUtils.clear("owner destroy")
        }
    }
}
