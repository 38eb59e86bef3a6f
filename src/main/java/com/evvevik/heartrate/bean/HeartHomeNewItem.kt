/*
 * One row of a multi-type home list: itemType selects the row's kind, while home or mode, both
 * null by default, carry its data.
 */
package com.evvevik.heartrate.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HeartHomeNewItem(
    override var itemType: Int,
    val home: HeartHomepageBean? = null,
    val mode: HeartHomepageBean.CourseMode? = null
) : MultiItemEntity {
    /**
     * Each constant is a distinct itemType value, not in numeric order.
     */
    companion object {
        const val TYPE_EXPERIENCE = 2
        const val TYPE_PLAN_CREATE = 4        // 生成计划入口
        const val TYPE_ASSESSMENT = 3         // 评估数据
        const val TYPE_MODE = 7
        const val TYPE_MODE_TITLE = 6
        const val TYPE_GENERATE_COURSE = 5
        const val TYPE_SCIENCE_SUPPORT = 8
    }
}
