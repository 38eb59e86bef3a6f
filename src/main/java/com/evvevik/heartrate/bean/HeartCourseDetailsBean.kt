/*
 * Holds one heart-rate training course's details as a tree of mutable data classes: the course,
 * its mode with selectable grades and scenes, and a catalogue of timed sections that each hold
 * timed links carrying speed, resistance, gradient, stroke-rate ranges and their own voice events.
 * Every constructor parameter has a default, so each class can be built with no arguments and then
 * filled in field by field. The outer class also implements BaseBannerInfo, so a course can be
 * passed straight to a banner widget, which reads the cover as the image and the name as the
 * title.
 */
package com.evvevik.heartrate.bean

import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * Heart-rate bounds appear twice, as display strings (the percent fields) and as integers, both at
 * course level and per catalogue section. Nothing here checks that a minimum stays at or below its
 * maximum, or that the two forms agree. Lists default to empty and courseMode to null, so readers
 * must handle a course with no sections, videos or mode.
 */
data class HeartCourseDetailsBean(

    //训练ID
    var userCourseId: String = "",
    //课程ID
    var courseTemplateId: String = "",
    //课程计划ID
    var planId: String = "",
    //任务ID
    var taskId: String = "",
    //器械ID
    var equipmentId: String = "",
    //课程名称
    var name: String = "",
    //课程介绍
    var introduce: String = "",
    //预计运动时长
    var duration: Int = 0,
    //课程等级
    var grade: Int = 0,
    //课程等级描述
    var gradeDesc: String = "",
    //课程场景
    var scene: Int = 0,
    //课程场景名称
    var displaySceneName: String = "",
    //封面图片
    var cover: String = "",
    //效果图片
    var profitImages: List<String> = listOf(),
    //语音播报事件
    var broadcastEvent:
            List<BroadcastEvent> = listOf(),
    //课程模式
    var courseMode: CourseMode? = null,
    //课程目录
    var catalogue: List<Catalogue> = listOf(),
    //视频列表
    var videos: List<HeartTrainCourseVideoResponse> = listOf(),
    //最大心率百分比
    var maxHeartRatePercent: String = "",
    //最小心率百分比
    var minHeartRatePercent: String = "",
    //最大心率
    var maxHeartRate: Int = 0,
    //最小心率
    var minHeartRate: Int = 0,
    //心率调整值
    var heartRateAdjustValue: String = "",
    //用户状态等级
    var userStatusLevel: Int = 0,

    ) : BaseBannerInfo {
    //语音播报事件
    data class BroadcastEvent(
        // 事件编码
        var eventCode: Int = 0,
        // 事件名
        var eventName: String = "",
        // 事件描述
        var eventContent: String = "",
        // 展示的文字
        var displayText: String = "",
        // 语音消息ID
        var voiceId: String? = null,
    )

    //课程模式
    data class CourseMode(
        // 模式ID
        var id: String = "",
        // 模式编码
        var code: Int = 0,
        // 模式名称
        var name: String = "",
        // 模式描述
        var desc: String = "",
        // 模式封面
        var cover: String = "",
        // 可选等级列表
        var optionalGrade: List<OptionalGrade> = listOf(),
        // 可选场景列表
        var optionalScene: List<OptionalScene> = listOf(),
        // 最短训练时长
        var minDuration: Int = 0,
        var maxDuration: Int = 0,
    ) {
        //可选等级列表
        data class OptionalGrade(
            var grade: Int = 0,
            var gradeDesc: String = "",
        )

        //可选场景列表
        data class OptionalScene(
            var equipmentId: String = "",
            var scene: Int = 0,
            var displaySceneName: String = "",
        )
    }


    //课程目录
    data class Catalogue(
        //目录ID
        var id: String = "",
        //目录名称
        var name: String = "",
        //开始时间
        var beginTime: Int = 0,
        //结束时间
        var endTime: Int = 0,
        //排序
        var sort: Int = 0,
        //板块运动心率上限描述
        var maxHeartRatePercent: String = "",
        //板块运动心率下限描述
        var minHeartRatePercent: String = "",
        //板块运动心率上限
        var maxHeartRate: Int = 0,
        //板块运动心率下限
        var minHeartRate: Int = 0,
        //课程环节列表
        var links: List<Link> = listOf(),
    ) {
        //课程环节列表
        data class Link(
            //动作ID
            var id: String = "",
            //动作名称
            var name: String = "",
            //动作描述
            var crux: String = "",
            //起始时刻描述
            var beginDesc: String = "",
            //开始时间
            var beginTime: Int = 0,
            //结束时间
            var endTime: Int = 0,
            //执行时长
            var sustainTime: Int = 0,
            //最低速度
            var minSpeed: Double = 0.0,
            //最高速度
            var maxSpeed: Double = 0.0,
            //最低阻力
            var minResistance: Int = 0,
            //最高阻力
            var maxResistance: Int = 0,
            //最低坡度
            var minGradient: Int = 0,
            //最高坡度
            var maxGradient: Int = 0,
            //最低频率
            var minStrokeRate: Double = 0.0,
            //最高频率
            var maxStrokeRate: Double = 0.0,
            //算法等级
            var linkAlgId: Int = 0,
            //目标心率
            var targetHeartRate: Int = 0,
            //目标心率百分比描述
            var targetHeartRatePercent: String = "",
            //动作排序
            var sort: Int = 0,
            val backgroundVoiceId: String? = null,
            //语音播报事件
            var broadcastEvent: List<BroadcastEvent> = listOf(),
        ) {
            /**
             * This per-link event is keyed by eventTime rather than eventCode, and it has no event
             * name. Inside Link, the name BroadcastEvent resolves to this nested class, so
             * Link.broadcastEvent holds these and not the outer course-level BroadcastEvent.
             * Renaming or moving it would change which type that list holds.
             */
            data class BroadcastEvent(
                //事件时刻
                var eventTime: Int = 0,
                //事件内容
                var eventContent: String = "",
                //展示内容
                var displayText: String = "",
                //语音消息ID
                var voiceId: String? = null,
            )
        }
    }

    /**
     * Returns the cover string, typed as Any, as the banner image source. When cover was never
     * set, the banner gets the empty-string default rather than null.
     */
    override fun getXBannerUrl(): Any {
        return cover
    }

    /**
     * The banner title is the course name, which is the empty string when it is unset.
     */
    override fun getXBannerTitle(): String {
        return name
    }
}
