/*
 * Base of each Flutter page binding: it takes a FlutterEngine from SpeedEngineCache, opens
 * "setup_channel" on it and sends through a MethodCallQueue so calls reach Dart one at a time.
 * attach handles Dart's calls and queues the init argument, resume and onPause queue headers and
 * lifecycle events, and detach leads to a delayed destroy.
 */
package com.evvevik.flutter_middleware.tools

import android.content.Context
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.ble.BodyFatHomeFlutterActivity
import com.evvevik.flutter_middleware.ble.BodyFatMeasureFlutterActivity
import com.evvevik.flutter_middleware.ble.BodyFatSearchFlutterActivity
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

abstract class EngineBinding(val context: Context, private val flutterOption: FlutterOption) {

    /**
     * 初始化数据
     */
    abstract fun getInitArgument(): Any?

    val engine: FlutterEngine? =
        SpeedEngineCache.getEngine(context, flutterOption)

    /**
     * The channel is null when there is no engine or messenger; every later use goes through ?. so
     * such a binding sends and handles nothing.
     */
    private val baseBindingChannel = if (engine == null
        || engine.dartExecutor == null
        || engine.dartExecutor.binaryMessenger == null
    ) null else {
        MethodChannel(engine.dartExecutor.binaryMessenger, "setup_channel")
    }

    /**
     * Declared after baseBindingChannel because Kotlin initializes properties in order; moved
     * above it, the queue would capture null.
     */
    private val methodCallQueue = MethodCallQueue(baseBindingChannel)

    open fun attach() {
        // Handles calls Dart makes on the setup channel; each known method replies success(null),
        // unknown ones notImplemented.
        baseBindingChannel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "bodyfat_search_channel" -> {
                    FlutterEventNotifier.notifyFlutterPageClosed(BodyFatSearchFlutterActivity::class.java.name)
                    FlutterMiddleware.finishModuleByActivityName(BodyFatSearchFlutterActivity::class.java.name)
                    result.success(null)
                }
                "bodyfat_measure_channel" -> {
                    FlutterEventNotifier.notifyFlutterPageClosed(BodyFatMeasureFlutterActivity::class.java.name)
                    FlutterMiddleware.finishModuleByActivityName(BodyFatMeasureFlutterActivity::class.java.name)
                    result.success(null)
                }
                "bodyfat_home_channel" -> {
                    // A missing fromEngine counts as true, closing the home page; false closes the
                    // search page instead.
                    val fromEngine = call.argument<Boolean>("fromEngine") ?: true
                    if (fromEngine) {
                        FlutterEventNotifier.notifyFlutterPageClosed(BodyFatHomeFlutterActivity::class.java.name)
                        FlutterMiddleware.finishModuleByActivityName(BodyFatHomeFlutterActivity::class.java.name)
                    } else {
                        FlutterEventNotifier.notifyFlutterPageClosed(BodyFatSearchFlutterActivity::class.java.name)
                        FlutterMiddleware.finishModuleByActivityName(BodyFatSearchFlutterActivity::class.java.name)
                    }
                    result.success(null)
                }

                "setup_channel_method_track_expose_native" -> {
                    val pageid = call.argument<String>("pageId") ?: ""
                    val duration = call.argument<Double>("duration") ?: 0.0
                    val data = call.argument<Map<String, Any>>("data") ?: emptyMap()
                    // Missing pageId, duration or data become "", 0.0 and an empty map, and data
                    // values are turned into strings with toString before tracking.
                    FlutterEventNotifier.notifyTrackExpose(pageid, duration, data.mapValues { it.value.toString() })
                    result.success(null)
                }

                "setup_channel_method_track_click_native" -> {
                    val pageid = call.argument<String>("pageId") ?: ""
                    val key = call.argument<String>("key") ?: ""
                    val data = call.argument<Map<String, Any>>("data") ?: emptyMap()
                    FlutterEventNotifier.notifyTrackClick(pageid, key, data.mapValues { it.value.toString() })
                    result.success(null)
                }

                "setup_channel_method_open_native_page" -> {
                    val name = call.argument<String>("name") ?: ""
                    // Unlike the tracking cases, data here stays nullable and keeps its original
                    // value types.
                    val data = call.argument<Map<String, Any>>("data")
                    FlutterEventNotifier.notifyOpenNativePage(name, data)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }

        // Queued after the handler is set; calls queued later by resume wait until Dart answers
        // this one.
        methodCallQueue.invokeMethod("setup_channel_method_setoption", getInitArgument())
    }

    /**
     * 在onResume中调用，发送公共header参数以及生命周期到Flutter侧
     */
    open fun resume() {
        // Headers go first; the queue sends the onResume event only after Dart answers the headers
        // call.
        methodCallQueue.invokeMethod(
            "setup_channel_method_headers",
            FlutterMiddleware.headers
        )
        methodCallQueue.invokeMethod(
            "setup_channel_method_lifecycle", mapOf(
                "lifecycleType" to "onResume"
            )
        )
    }

    /**
     * onPause时发送生命周期到Flutter侧
     */
    open fun onPause() {
        methodCallQueue.invokeMethod(
            "setup_channel_method_lifecycle", mapOf(
                "lifecycleType" to "onPause"
            )
        )
    }

    /**
     * 物理返回键，交由Flutter侧处理，结果通过callback返回
     */
    open fun popRoute(callback: MethodChannel.Result) {
        // Sent straight on the channel, not through the queue, so it does not wait behind queued
        // calls; Dart's answer goes to callback.
        baseBindingChannel?.invokeMethod("setup_channel_method_pop", null, callback)
    }

    /**
     * 插件页面分离，交由EnginBindingManager延迟销毁
     */
    open fun detach() {
        // The engine is not destroyed here; EnginBindingManager destroys it after 500 ms with no
        // further detaches.
        EnginBindingManager.add(this)
    }

    open fun destroy() {
        // The handler is removed before the engine is destroyed, so Dart calls no longer reach
        // attach's handler.
        baseBindingChannel?.setMethodCallHandler(null)
        engine?.destroy()
    }

}
