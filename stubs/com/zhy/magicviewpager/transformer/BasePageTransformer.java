// Replacement of MagicViewPager (com.zhy.magicviewpager): a page transformer that can run another
// one before its own effect.
package com.zhy.magicviewpager.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer pageTransformer;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (pageTransformer != null) {
            pageTransformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);
}
