// Replacement of core-splashscreen: the served AAR's resources need API 31 attributes that the
// build's API 29 resource tools lack, so it is not used; installing does nothing but hand back
// the splash screen object (the activity keeps its own theme).
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {

    private SplashScreen() {
    }

    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen();
    }
}
