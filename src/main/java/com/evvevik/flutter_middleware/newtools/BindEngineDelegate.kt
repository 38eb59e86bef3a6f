/*
 * Callbacks that BaseEngineBinding calls when Dart opens a native page or finishes one.
 */
package com.evvevik.flutter_middleware.newtools

interface BindEngineDelegate {
    fun onNextPage(name: String, param: Map<String, Any?>? = null)
    fun onFinish(param: Map<String, Any?>? = null)
}
