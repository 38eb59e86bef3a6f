/*
 * Stateless singleton that sets a margin of 16 on the course list's item decoration.
 */
package com.evvevik.home

import com.v.base.utils.RecyclerViewItemDecoration

//课程列表-item样式
object IpCourseDecorationInit : (RecyclerViewItemDecoration) -> Unit {
    override fun invoke(decoration: RecyclerViewItemDecoration) {
        decoration.setMargin(16)
    }

}
