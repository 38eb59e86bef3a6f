// Replacement of the Android support library (support-v4): the served SmartRefreshLayout 2.0.6 kernel
// AAR was built without Jetifier and still names this interface as a supertype of SmartRefreshLayout.
// SmartRefreshLayout declares the nested-scroll methods itself, so the type only has to exist.
package android.support.v4.view;

public interface NestedScrollingParent {
}
