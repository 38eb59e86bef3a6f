/*
 * Binds one Flutter engine to a native host through the base MethodChannel. Dart calls for click
 * and expose tracking, opening native pages and closing pages are forwarded to
 * FlutterEventNotifier, FlutterMiddleware and an optional BindEngineDelegate. Lifecycle changes
 * flow back to Dart through a MethodCallQueue. The engine, channel and queue are built at
 * construction in that order, each one needing the previous one. attach must run before Dart calls
 * get answered. resume, onPause and detach report lifecycle to Dart, and destroy removes the
 * handler and tears down the engine.
 */
package com.evvevik.flutter_middleware.newtools

import android.content.Context
import android.util.Log

import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.newflutter.FlutterNewChannelNames
import com.evvevik.flutter_middleware.tools.MethodCallQueue

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlin.reflect.KFunction2

abstract class BaseEngineBinding(
    val context: Context,
    private val flutterOption: FlutterOption,
    customEngine: FlutterEngine? = null,
    private var delegate: BindEngineDelegate? = null
) {
    /**
     * When no customEngine is passed, a new engine is built from flutterOption by
     * SpeedCreateUtils.
     */
    val engine: FlutterEngine? =
        if (customEngine == null) SpeedCreateUtils.getEngine(context, flutterOption) else customEngine
    /**
     * This is null when there is no binary messenger, and then attach and destroy skip the
     * handler.
     */
    val channel: MethodChannel? = engine?.dartExecutor?.binaryMessenger?.let {
        MethodChannel(it, FlutterNewChannelNames.BASE_CHANNEL_NAME)
    }
    /**
     * Lifecycle messages go through this queue, not straight to the channel. The queue is given
     * the channel even when it is null.
     */
    val methodCallQueue = MethodCallQueue(channel)

    /**
     * block gets every call whose method is not one of the four handled here. Without block, such
     * calls are answered with notImplemented.
     */
    open fun attach(block: KFunction2<MethodCall, MethodChannel.Result, Unit>? = null) {
        channel?.setMethodCallHandler { call, result ->
            when (call.method) {
                FlutterNewChannelNames.BASE_METHOD_TRACK_CLICK_NATIVE -> {
                    val pageId: String = call.argument("pageId") ?: ""
                    val key: String = call.argument("key") ?: ""
                    val param: Map<String, Any>? = call.argument("data")
                    // Each value in data is turned into a string, so {"count": 3} arrives as
                    // {"count": "3"}. A missing map becomes empty.
                    FlutterEventNotifier.notifyTrackClick(pageId = pageId, key = key, data = (param ?: emptyMap()).mapValues { it.value.toString() })
                    result.success(null)
                }

                FlutterNewChannelNames.BASE_METHOD_OPEN_NATIVE_PAGE -> {
                    val name: String = call.argument("name") ?: ""
                    val param: Map<String, Any>? = call.argument("data")
                    FlutterEventNotifier.notifyOpenNativePage(name = name, data = param)
                    delegate?.apply {
                        // The delegate reads name and data from the call again, so it gets the
                        // same values the notifier got.
                        onNextPage(name = call.argument("name") ?: "", param = call.argument("data"))
                    }
                    result.success(null)
                }
                FlutterNewChannelNames.BASE_METHOD_TRACK_EXPOSE_NATIVE -> {
                    val pageId: String = call.argument("pageId") ?: ""
                    val duration: Double = call.argument("duration") ?: 0.0
                    val param: Map<String, Any>? = call.argument("data")
                    FlutterEventNotifier.notifyTrackExpose(
                        pageId = pageId, duration = duration, data = (param ?: emptyMap()).mapValues { it.value.toString() }
                    )
                    result.success(null)
                }

                FlutterNewChannelNames.BASE_METHOD_FINISH_NATIVEPAGE -> {
                    // With no name, the page is neither reported nor closed, but the delegate
                    // still gets the finish map.
                    val pageName: String? = call.argument("name")
                    val param: Map<String, Any?>? = call.argument("finish")
                    pageName?.let {
                        FlutterEventNotifier.notifyFlutterPageClosed(it)
                        // 关闭当前flutter页面
                        FlutterMiddleware.finishModuleByActivityName(it)
                    }
                    delegate?.onFinish(param)
                    result.success(null)
                }

                // 未处理的方法交给外部回调
                else -> block?.invoke(call, result) ?: result.notImplemented()
            }
        }
    }

    open fun resume() {
        Log.i("BaseEngineBinding", "resume")
        methodCallQueue.invokeMethod(
            FlutterNewChannelNames.BASE_METHOD_LIFECYCLE, mapOf(
                "lifecycleType" to "onResume",
                "entryName" to flutterOption.entryName,
            )
        )
    }

    open fun onPause() {
        methodCallQueue.invokeMethod(
            FlutterNewChannelNames.BASE_METHOD_LIFECYCLE, mapOf(
                "lifecycleType" to "onPause",
                "entryName" to flutterOption.entryName,
            )
        )
    }

    open fun detach() {
        methodCallQueue.invokeMethod(
            FlutterNewChannelNames.BASE_METHOD_LIFECYCLE, mapOf(
                "lifecycleType" to "onDestroy",
                "entryName" to flutterOption.entryName,
            )
        )
    }

    /**
     * The handler is cleared first, so the channel stops sending calls here before the engine is
     * destroyed.
     */
    fun destroy() {
        channel?.setMethodCallHandler(null)
        engine?.destroy()
    }
}
