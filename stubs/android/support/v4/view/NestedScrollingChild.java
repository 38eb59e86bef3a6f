// Replacement of the Android support library under its pre-AndroidX name, as the served
// SmartRefreshLayout 2.x kernel (built for Jetifier) refers to it: the AndroidX interface.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
