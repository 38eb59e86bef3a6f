/*
 * Holds the details of one heart-rate test course as plain data: the course carries its own
 * broadcast events and a catalogue list, each catalogue entry holds links, and each link holds its
 * own broadcast events. Every property is a var with a default, so Kotlin also generates a
 * no-argument constructor and any field may be left unset. Being data classes, equality, hashCode
 * and copy compare or copy property by property, and copy is shallow for the lists.
 */
package com.evvevik.heartrate.bean

/**
 *
 * @ClassName      HeartAssessCourseDetailsBean
 * @Description     心率测试-测试课程详情
 *
 */
data class HeartAssessCourseDetailsBean(
    //课程id
    var id: String = "",
    //课程名称
    var name: String = "",
    //设备id
    var equipmentId: String = "",
    //等级
    var grade: Int = 0,
    //等级的描述内容
    var gradeDesc: String = "",
    //运动时长
    var duration: Int = 0,
    //课程简介
    var introduce: String = "",
    //课程内容的图片
    var contentImage: String = "",
    //提示信息的内容
    var hint: String = "",
    //背景图片
    var cover: String = "",
    //最终执行的算法id
    var finalAlgLinkId: Int = 0,
    var courseBroadcastEvent: List<CourseBroadcastEvent> = listOf(),
    //目录列表
    var catalogue: List<Catalogue> = listOf()
) {
    /**
     * 课程的播报事件
     *
     */
    data class CourseBroadcastEvent(
        //播报事件编码
        var eventCode: Int = 0,
        //eventName：播报事件名称
        var eventName: String = "",
        //eventContent：播放事件的内容
        var eventContent: String = "",
        //提示语的显示文本
        var displayText: String = "",
        //voiceId：语音id
        var voiceId: String? = null
    )

    /**
     * Duration is stored as given and is not computed from the links' durations, so nothing keeps
     * the two in step.
     */
    data class Catalogue(
        //目录名称
        var name: String = "",
        var links: List<Link> = listOf(),
        //目录时长
        var duration: Int = 0
    ) {
        /**
         * No check ties minSpeed to maxSpeed or limits the loads. backgroundVoiceId and the
         * voiceId fields are the only nullable properties here.
         */
        data class Link(
            //环节名
            var name: String = "",
            //是否可以跳过
            var enableSkip: Boolean = false,
            //时长
            var duration: Int = 0,
            //最大速度
            var maxSpeed: Int = 0,
            //最小速度
            var minSpeed: Int = 0,
            //固定负载
            var fixedLoad: Int = 0,
            //递增负载
            var increasedLoad: Int = 0,
            //算法id
            var algLinkId: Int = 0,
            //背景语音ID
            var backgroundVoiceId: String? = null,
            var boardcastEvent: List<BoardcastEvent> = listOf()
        ) {
            /**
             * 环节的播报事件
             */
            data class BoardcastEvent(
                //播报时间
                var eventTime: Int = 0,
                var eventContent: String = "",
                //提示语的显示文本
                var displayText: String = "",
                //voiceId：语音id
                var voiceId: String? = null
            )
        }
    }
}
