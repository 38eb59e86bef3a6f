/*
 * Holds the heart-rate homepage data as a tree of mutable data classes. The top-level bean links
 * to nested course, plan, assessment and course-mode types, and those link to the smaller nested
 * types. Every property has a default, so each class can be built with no arguments. Missing
 * objects default to null, lists to empty, strings to empty and numbers to zero.
 */
package com.evvevik.heartrate.bean

/**
 * experienceCourse, aiRecommendedCourse, latestPlan and assessInfo start as null and must be
 * null-checked before use. The list properties are non-null and start empty.
 */
data class HeartHomepageBean(
    var enableEquipmentIds: List<String> = listOf(),
    var currentEquipmentId: String = "",
    var isTrained: Boolean = false,
    var isExperiencedPlan: Boolean = false,
    var experienceCourse: Course? = null,
    var aiRecommendedCourse: Course? = null,
    var overviewScene: Int = 0,
    var latestPlan: LatestPlan? = null,
    var assessInfo: AssessInfo? = null,
    var courseModeList: List<CourseMode> = listOf(),
    var planCoverThumb: String = "",
    var aiGenerateCourseCover: String = "",
    var sportScienceCover: String = ""
) {
    /**
     * maxHeartRatePercent and minHeartRatePercent are held as strings, so they must be parsed
     * before any arithmetic.
     */
    data class Course(
        var courseTemplateId: String = "",
        var equipmentId: String = "",
        var name: String = "",
        var duration: Int = 0,
        var grade: Int = 0,
        var gradeDesc: String = "",
        var cover: String = "",
        var maxHeartRatePercent:String ="",
        var minHeartRatePercent:String ="",
    )

    /**
     * currentPlanDay may be null while currentDayTaskList is still an empty list, so the two can
     * disagree about whether a day exists.
     */
    data class LatestPlan(
        var id: String = "",
        var sportTarget: Int = 0,
        var sportTargetName: String = "",
        var status: Int = 0,
        var isNeedAdjustPlan: Boolean = false,
        var currentPlanDay: CurrentPlanDay? = null,
        var currentDayTaskList: List<PlanTask> = listOf(),
    )

    data class CurrentPlanDay(
        var id: String = "",
        var phaseId: String = "",
        var type: Int = 0,
        var targetDuration: Int = 0,
        var targetKcal: Double = 0.0,
        var actualDuration: Int = 0,
        var actualKcal: Double = 0.0,
        var isFinished: Boolean = false,
    )

    /**
     * targetType, gradeDesc and kcal are nullable, unlike the matching fields in Course. A missing
     * value here is null rather than zero or empty.
     */
    data class PlanTask(
        var id: String = "",
        var targetType: Int? = null,
        var equipmentId: String = "",
        var targetId: String = "",
        var name: String = "",
        var duration: Int = 0,
        var grade: Int = 0,
        var gradeDesc: String? = null,
        var kcal: Double? = null,
        var cover: String = "",
    )

    /**
     * Each of the three entries defaults to null and may be absent on its own.
     */
    data class AssessInfo(
        var fastAssessInfo: AssessEntryInfo? = null,
        var professionalAssessInfo: AssessEntryInfo? = null,
        var latestAssessResult: AssessResult? = null,
    )

    data class AssessEntryInfo(
        var id: String = "",
        var isEnable: Boolean = false,
        var code: Int = 0,
        var assessType: Int = 0,
        var name: String = "",
        var equipmentId: String = "",
        var keywords: String = "",
        var desc: String = "",
    )

    /**
     * rankPercent, maxOxygenUptake and assessTime are strings rather than numbers.
     * dimensionDetails starts empty.
     */
    data class AssessResult(
        var id: String = "",
        var assessType: Int = 0,
        var equipmentId: String = "",
        var level: Int = 0,
        var levelName: String = "",
        var levelDesc: String = "",
        var runnerType: Int = 0,
        var runnerTypeName: String = "",
        var runnerTypeDesc: String = "",
        var score: Int = 0,
        var rankPercent: String = "",
        var maxOxygenUptake: String = "",
        var assessTime: String = "",
        var trainingRecordId: String = "",
        var dimensionDetails: List<DimensionDetail> = listOf(),
    )

    data class DimensionDetail(
        var type: Int = 0,
        var name: String = "",
        var score: Int = 0,
    )

    /**
     * minDuration and maxDuration both default to 0, and nothing here checks that min does not
     * exceed max.
     */
    data class CourseMode(
        var id: String = "",
        var code: Int = 0,
        var name: String = "",
        var desc: String = "",
        var cover: String = "",
        var minDuration: Int = 0,
        var maxDuration: Int = 0,
        var optionalGrade: List<OptionalGrade> = listOf(),
        var optionalScene: List<OptionalScene> = listOf(),
    )

    data class OptionalGrade(
        var grade: Int = 0,
        var gradeDesc: String = "",
    )


    /**
     * Each entry pairs an equipmentId with a scene code and the name shown for it.
     */
    data class OptionalScene(
        var equipmentId: String = "",
        var scene: Int = 0,
        var displaySceneName: String = "",
    )


}
