/*
 * Implements the heart-rate course repository by turning each suspend call into one request
 * through the shared Network singleton and returning the String it gives back, unparsed, for the
 * caller to decode. Lookups use GET with an optional query map. Changes use POST, or PUT for the
 * user profile update, with the map as the body. The class keeps no state, so the calls are
 * independent and can be made in any order.
 */
package uni.UNIE7FC6F0.heartrate

import com.evvevik.common.net.Network
import com.evvevik.heartrate.api.HeartRateRepository

class DefaultHeartRateRepository : HeartRateRepository {
    override suspend fun getNewComerGuide(): String = Network.getInstance().get("/course/heart-rate-course/new-comer")

    /**
     * The equipment id is the only query parameter, so each device type gets its own homepage
     * response.
     */
    override suspend fun getHomepage(equipmentId: String): String = Network.getInstance().get(
        "/course/heart-rate-course/homepage",
        mapOf("equipmentId" to equipmentId)
    )

    /**
     * The Boolean flag goes into the POST body map as is, not as a string.
     */
    override suspend fun adjustPlan(isAdjust: Boolean): String = Network.getInstance().post(
        "/course/heart-rate-course/plan/adjust-by-deviation",
        mapOf("isAdjust" to isAdjust)
    )

    override suspend fun getGenerateCourseCondition(): String =
        Network.getInstance().get("/course/heart-rate-course/ai-generate-course/condition")

    /**
     * The caller's map is forwarded unchanged as the POST body, so its keys must already match
     * what the endpoint expects.
     */
    override suspend fun generateCourse(body: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/ai-generate-course", body)

    /**
     * The equipment id and the Int type are both sent as query parameters of a single GET.
     */
    override suspend fun getAssessmentCourse(equipmentId: String, type: Int): String = Network.getInstance().get(
        "/course/heart-rate-course/assess",
        mapOf("equipmentId" to equipmentId, "type" to type)
    )

    /**
     * The whole params map becomes the query string. Nothing is added or checked here.
     */
    override suspend fun previewByCondition(params: Map<String, Any>): String =
        Network.getInstance().get("/course/heart-rate-course/preview-by-condition", params)

    override suspend fun previewByTemplate(params: Map<String, Any>): String =
        Network.getInstance().get("/course/heart-rate-course/preview-by-template", params)

    /**
     * The same kind of map used for the previews is sent here as a POST body to create the user's
     * course.
     */
    override suspend fun createCourseInstance(params: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/user-course", params)

    /**
     * The id is inserted directly into the request path as the last segment.
     */
    override suspend fun getUserCourseDetail(userCourseId: String): String =
        Network.getInstance().get("/course/heart-rate-course/user-course/$userCourseId")

    override suspend fun getUserStatusLevels(): String =
        Network.getInstance().get("/course/heart-rate-course/user-status-level")

    /**
     * This is the only call that uses PUT, and it replaces the user's basic and health fields with
     * the given body.
     */
    override suspend fun updateUserBasicAndHealth(body: Map<String, Any>): String =
        Network.getInstance().put("/user/user-info/v1/basic-and-health", body)

    override suspend fun getUserInfo(): String = Network.getInstance().get("/user/user-info/v1/info")

    override suspend fun getPlanPreInfo(): String = Network.getInstance().get("/course/heart-rate-course/plan/pre-info")

    override suspend fun createPlan(body: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/plan", body)

    /**
     * A null, empty or whitespace-only phaseId sends no phaseId parameter at all. For example, "
     * " requests the plain plan path, while "3" adds phaseId=3.
     */
    override suspend fun getPlanDetail(planId: String, phaseId: String?): String = if (!phaseId.isNullOrBlank()) {
        Network.getInstance().get("/course/heart-rate-course/plan/$planId", mapOf("phaseId" to phaseId))
    } else {
        Network.getInstance().get("/course/heart-rate-course/plan/$planId")
    }

    override suspend fun confirmPlan(body: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/plan/confirm", body)

    override suspend fun closePhaseCountChangedState(body: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/plan/phase-count-state/close", body)

    override suspend fun getPhaseTrainStates(): String =
        Network.getInstance().get("/course/heart-rate-course/plan/in-progress")

    override suspend fun adjustPlanByUser(body: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/plan/adjust-by-user", body)

    override suspend fun getWeekReportList(params: Map<String, Any>): String =
        Network.getInstance().get("/course/heart-rate-course/plan/phase/report/list", params)

    /**
     * The Long local version is passed as a query value so the response can be limited to what
     * changed since that version.
     */
    override suspend fun syncBroadcastVoice(localVersion: Long): String =
        Network.getInstance().get("/course/heart-rate-course/broadcast-voice/sync", mapOf("localVersion" to localVersion))

    /**
     * The device-user relation id forms the last path segment, as in getUserCourseDetail.
     */
    override suspend fun getTrainingDeviceProperty(deviceUserRelId: String): String =
        Network.getInstance().get("/app/device-user-rel/device/$deviceUserRelId")

    override suspend fun getTrainingShowConfig(params: Map<String, Any>): String =
        Network.getInstance().get("course/courseShowConfig/v2", params)

    /**
     * The fatigue eligibility check is a POST even though its result is read back as a String.
     */
    override suspend fun getTrainingFatigueEligibility(params: Map<String, Any>): String =
        Network.getInstance().post("/sport/training-fatigue-level/current-training", params)

    override suspend fun getTrainingFatigueConfig(): String =
        Network.getInstance().get("/sport/training-fatigue-level/config")

    override suspend fun saveTrainingFatigueEvaluation(params: Map<String, Any>): String =
        Network.getInstance().post("/sport/training-fatigue-level/current-training/save", params)

    override suspend fun submitAssessSettlement(body: Map<String, Any>): String =
        Network.getInstance().post("/course/heart-rate-course/assess-settlement", body)

    override suspend fun getAssessmentReportPage(params: Map<String, Any>): String =
        Network.getInstance().get("/course/heart-rate-course/assess-report/page", params)
}
