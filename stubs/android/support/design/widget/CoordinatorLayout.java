// Replacement of the Android support library under its pre-AndroidX name, as the served
// SmartRefreshLayout 2.x kernel (built for Jetifier) refers to it: the AndroidX view (only support-named views match the
// kernel's type checks; AndroidX ones are handled as plain views).
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
