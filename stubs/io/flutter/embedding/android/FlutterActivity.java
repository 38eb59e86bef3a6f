// Stand-in for the Flutter embedding: an activity that would host a Flutter view; with no engine
// it shows an empty page and still calls the engine hooks its subclasses override.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends ComponentActivity {
    private FlutterEngine ownEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine engine = provideFlutterEngine(this);
        if (engine == null) {
            engine = ownEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(engine);
        setContentView(new FrameLayout(this));
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public Activity getActivity() {
        return this;
    }

    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.opaque;
    }

    public List<String> getDartEntrypointArgs() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownEngine != null) {
            ownEngine.destroy();
        }
    }
}
