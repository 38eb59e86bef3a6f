/*
 * Creates Flutter engines from the shared FlutterMiddleware.engineGroup, each pointed at the Dart
 * entrypoint and initial route from a FlutterOption. getEngine is the entry point, and every call
 * builds a new engine instead of reusing one. Each engine gets two JSON strings as Dart entrypoint
 * arguments: the global option first, then the headers.
 */
package com.evvevik.flutter_middleware.newtools

import android.content.Context

import com.google.gson.Gson
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

object SpeedCreateUtils {

    //创建一个flutterEngine
    private fun createEngine(
        context: Context,
        flutterOption: FlutterOption,
    ): FlutterEngine {
        // The entrypoint function is looked up by name inside the app bundle path that the loader
        // reports.
        val dartEntrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(), flutterOption.entryName
        )
        val options = FlutterEngineGroup.Options(context).setDartEntrypoint(dartEntrypoint)
            .setInitialRoute(flutterOption.initialRoute).setDartEntrypointArgs(getBaseArgs())
        return FlutterMiddleware.engineGroup.createAndRunEngine(options)
    }

    internal fun getEngine(
        context: Context,
        flutterOption: FlutterOption
    ): FlutterEngine {
        return createEngine(
            context = context,

            flutterOption = flutterOption,
        )
    }

    // 基础参数
    private fun getBaseArgs(): List<String> {
        return listOf(
            Gson().toJson(FlutterMiddleware.option),
            Gson().toJson(FlutterMiddleware.headers)
        )
    }
}
