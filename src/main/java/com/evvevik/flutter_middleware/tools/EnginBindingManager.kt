/*
 * Collects detached engine bindings and, on the main thread, destroys and clears them all once 500
 * ms pass without another add.
 */
package com.evvevik.flutter_middleware.tools

import android.os.Handler
import android.os.Looper

object EnginBindingManager {
    private val engineBindings = mutableListOf<EngineBinding>()
    private val handler = Handler(Looper.getMainLooper())

    fun add(engineBinding: EngineBinding) {
        engineBindings.add(engineBinding)

        // Cancelling the pending run restarts the 500 ms wait on each add, so a burst of detaches
        // ends in one cleanup.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // 在主线程执行，若不是主线程则切到主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                engineBindings.forEach {
                    it.destroy()
                }
                engineBindings.clear()
            } else {
                handler.post {
                    engineBindings.forEach {
                        it.destroy()
                    }
                    engineBindings.clear()
                }
            }
        }, 500)
    }
}
