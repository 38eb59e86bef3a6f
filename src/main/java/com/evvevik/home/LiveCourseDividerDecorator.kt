/*
 * Sets a margin of 14 on the live course list's item decoration.
 */
package com.evvevik.home

import com.v.base.utils.RecyclerViewItemDecoration

/**
 * 直播课列表分割线装饰回调。间隔14
 */
internal object LiveCourseDividerDecorator : (RecyclerViewItemDecoration) -> Unit {

    override fun invoke(decoration: RecyclerViewItemDecoration) {
        decoration.setMargin(14)
    }
}
