// Replacement of AndroidAutoSize: scales an activity's display metrics so that the design size in
// dp (width by default, or what a CustomAdapt activity names) fills the screen; sp follows the
// same factor with the user's font scale kept, and a chosen subunit (pt, in, mm) maps the design
// size to the screen as well. Activities are adapted when created.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSize {
    private static float systemDensity;
    private static float systemScaledDensity;
    private static float systemXdpi;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        rememberSystemMetrics(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only activities are adapted; fragments are not, even with custom fragment
                // adaptation set, unlike the library.
                adapt(activity);
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static void adapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        if (activity instanceof CustomAdapt) {
            CustomAdapt custom = (CustomAdapt) activity;
            autoConvertDensity(activity, custom.getSizeInDp(), custom.isBaseOnWidth());
        } else {
            // Other activities always use the design width; the library can base them on the
            // design height when so configured.
            autoConvertDensity(activity, config.getDesignWidthInDp(), true);
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    /** Makes {@code sizeInDp} span the screen's width (or height) in this context's resources. */
    public static void autoConvertDensity(Context context, float sizeInDp, boolean isBaseOnWidth) {
        Resources resources = context.getResources();
        rememberSystemMetrics(context);
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = config.getScreenWidth() > 0 ? config.getScreenWidth() : metrics.widthPixels;
        int screenHeight = config.getScreenHeight() > 0 ? config.getScreenHeight() : metrics.heightPixels;
        float screenSize = isBaseOnWidth ? screenWidth : screenHeight;
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        UnitsManager units = config.getUnitsManager();
        float density = units.isSupportDP() ? screenSize / sizeInDp : systemDensity;
        float scaledDensity = units.isSupportSP() ? density * (systemScaledDensity / systemDensity) : systemScaledDensity;
        float xdpi;
        switch (units.getSupportSubunits()) {
            case PT:
                xdpi = screenSize * 72f / sizeInDp;
                break;
            case IN:
                xdpi = screenSize / sizeInDp;
                break;
            case MM:
                xdpi = screenSize * 25.4f / sizeInDp;
                break;
            default:
                xdpi = systemXdpi;
        }
        apply(metrics, density, scaledDensity, xdpi);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != resources) {
            apply(app.getResources().getDisplayMetrics(), density, scaledDensity, xdpi);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, float xdpi) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
        metrics.xdpi = xdpi;
    }

    private static void rememberSystemMetrics(Context context) {
        // System metrics are read once, so a later font-scale change is not picked up; the library
        // refreshes its scaled density on configuration changes.
        if (systemDensity == 0) {
            DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
            systemDensity = system.density;
            systemScaledDensity = system.scaledDensity;
            systemXdpi = system.xdpi;
        }
    }
}
