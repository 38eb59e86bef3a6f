// Replacement of the Android support library under its pre-AndroidX name, as the served
// SmartRefreshLayout 2.x kernel (built for Jetifier) refers to it: the AndroidX helper's static methods.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {

    private ViewCompat() {
    }
}
