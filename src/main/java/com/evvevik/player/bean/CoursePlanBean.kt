/*
 * Holds a course plan as plain data: an outer plan with timing and status values, a list of
 * catalogue sections, and action links that appear both nested in each section and as a flat list
 * on the plan. Only the nested types are Parcelable, through @Parcelize. Every parameter has a
 * default, so each class also gets a no-argument constructor.
 */
package com.evvevik.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Not Parcelable itself; courseMusicList is List<Any>, so its elements are not type-checked.
 */
data class CoursePlanBean(
    val actualLiveTime:String = "",
    val status:Int = 0,
    val courseCataloguePOS:List<CourseCataloguePOS> = emptyList(),
    val courseLinkPOS:List<CourseCataloguePOS.CourseLink> = emptyList(),
    val courseMusicList:List<Any> = emptyList(),
    val isInterrupt:Int = 0,
    val playTime:Int = 0
) {
    /**
     * position and firstControl are var constructor parameters, so they can change after creation
     * and are still part of equals, hashCode and the parcelled data.
     */
    @Parcelize
    data class CourseCataloguePOS(
        val id:String = "",
        val name:String = "",
        val describeInfo:String = "",
        val kcal:Double = 0.0,
        val time:Int = 0,
        val beginTime:Int = 0,
        val endTime:Int = 0,
        val courseLinks:List<CourseLink> = emptyList(),
        val hotWords:List<String> = emptyList(),
        val isContinue: Int = 0,/// 1-有连贯课程 0-无连贯课程
        val sustainTime:Int = 0,
        var position:Int = 0,
        var firstControl:Boolean = false/// 是否第一次接触
    ) : Parcelable {

        /**
         * The var fields take part in equals and hashCode, so changing one on a link already held
         * in a hash-based collection breaks its lookup.
         */
        @Parcelize
        data class CourseLink(
            val id:String = "",
            val catalogueId:String = "",
            val name:String = "",
            val crux:String = "",
            val beginTime:Int = 0,
            val sustainTime:Int = 0, // 单个动作时间
            val endTime:Int = 0, // 动作时间点离开始的秒数
            var minNum:Double = 0.0, // 最小单位时间
            var maxNum:Double = 0.0, // 最大单位时间
            val adviseNum:Int = 0,
            val slopeNum:Int = 0, // 坡度
            val distance:Double = 0.0, // 距离
            val kcal:Double = 0.0,
            val isExistFlame:Int = 0, // 是否显示火焰
            var position:Int = 0,/// 在单个大课的子位置
            var positionParent:Int = 0,/// 第几个课程
            var timeProp:Double = 0.0,/// 动作时间占比
            var totalProp:Double = 0.0,/// 总时间占比
            val targetHeartRatePercent:String = "",
            val targetHeartRate:Int = 0,
            val targetHr:Int = 0,
            val hrKcal:Int =0
        ) : Parcelable
    }

}
