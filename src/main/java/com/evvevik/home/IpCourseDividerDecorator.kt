/*
 * Sets a margin of 16 on the IP course list's item decoration.
 */
package com.evvevik.home

import com.v.base.utils.RecyclerViewItemDecoration

/**
 * IP课列表分割线装饰回调。间隔16
 */
internal object IpCourseDividerDecorator : (RecyclerViewItemDecoration) -> Unit {

    override fun invoke(decoration: RecyclerViewItemDecoration) {
        decoration.setMargin(16)
    }
}
