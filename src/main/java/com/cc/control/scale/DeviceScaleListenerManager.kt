/*
 * Holds the scale listeners that status callbacks fan out to through forEachListener, in the order
 * they were added. Lifecycle-bound registration adds the listener at once. On ON_DESTROY it clears
 * the scale manager while keeping its listeners, then removes only that one listener and its own
 * observer.
 */
package com.cc.control.scale

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cc.control.MrkScaleManager

internal class DeviceScaleListenerManager {
    private val listenerList = mutableListOf<DeviceScaleListener>()

    /**
     * 针对页面绑定声明周期的监听器
     * @param owner Lifecycle
     * @param listener DeviceScaleListener
     */
    fun addListener(owner: Lifecycle, listener: DeviceScaleListener) {
        addListener(listener)
        // ON_START and ON_STOP do nothing; only ON_DESTROY acts.
        owner.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                    }

                    Lifecycle.Event.ON_STOP -> {
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        MrkScaleManager.clear(isClearListener = false)
                        removeListener(listener)
                        // Removing this observer stops further events from reaching a listener
                        // that has already been removed.
                        owner.removeObserver(this)
                    }

                    else -> {}
                }
            }
        })
    }

    fun forEachListener(action: (DeviceScaleListener) -> Unit) {
        listenerList.forEach {
            action.invoke(it)
        }
    }

    private fun addListener(listener: DeviceScaleListener) {
        // There is no duplicate check, so adding the same listener twice makes it receive each
        // callback twice, and removeListener drops only one copy.
        listenerList.add(listener)
    }

    fun removeListener(listener: DeviceScaleListener) {
        listenerList.remove(listener)
    }

    fun clear() = listenerList.clear()
}
