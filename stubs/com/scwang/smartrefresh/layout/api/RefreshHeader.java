// Replacement of SmartRefreshLayout 1.x: a 1.x header (1.x types in its callbacks) that the 2.x
// kernel drives through the 2.x callbacks.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {

    @NonNull
    @Override
    SpinnerStyle getSpinnerStyle();

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    @Override
    default void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        onInitialized(Compat.kernel(kernel), height, maxDragHeight);
    }

    @Override
    default void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        onReleased(Compat.layout(layout), height, maxDragHeight);
    }

    @Override
    default void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        onStartAnimator(Compat.layout(layout), height, maxDragHeight);
    }

    @Override
    default int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        return onFinish(Compat.layout(layout), success);
    }

    @Override
    default void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged(Compat.layout(layout), RefreshState.of(oldState), RefreshState.of(newState));
    }

    /** 1.x headers have no auto-open animation of their own. */
    @Override
    default boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
