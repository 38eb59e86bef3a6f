// Replacement of XBanner (com.stx.xhb.androidx): the page animations a banner can use.
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    /** Plain sliding. */
    Default,
    /** Pages turn like the faces of a cube. */
    Cube;

    public ViewPager.PageTransformer create() {
        if (this == Cube) {
            return (View page, float position) -> {
                if (position < -1 || position > 1) {
                    page.setRotationY(0);
                    return;
                }
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() * 0.5f);
                page.setRotationY(90f * position);
            };
        }
        return null;
    }
}
