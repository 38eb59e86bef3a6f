/*
 * Supplies the init argument for bindings built on this class: FlutterMiddleware.option serialized
 * by Gson into a JSON string, which EngineBinding sends to Dart when attach runs.
 */
package com.evvevik.flutter_middleware.tools

import android.content.Context
import com.google.gson.Gson
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption

open class BaseEngineBinding(context: Context, flutterOption: FlutterOption) :
    EngineBinding(context, flutterOption) {
    override fun getInitArgument(): Any {
        return Gson().toJson(FlutterMiddleware.option)
    }
}
