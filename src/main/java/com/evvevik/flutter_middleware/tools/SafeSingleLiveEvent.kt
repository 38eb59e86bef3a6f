/*
 * Passes each value set while an observer is active to one wrapped observer, once; a value set
 * with no active observer is dropped, not held.
 */
package com.evvevik.flutter_middleware.tools

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SafeSingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false) && hasActiveObservers()) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        if (hasActiveObservers()) {
            mPending.set(true)
            super.setValue(t)
        }
    }
}
