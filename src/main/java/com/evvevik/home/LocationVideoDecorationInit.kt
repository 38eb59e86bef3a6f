/*
 * Stateless singleton that sets a margin of 16 on the body-part video list's decoration.
 */
package com.evvevik.home

import com.v.base.utils.RecyclerViewItemDecoration

//位置视频-item样式
object LocationVideoDecorationInit : (RecyclerViewItemDecoration) -> Unit {
    override fun invoke(decoration: RecyclerViewItemDecoration) {
        decoration.setMargin(16)
    }

}
