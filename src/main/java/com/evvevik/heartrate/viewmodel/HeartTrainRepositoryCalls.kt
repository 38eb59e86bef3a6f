package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.DeviceSportsDataBean
import com.evvevik.heartrate.bean.HeartAssessmentLessonPlanBean
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.heartrate.bean.HeartCourseDetailsBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.v.base.net.VBAppException
import java.util.Locale

/** Language tag sent with training requests, e.g. "zh-CN". */
internal fun HeartRateHostAccess.locale(): String = Locale.getDefault().toLanguageTag()

/**
 * Reads the data of a server envelope as [T]; a refused request (status other than 200) throws
 * [VBAppException] with the server's code and message. Blank data gives null.
 */
internal inline fun <reified T> parseTrainingData(json: String): T? {
    val envelope = JSON.parseObject(json, object : TypeReference<ApiResponse<String>>() {})
    if (!envelope.isSuccess) {
        throw VBAppException(envelope.responseCode, envelope.responseMsg, "heart-rate training request")
    }
    val data = envelope.data?.takeIf { it.isNotBlank() } ?: return null
    if (T::class == String::class) return data as T
    return JSON.parseObject(data, object : TypeReference<T>() {})
}

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.withoutNulls(): Map<String, Any> = filterValues { it != null } as Map<String, Any>

internal suspend fun HeartRateRepository.deviceProperty(deviceUserRelId: String): HeartDeviceUserRelDetailBean? =
    parseTrainingData(getTrainingDeviceProperty(deviceUserRelId))

internal suspend fun HeartRateRepository.courseShowConfig(params: Map<String, Any>): DeviceSportsDataBean? =
    parseTrainingData(getTrainingShowConfig(params))

internal suspend fun HeartRateRepository.getAssessmentLessonPlan(equipmentId: String, type: Int): HeartAssessmentLessonPlanBean? =
    parseTrainingData(getAssessmentCourse(equipmentId, type))

/** The course id of [params] selects the user course; the other keys are not sent. */
internal suspend fun HeartRateRepository.getCourseDetail(params: Map<String, Any?>): HeartCourseDetailsBean? =
    parseTrainingData(getUserCourseDetail(params["courseId"]?.toString().orEmpty()))

internal suspend fun HeartRateRepository.getTrainingFatigueEligibility(params: Map<String, Any?>): HeartTrainingFatigueEligibilityBean? =
    parseTrainingData(getTrainingFatigueEligibility(params.withoutNulls()))

/** The fatigue levels do not depend on [query]; it is accepted for the language only. */
internal suspend fun HeartRateRepository.getTrainingFatigueConfigs(query: Map<String, Any?>): List<HeartTrainingFatigueConfigBean>? =
    parseTrainingData(getTrainingFatigueConfig())

internal suspend fun HeartRateRepository.assessSettlement(body: Map<String, Any?>): String? =
    parseTrainingData(submitAssessSettlement(body.withoutNulls()))

internal suspend fun HeartRateRepository.saveTrainingFatigueEvaluation(
    trainingRecordId: String,
    level: Int,
    query: Map<String, Any?>,
): String? = parseTrainingData(
    saveTrainingFatigueEvaluation((query + mapOf("trainingRecordId" to trainingRecordId, "level" to level)).withoutNulls())
)
