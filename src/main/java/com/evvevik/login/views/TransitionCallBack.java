/*
 * Forces a shared element to full opacity before the transition captures its snapshot, so the
 * captured image is opaque even if the view was faded; the view keeps alpha 1 afterward.
 */
package com.evvevik.login.views;

import android.app.SharedElementCallback;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

//设置进来动画执行前的操作,监听过渡动画
public class TransitionCallBack extends SharedElementCallback {

    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        sharedElement.setAlpha(1f);
        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
    }
}
