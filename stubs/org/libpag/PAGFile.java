// Replacement of libpag: the served AAR renders through a native library that does not load on
// the JVM (Robolectric); this keeps which animation file was asked for, nothing is decoded.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /** The animation at {@code path} in the app's assets. */
    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile(path);
    }

    public String path() {
        return path;
    }
}
