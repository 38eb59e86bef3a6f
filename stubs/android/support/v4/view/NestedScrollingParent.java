// Replacement of the Android support library (support-v4): the served SmartRefreshLayout 2.x kernel
// AAR was built without Jetifier and still names this interface as a supertype of
// SmartRefreshLayout; here it is the AndroidX interface of the same name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
