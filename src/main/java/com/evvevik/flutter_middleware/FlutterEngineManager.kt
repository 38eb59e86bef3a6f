/*
 * Keeps Flutter engines keyed by route, plus one optional engine that takes priority over all
 * routes, and sends method calls to whichever engine a lookup finds. `sendParam` builds a fresh
 * `MethodChannel` on that engine's messenger for every call, and does nothing when no engine is
 * found.
 */
package com.evvevik.flutter_middleware

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object FlutterEngineManager {
    private val engineMap = mutableMapOf<String, FlutterEngine>()
    private var singleEngine: FlutterEngine? = null

    fun bind(route: String?, engine: FlutterEngine) {
        // Null or blank routes are ignored, so `bind("", e)` stores nothing and a later
        // `hasEngine("")` is true only if a single engine is set.
        if (!route.isNullOrBlank()) {
            engineMap[route] = engine
        }
    }

    fun unbind(route: String?) {
        if (!route.isNullOrBlank()) {
            engineMap.remove(route)
        }
    }

    fun setSingleEngine(engine: FlutterEngine) {
        singleEngine = engine
    }

    private fun getEngine(route: String? = null): FlutterEngine? {
        // Once set, the single engine is returned for every route, even ones never bound. Neither
        // `unbind` nor `clearAll` resets it.
        return singleEngine ?: route?.let { engineMap[it] }
    }

    fun hasEngine(route: String?): Boolean {
        return getEngine(route) != null
    }

    /**
     * 通用 MethodChannel 调用方法
     */
    fun sendParam(
        route: String? = null,
        channelName: String = "base_channel",
        method: String = "send_param",
        args: Any? = null
    ) {
        val engine = getEngine(route) ?: return
        val channel = MethodChannel(engine.dartExecutor.binaryMessenger, channelName)
        channel.invokeMethod(method, args)
    }

    fun clearAll() {
        engineMap.clear()
    }
}
