/*
 * Shrinks and fades a gallery item about its own center, in proportion to the absolute fraction
 * that GalleryLayoutManager passes in.
 */
package com.evvevik.home.views;

import android.view.View;

/**
 * des:比例转换
 */
public class MyScaleInTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2.0f);
        item.setPivotY(item.getHeight() / 2.0f);
        // Fraction 0 gives scale 1 and alpha 1, while fraction 1 or -1 gives scale 0.75 and alpha
        // 0.4.
        float scale = 1 - 0.25f * Math.abs(fraction);
        float alpha = 1 - 0.6f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(alpha);
    }
}
