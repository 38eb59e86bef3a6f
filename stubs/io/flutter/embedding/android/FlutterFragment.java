// Stand-in for the Flutter embedding: a fragment that would show a cached engine's Flutter view;
// with no engine its view is empty.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The engine id and modes are accepted; there is no engine view to apply them to. */
    public static class CachedEngineFragmentBuilder {

        CachedEngineFragmentBuilder(String engineId) {
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            return (T) new FlutterFragment();
        }
    }
}
