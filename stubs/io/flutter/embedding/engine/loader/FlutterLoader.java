// Stand-in for the Flutter engine: nothing to load, as no engine is present.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {

    public void startInitialization(Context applicationContext) {
    }

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
