/*
 * Declares the host-side data calls the module makes. Every method is a suspend function returning
 * a String, so it must be called from a coroutine, and the caller handles the text of the result
 * itself. Requests take either plain arguments or a Map<String, Any>, whose values cannot be null.
 */
package com.evvevik.heartrate.api

interface HeartRateRepository {
    suspend fun getHomepage(equipmentId: String): String

    suspend fun getUserCourseDetail(userCourseId: String): String

    suspend fun getUserInfo(): String

    suspend fun updateUserBasicAndHealth(body: Map<String, Any>): String

    suspend fun getUserStatusLevels(): String

    suspend fun getNewComerGuide(): String

    suspend fun getPlanPreInfo(): String

    suspend fun createPlan(body: Map<String, Any>): String

    /**
     * phaseId defaults to null, so callers that have only a planId can omit it.
     */
    suspend fun getPlanDetail(
        planId: String,
        phaseId: String? = null,
    ): String

    /**
     * Takes a single Boolean flag, while adjustPlanByUser below passes a full body map.
     */
    suspend fun adjustPlan(isAdjust: Boolean): String

    suspend fun adjustPlanByUser(body: Map<String, Any>): String

    suspend fun getWeekReportList(params: Map<String, Any>): String

    suspend fun getAssessmentReportPage(params: Map<String, Any>): String

    suspend fun submitAssessSettlement(body: Map<String, Any>): String

    suspend fun getTrainingShowConfig(params: Map<String, Any>): String

    suspend fun confirmPlan(body: Map<String, Any>): String

    /**
     * Takes the caller's local version number as a Long rather than a map.
     */
    suspend fun syncBroadcastVoice(localVersion: Long): String

    suspend fun getPhaseTrainStates(): String

    suspend fun closePhaseCountChangedState(body: Map<String, Any>): String

    suspend fun getAssessmentCourse(equipmentId: String, type: Int): String

    suspend fun generateCourse(body: Map<String, Any>): String

    suspend fun createCourseInstance(params: Map<String, Any>): String

    suspend fun getGenerateCourseCondition(): String

    suspend fun getTrainingFatigueConfig(): String

    suspend fun getTrainingFatigueEligibility(params: Map<String, Any>): String

    suspend fun saveTrainingFatigueEvaluation(params: Map<String, Any>): String

    suspend fun getTrainingDeviceProperty(deviceUserRelId: String): String

    suspend fun previewByCondition(params: Map<String, Any>): String

    suspend fun previewByTemplate(params: Map<String, Any>): String
}
