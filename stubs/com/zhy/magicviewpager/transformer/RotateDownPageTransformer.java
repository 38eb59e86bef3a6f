// Replacement of MagicViewPager (com.zhy.magicviewpager): side pages tilt around their bottom
// centre, after the given transformer has run.
package com.zhy.magicviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotateDownPageTransformer extends BasePageTransformer {

    private static final float MAX_ROTATE = 15f;

    public RotateDownPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    @Override
    protected void pageTransform(View page, float position) {
        float clamped = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(MAX_ROTATE * clamped);
    }
}
