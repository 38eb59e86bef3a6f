/*
 * Builds and starts a new Flutter engine from the shared engine group in FlutterMiddleware. It
 * uses the app bundle path plus the entry name, initial route and entrypoint arguments from a
 * FlutterOption. getEngine does no caching of its own: every call creates and runs another engine.
 */
package com.evvevik.flutter_middleware.tools

import android.content.Context
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

internal object SpeedEngineCache {
    /**
     * 引擎创建
     */
    internal fun createEngine(context: Context, flutterOption: FlutterOption): FlutterEngine {
        val entrypoint =
            DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                flutterOption.entryName
            )
        val options =
            FlutterEngineGroup.Options(context)
                .setDartEntrypoint(entrypoint)
                .setInitialRoute(flutterOption.initialRoute)
                .setDartEntrypointArgs(flutterOption.dartEntrypointArgs)
        // An engine made by a group shares resources with its siblings, so it starts faster than a
        // standalone one.
        return FlutterMiddleware.engineGroup.createAndRunEngine(options)
    }

    internal fun getEngine(context: Context, flutterOption: FlutterOption): FlutterEngine {
        return createEngine(context, flutterOption)
    }
}
