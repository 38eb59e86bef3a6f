/*
 * Sets a margin of 16 on the location video list's item decoration.
 */
package com.evvevik.home

import com.v.base.utils.RecyclerViewItemDecoration

/**
 * 本地视频列表分割线装饰回调。间隔16
 */
internal object LocationVideoDividerDecorator : (RecyclerViewItemDecoration) -> Unit {

    override fun invoke(decoration: RecyclerViewItemDecoration) {
        decoration.setMargin(16)
    }
}
