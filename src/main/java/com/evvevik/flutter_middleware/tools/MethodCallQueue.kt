/*
 * Runs channel invocations one at a time, in arrival order, on the main thread: enqueue stores a
 * closure, processNext posts the oldest, and the next is taken only after onMethodCallComplete,
 * which each result callback or a missing channel triggers.
 */
package com.evvevik.flutter_middleware.tools

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

/**
 * 确保顺序的方法通道，保证EngineBinding在多个元素在主线程的有序调用
 */
class MethodCallQueue(private val channel: MethodChannel?) {
    private val methodCallQueue = mutableListOf<() -> Unit>()
    /**
     * True from the moment a call is posted until processNext finds the list empty; while true,
     * enqueue only appends.
     */
    private var isProcessing = false
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun enqueue(methodCall: () -> Unit) {
        methodCallQueue.add(methodCall)
        if (!isProcessing) {
            processNext()
        }
    }

    @Synchronized
    private fun processNext() {
        if (methodCallQueue.isEmpty()) {
            isProcessing = false
            return
        }

        isProcessing = true
        val methodCall = methodCallQueue.removeAt(0)
        mainHandler.post {
            methodCall.invoke()
        }

    }

    internal fun onMethodCallComplete() {
        mainHandler.post{processNext()}
    }

    fun invokeMethod(methodName: String, arguments: Any?) {
        enqueue {
            // Success, error and notImplemented all advance the queue; with a null channel nothing
            // is sent and the queue advances at once.
            channel?.invokeMethod(methodName, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    onMethodCallComplete()
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    onMethodCallComplete()
                }

                override fun notImplemented() {
                    onMethodCallComplete()
                }
            }) ?: onMethodCallComplete()
        }
    }
}
