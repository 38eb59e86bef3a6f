// Replacement of the Android support library under its pre-AndroidX name, as the served
// SmartRefreshLayout 2.x kernel (built for Jetifier) refers to it: the AndroidX helper.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
