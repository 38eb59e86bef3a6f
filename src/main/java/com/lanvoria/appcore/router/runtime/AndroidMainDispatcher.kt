package com.lanvoria.appcore.router.runtime

import android.os.Handler
import android.os.Looper
import com.lanvoria.appcore.router.contract.CompletionDispatcher

/**
 * Default completion dispatcher: runs the block at once on the main thread, otherwise posts it to
 * the main looper.
 */
object AndroidMainDispatcher : CompletionDispatcher {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun dispatch(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
