/*
 * Groups one titled set of schedule entries; each entry holds course, coach and status fields and
 * can feed a banner carousel directly through the BaseBannerInfo interface.
 */
package com.evvevik.home.bean

import com.stx.xhb.androidx.entity.BaseBannerInfo

class TodayScheduleBean(
    var title: String = "",
    val items: List<Item> = emptyList()
) {

    /**
     * As a data class, items are equal only when every field matches, including the mutable select
     * and titleTime, so toggling select changes equality and hash code.
     */
    data class Item(
        var select: Boolean = false, //选中状态
        var titleTime: String = "",
        val courseId: String = "",
        val name: String = "",
        val cover: String = "",
        val equipmentType: Int = 0,
        val equipmentId: Int = 0,
        val tagIcon: String = "", //标签图标
        val type: Int = 0,
        val kcal: String = "",
        val gradeDesc: String = "",
        val isVip: Int = 0,
        val isFree: Int = 0, //free标签
        val courseTime: Int = 0, //时长
        val status: Int = 0,
        val courseStatus: Int = 0, //课程状态
        val tags: List<Any> = emptyList(),
        val coachId: String = "",
        val coachName: String = "",
        val raceStatus: Int = 0, //比赛状态
        val channel: Int = 0,
        val unlock: Boolean = false, //课程是否解锁
        val training: Boolean = false,
        val liveTime: String = "", //直播时间
        val trainId: String = "", //训练id
        val userScheduleChannel: Int = 0,
    ) : BaseBannerInfo {

        /**
         * The carousel loads each slide's image from this item's cover.
         */
        override fun getXBannerUrl(): Any { //轮播图
            return cover
        }

        /**
         * The slide caption comes from the course name.
         */
        override fun getXBannerTitle(): String {//轮播图
            return name
        }
    }

}
