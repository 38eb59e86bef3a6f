/*
 * Describes a heart-rate assessment lesson plan as nested mutable data classes: catalogue sections
 * hold links with speed, stroke-rate and load targets and timed broadcast events, beside
 * course-level events and video variants. Every field has a default, so each class can be built
 * with no arguments; only videos may be null.
 */
package com.evvevik.heartrate.bean

/**
 * 心率测评课程计划
 */
data class HeartAssessmentLessonPlanBean(
    var name: String = "",
    var equipmentId: String = "",
    var cover: String = "",
    // 课程最终算法连接 ID
    var finalAlgLinkId: Int = 0,
    var courseBroadcastEvent: List<CourseBroadcastEvent> = emptyList(),
    var catalogue: List<Catalogue> = emptyList(),
    var videos: List<AssessmentVideo>? = emptyList(),
) {
    /**
     * The section duration is stored apart from its links, and nothing checks that it matches
     * their sum.
     */
    data class Catalogue(
        var name: String = "",
        var duration: Int = 0,
        var links: List<Link> = emptyList(),
    ) {
        /**
         * In resolvedAlgPhaseId, algLinkId 3 returns 3, while algLinkId 0 or -1 with algPhaseId 7
         * returns 7; min and max pairs are not checked against each other.
         */
        data class Link(
            var id: String = "",
            var name: String = "",
            var enableSkip: Boolean = false,
            var duration: Int = 0,
            var finishTime: Int = 0,
            var maxSpeed: Int = 0,
            var minSpeed: Int = 0,
            var minStrokeRate: Double = 0.0,
            var maxStrokeRate: Double = 0.0,
            var fixedLoad: Int = 0,
            var increasedLoad: Int = 0,
            // 算法连接 ID，大于 0 时优先使用
            var algLinkId: Int = 0,
            // 算法阶段 ID，algLinkId 无效时使用
            var algPhaseId: Int = 0,
            var backgroundVoiceId: String? = null, // 没有为空
            var boardcastEvent: List<BoardcastEvent> = emptyList(),
        ) {
            /**
             * algLinkId 大于 0 时返回它，否则返回 algPhaseId
             */
            fun resolvedAlgPhaseId(): Int = algLinkId.takeIf { it > 0 } ?: algPhaseId

            /**
             * Events are placed inside one link by eventTime.
             */
            data class BoardcastEvent(
                var eventTime: Int = 0,
                var eventContent: String = "",
                var displayText: String = "",
                var voiceId: String? = null,
            )
        }
    }

    /**
     * Course-level events are keyed by eventCode, with no time field.
     */
    data class CourseBroadcastEvent(
        var eventCode: Int = 0,
        var eventName: String = "",
        var eventContent: String = "",
        var displayText: String = "",
        var voiceId: String? = null,
    )

    /**
     * Each entry pairs one definition with its URL.
     */
    data class AssessmentVideo(
        var definition: String = "",
        var definitionTitle: String = "",
        var url: String = ""
    )
}
