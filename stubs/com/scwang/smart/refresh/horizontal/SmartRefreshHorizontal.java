// Replacement of SmartRefreshHorizontal: the horizontal list's refresh/load-more container, here
// the 2.x SmartRefreshLayout kernel itself (pulls are tracked as the kernel tracks them).
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
