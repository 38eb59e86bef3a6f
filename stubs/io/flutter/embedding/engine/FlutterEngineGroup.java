// Stand-in for the Flutter engine: creates engines that run no Dart code.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    /**
     * The entrypoint, route and arguments set on the options are dropped; the library's engine
     * would run them.
     */
    public FlutterEngine createAndRunEngine(Options options) {
        return new FlutterEngine(options.context);
    }

    public static class Options {
        private final Context context;

        public Options(Context context) {
            this.context = context;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            return this;
        }

        public Options setInitialRoute(String initialRoute) {
            return this;
        }

        public Options setDartEntrypointArgs(List<String> dartEntrypointArgs) {
            return this;
        }
    }
}
