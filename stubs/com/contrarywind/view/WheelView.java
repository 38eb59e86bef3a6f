// Replacement of WheelView (com.contrarywind.view), the wheel of Android-PickerView: a scrolling
// text wheel; the wheel mechanics are shared with the AndroidPicker replacement's wheel.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends cn.qqtheme.framework.widget.WheelView {

    /** How the divider lines are drawn. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
