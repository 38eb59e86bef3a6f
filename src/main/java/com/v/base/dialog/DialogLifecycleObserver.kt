/*
 * Runs the given dismiss callback when the observed lifecycle owner is destroyed, after the
 * default onDestroy handling.
 */
package com.v.base.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogLifecycleObserver(private val dismiss: () -> Unit) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismiss()
    }

}
