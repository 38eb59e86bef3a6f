// Replacement of MagicViewPager (com.zhy.magicviewpager): side pages shrink to minScale, the
// centred page is full size.
package com.zhy.magicviewpager.transformer;

import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {

    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    protected void pageTransform(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        // A page on the left shrinks towards its right edge, one on the right towards its left.
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(page.getWidth() * (1 - clamped) / 2f);
        float scale = minScale + (1 - minScale) * (1 - Math.abs(clamped));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
