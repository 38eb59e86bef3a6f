/*
 * Loads heart-rate course details for a detail screen and keeps the user's chosen course
 * parameters in private fields between requests. getData stores the entry arguments, then either
 * fetches an assessment course or builds a parameter map and sends it through requestPreview.
 * requestPreview parses the JSON reply, syncs mode and scene state, and posts a
 * HeartCourseDetailUiBean to bean. The update methods reuse those fields and the last posted bean
 * to request again with one parameter changed. createCourseInstance and startPreGenerate then turn
 * the shown course into a course instance and prepare the device, while HeartModeSceneStorage
 * keeps the scene choice per equipment id and mode code.
 */
package com.evvevik.heartrate.viewmodel

import android.text.Html
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.RouterConstant.RouterHeartCourseDetailsActivity.CourseType
import com.evvevik.common.utils.HeartRateZoneResolver
import com.evvevik.common.utils.TimeDateUtils
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.HeartAssessCourseDetailsBean
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean
import com.evvevik.heartrate.bean.HeartCourseDetailsBean
import com.evvevik.heartrate.bean.HeartRatePrepareReportParam
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean
import com.evvevik.heartrate.bean.MRKHeartRateZone
import com.evvevik.heartrate.resource.HeartModeSceneStorage
import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog
import com.v.base.net.VBAppException

class HeartCourseDetailsViewModel : BaseViewModel() {

    private companion object {
        const val TAG = "HeartCourseDetails"
    }

    /**
     * Holds the last successfully built UI bean and stays null until the first preview or
     * assessment request succeeds; every update method and createCourseInstance read their inputs
     * from it.
     */
    val bean = MutableLiveData<HeartCourseDetailUiBean>()
    /**
     * Receives the id returned by createCourseInstance parsed as Long, or null when the reply text
     * is not numeric.
     */
    val createCourseInstanceSuccess = MutableLiveData<Long>()
    /**
     * Fires only from the success path of startPreGenerate, after the device has been prepared and
     * the pre-generate step has completed.
     */
    val startTrainingEvent = MutableLiveData<Unit>()
    val userStatusLevels = MutableLiveData<List<HeartUserStatusLevelBean>>()
    /**
     * Emits once per failed requestUserStatusLevels call, so the screen can react to the failure
     * without a payload.
     */
    val userStatusLevelError =
        MutableLiveData<Unit>()

    /**
     * These fields hold the parameters of the latest request; getData overwrites most of them only
     * when it gets a non-empty or positive argument, so values from an earlier call survive calls
     * that pass defaults.
     */
    private var currentCourseId = ""
    private var currentPlanId = ""
    private var currentTaskId = ""
    private var currentIsTodayPlan = false
    private var currentModeCode = 0
    private var currentDuration = 0
    private var currentGradeLevel = ""
    private var currentScene = 0
    private var currentSportTarget = ""
    private var currentSportTargetName = ""
    /**
     * Its value is sent as heartRateAdjustValue by buildTemplateParams when status is included; an
     * empty value is sent as "0".
     */
    internal var currentUserStatusLevel: HeartUserStatusLevelBean =
        HeartUserStatusLevelBean()
    /**
     * Assessment type 2 selects the alternative assessment title and a default grade of 5; any
     * other value uses the first title and grade 1.
     */
    internal var currentAssessType = 1
    internal var currentAssessEquipmentId = ""

    /**
     * Entry point for the screen. Assessment courses use their own endpoint and mapper; all other
     * types go through buildDetailParams and requestPreview.
     */
    fun getData(
        courseId: String,
        courseType: CourseType = CourseType.NOVICE,
        modeCode: Int = 0,
        sportTarget: String = "",
        planId: String = "",
        taskId: String = "",
        renderDuration: Int = 0,
        renderGrade: String = "",
        isTodayPlan: Boolean = false,
        sportTargetName: String = "",
        assessType: Int = 0,
        assessEquipmentId: String = "",
        entryScene: Int = 0,
        fromModeHomeEntry: Boolean = false
    ) {
        currentCourseId = courseId
        currentIsTodayPlan = isTodayPlan
        // Defaults (0 or "") leave the stored value unchanged, so a later call with fewer
        // arguments still sends the earlier mode, target, plan and task.
        if (modeCode > 0) currentModeCode = modeCode
        if (sportTarget.isNotEmpty()) currentSportTarget = sportTarget
        if (sportTargetName.isNotEmpty()) currentSportTargetName = sportTargetName
        if (planId.isNotEmpty()) currentPlanId = planId
        if (taskId.isNotEmpty()) currentTaskId = taskId
        // Duration is always overwritten, so calling with the default 0 clears a duration stored
        // earlier.
        currentDuration = renderDuration
        // A grade of "0" counts as no grade: "0" becomes "" and "3" stays "3".
        currentGradeLevel = renderGrade.takeIf { it != "0" }.orEmpty()
        if (sportTarget.isNotEmpty()) currentSportTarget = sportTarget
        if (assessType > 0) currentAssessType = assessType
        if (assessEquipmentId.isNotEmpty()) currentAssessEquipmentId = assessEquipmentId
        // The scene is only resolved for MODE courses with a known mode code. When the screen is
        // opened from the mode home, the entry scene is taken as is, with negatives raised to 0;
        // otherwise resolveModeScene prefers the stored scene.
        if (courseType == CourseType.MODE && currentModeCode > 0) {
            currentScene = if (fromModeHomeEntry) {
                entryScene.coerceAtLeast(0)
            } else {
                resolveModeScene(currentAssessEquipmentId, currentModeCode, entryScene)
            }
        }
        // Assessment details come as a different bean and skip requestPreview, so
        // syncModeSelection never runs for them; the early return prevents a second request.
        if (courseType == CourseType.ASSESSMENT) {
            request<HeartAssessCourseDetailsBean>({
                repository().getAssessmentCourse(currentAssessEquipmentId, currentAssessType)
            }, {
                bean.value = toUiBean(it, courseId)
            })
            return
        }
        val params = buildDetailParams(courseType)
        requestPreview(params, courseType)
    }

    /**
     * Shared by getData and every update method; onError runs only on failure. On success,
     * syncModeSelection runs before toUiBean so the UI bean reads the already updated
     * currentScene.
     */
    private fun requestPreview(
        params: Map<String, Any>,
        courseType: CourseType,
        onError: (() -> Unit)? = null
    ) {
        Log.d(TAG, "requestPreview courseType=$courseType params=$params")
        request<String>({
            // requireCourseDetailData throws inside the request block, so a reply without data
            // goes to the error branch instead of being parsed.
            requireCourseDetailData(repository().getCoursePreview(courseType, params))
        }, {
            // The whole response string is mapped onto HeartCourseDetailsBean with fastjson.
            val detail = JSON.parseObject(it, HeartCourseDetailsBean::class.java)
            val resolvedType = resolveCourseType(courseType, detail)
            syncModeSelection(resolvedType, detail)
            bean.value = toUiBean(detail, resolvedType)
        }, {
            onError?.invoke()
        })
    }

    /**
     * Returns the response unchanged when its top-level "data" key exists and is not null; a reply
     * of {} or {"data":null} throws a VBAppException with code 200.
     */
    internal fun requireCourseDetailData(response: String): String {
        val json = JSON.parseObject(response)
        if (!json.containsKey("data") || json["data"] == null) {
            throw VBAppException(200, "暂无课程详情", "HeartCourseDetailsViewModel.requestPreview()")
        }
        return response
    }

    /**
     * The mode code comes from the shown bean when it is positive, otherwise from currentModeCode.
     * A missing mode, an empty level or a non-positive duration is rejected before any request is
     * sent.
     */
    fun updateAdjustConfig(
        courseId: String,
        durationSecond: Int,
        level: String,
        onError: (() -> Unit)? = null
    ) {
        val current = bean.value
        val modeCode = current?.courseMode?.code?.takeIf { it > 0 } ?: currentModeCode
        if (modeCode <= 0 || level.isEmpty() || durationSecond <= 0) {
            onError?.invoke()
            return
        }
        // Duration and grade are stored before the request and stay set if it fails, so the next
        // request sends them again.
        currentDuration = durationSecond
        currentGradeLevel = level
        val params = buildConditionParams(
            modeCode = modeCode,
            durationSecond = durationSecond,
            gradeLevel = level,
            scene = currentScene,
            assessEquipmentId = currentAssessEquipmentId
        )
        // With no bean shown yet, the request is sent as a MODE preview.
        requestPreview(params, current?.courseType ?: CourseType.MODE, onError)
    }

    /**
     * Requires a shown mode course whose scene options contain the requested scene and which has a
     * positive grade and duration. Grade and duration are reused from the bean, so only the scene
     * changes.
     */
    fun updateExerciseModeScene(scene: Int, onError: (() -> Unit)? = null) {
        val current = bean.value ?: run {
            onError?.invoke()
            return
        }
        val mode = current.courseMode ?: run {
            onError?.invoke()
            return
        }
        if (current.sceneOptions.none { it.scene == scene } ||
            current.grade <= 0 || current.duration <= 0
        ) {
            onError?.invoke()
            return
        }
        // The previous scene is kept so the failure callback can restore currentScene; the value
        // already saved to HeartModeSceneStorage is not rolled back.
        val previousScene = currentScene
        currentScene = scene
        // The storage key uses the bean's equipment id, or currentAssessEquipmentId when that is
        // blank, while the request parameters always use currentAssessEquipmentId.
        val equipmentId = current.equipmentId.ifBlank { currentAssessEquipmentId }
        HeartModeSceneStorage.persistScene(equipmentId, mode.code, scene)
        val params = buildConditionParams(
            modeCode = mode.code,
            durationSecond = current.duration,
            gradeLevel = current.grade.toString(),
            scene = scene,
            assessEquipmentId = currentAssessEquipmentId
        )
        requestPreview(params, current.courseType) {
            currentScene = previousScene
            onError?.invoke()
        }
    }

    /**
     * Re-requests a template preview as NORMAL with status included; it needs a shown bean, a
     * course id and a positive duration.
     */
    fun updatePlanDuration(durationSecond: Int, onError: (() -> Unit)? = null) {
        if (bean.value == null) {
            onError?.invoke()
            return
        }
        if (durationSecond <= 0 || currentCourseId.isEmpty()) {
            onError?.invoke()
            return
        }
        currentDuration = durationSecond
        val params = buildTemplateParams(includeStatus = true)
        requestPreview(params, CourseType.NORMAL, onError)
    }

    fun updateUserStatusLevel(
        level: HeartUserStatusLevelBean,
        onError: (() -> Unit)? = null
    ) {
        // The level is stored before the null check, so even a call that fails for lack of a bean
        // affects later template requests.
        currentUserStatusLevel = level
        if (bean.value == null) {
            onError?.invoke()
            return
        }
        val params = buildTemplateParams(includeStatus = true)
        requestPreview(params, CourseType.NORMAL, onError)
    }

    fun currentUserStatusLevel(): HeartUserStatusLevelBean = currentUserStatusLevel

    /**
     * Builds the instance request from the shown bean and adds each field only when it is valid;
     * if nothing qualifies, onError runs and no request is sent.
     */
    fun createCourseInstance(
        heartRateAdjustValue: String = "",
        onSuccess: ((String) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        val current = bean.value
        if (current == null) {
            onError?.invoke()
            return
        }
        val params = linkedMapOf<String, Any>()
        // Only a numeric, positive template id is sent, as Long; "abc" or "0" leaves the key out.
        current.courseTemplateId.toLongOrNull()?.takeIf { it > 0 }?.let {
            params["courseTemplateId"] = it
        }
        current.sourceCourse?.duration?.takeIf { it > 0 }?.let {
            params["duration"] = it
        }
        if (heartRateAdjustValue.isNotEmpty()) {
            params["heartRateAdjustValue"] = heartRateAdjustValue
        }
        if (current.title.isNotEmpty()) {
            params["userCourseName"] = current.title
        }
        // Plan and task ids are attached only when the screen was opened for today's plan.
        if (currentIsTodayPlan) {
            if (currentPlanId.isNotEmpty()) {
                params["planId"] = currentPlanId
            }
            if (currentTaskId.isNotEmpty()) {
                params["taskId"] = currentTaskId
            }
        }
        if (params.isEmpty()) {
            onError?.invoke()
            return
        }
        // The click time is used only to log the elapsed time until the response.
        val clickTime = System.currentTimeMillis()
        HeartVoiceResourceDebugLog.d(
            "GO开训校验：createCourseInstance 开始，params=${params.keys.joinToString()}"
        )
        request<String>({
            repository().createCourseInstance(params)
        }, {
            HeartVoiceResourceDebugLog.d(
                "GO开训校验：createCourseInstance 成功，clickToResponse=${System.currentTimeMillis() - clickTime}ms"
            )
            // LiveData gets the numeric form, while onSuccess gets the raw response string, which
            // may not be numeric.
            createCourseInstanceSuccess.value = it.toLongOrNull()
            onSuccess?.invoke(it)
        }, {
            onError?.invoke()
        })
    }

    /**
     * Checks that all three device ids are non-empty, registers the report main parameter, then
     * asks the device service to prepare. Success goes through PreGeneratePrepareSuccess with a
     * callback that emits startTrainingEvent and then calls onSuccess.
     */
    fun startPreGenerate(
        courseType: CourseType,
        productId: String,
        productModelId: String,
        equipmentInfoId: String,
        courseInstanceId: String? = null,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        if (productId.isEmpty() || productModelId.isEmpty() || equipmentInfoId.isEmpty()) {
            onError?.invoke()
            return
        }
        val mainParam = HeartRatePrepareReportParam()
        mainParam.trainingType = 12
        // Assessment and AI-generated courses each get their own training mode code; every other
        // type shares 33.
        mainParam.trainingMode = when (courseType) {
            CourseType.ASSESSMENT -> 34
            CourseType.AI_GENERATED -> 35
            else -> 33
        }
        mainParam.productId = productId
        mainParam.productModelId = productModelId
        mainParam.equipmentInfoId = equipmentInfoId
        mainParam.courseId = courseInstanceId
        // The main parameter is registered with the trainer reporter before the prepare call
        // starts.
        HeartRateHostAccess.trainingReporter().setSportMainParam(mainParam)
        val clickTime = System.currentTimeMillis()
        // Both timestamps are taken at the same moment and appear as separate durations in the
        // failure log.
        val requestStartedAt = System.currentTimeMillis()
        HeartVoiceResourceDebugLog.d(
            "GO开训校验：prepareForTraining 开始，productId=$productId，courseInstanceId=${courseInstanceId.orEmpty()}"
        )
        HeartRateHostAccess.sportDeviceService().prepareForTraining(
            productId,
            // the device ready, the training record is pre-generated (its id settles the training)
            PreGeneratePrepareSuccess(requestStartedAt, clickTime, this, {
                startTrainingEvent.value = Unit
                onSuccess?.invoke()
            }, onError),
            { msg ->
                val now = System.currentTimeMillis()
                HeartVoiceResourceDebugLog.d(
                    "GO开训校验：prepareForTraining 失败，clickToErrorCallback=${now - clickTime}ms，requestToResponse=${now - requestStartedAt}ms，msg=$msg"
                )
                onError?.invoke()
            }
        )
    }

    /**
     * Copies valid entries into two nested maps: sex must parse to a positive Int, and the others
     * must be non-empty. For example, {"sex":"0","height":"170"} becomes
     * {userHealth:{height:"170"}}. The request is sent even when both maps are empty.
     */
    fun updateUserBasicAndHealth(
        map: HashMap<String, String>,
        onSuccess: () -> Unit,
        onError: () -> Unit = {},
    ) {
        val bodyMap = linkedMapOf<String, Any>()
        map["sex"]?.toIntOrNull()?.takeIf { it > 0 }?.let { bodyMap["sex"] = it }
        map["birthday"]?.takeIf { it.isNotEmpty() }?.let { bodyMap["birthday"] = it }
        val userHealthMap = linkedMapOf<String, Any>()
        map["height"]?.takeIf { it.isNotEmpty() }?.let { userHealthMap["height"] = it }
        map["weight"]?.takeIf { it.isNotEmpty() }?.let { userHealthMap["weight"] = it }
        val params = linkedMapOf<String, Any>()
        if (bodyMap.isNotEmpty()) params["userBasicInfo"] = bodyMap
        if (userHealthMap.isNotEmpty()) params["userHealth"] = userHealthMap

        request<String>({
            repository().updateUserBasicAndHealth(params)
        }, {
            onSuccess()
        }, {
            onError()
        })
    }

    /**
     * Template-based types share one builder, and only NORMAL includes the status level.
     * ASSESSMENT and any other type get an empty map.
     */
    private fun buildDetailParams(courseType: CourseType): Map<String, Any> {
        return when (courseType) {
            CourseType.NORMAL, CourseType.NOVICE, CourseType.AI_GENERATED -> {
                buildTemplateParams(includeStatus = courseType == CourseType.NORMAL)
            }

            CourseType.MODE -> buildConditionParams(
                modeCode = currentModeCode,
                durationSecond = currentDuration,
                gradeLevel = currentGradeLevel,
                scene = currentScene,
                assessEquipmentId = currentAssessEquipmentId
            )

            else -> emptyMap()
        }
    }

    /**
     * equipmentId is always present: it is sent as an Int when numeric, otherwise as the raw
     * string, including "". The other keys are sent only when positive. For example, ("1", mode 3,
     * 1800, "2", scene 0) gives {equipmentId=1, mode=3, duration=1800, grade=2}.
     */
    private fun buildConditionParams(
        modeCode: Int,
        durationSecond: Int,
        gradeLevel: String,
        scene: Int,
        assessEquipmentId: String
    ): Map<String, Any> {
        val params = linkedMapOf<String, Any>()
        // The let block yields Unit, which is non-null, so the elvis branch runs only when the id
        // does not parse as Int.
        assessEquipmentId.toIntOrNull()?.let { params["equipmentId"] = it }
            ?: params.put("equipmentId", assessEquipmentId)
        if (modeCode > 0) params["mode"] = modeCode
        if (durationSecond > 0) params["duration"] = durationSecond
        gradeLevel.toIntOrNull()?.takeIf { it > 0 }?.let { params["grade"] = it }
        if (scene > 0) params["scene"] = scene
        return params
    }

    /**
     * Duration is always included, even when it is 0. A numeric sport target is sent as Int,
     * otherwise as a string.
     */
    private fun buildTemplateParams(includeStatus: Boolean = false): Map<String, Any> {
        val params = linkedMapOf<String, Any>()
        if (currentCourseId.isNotEmpty()) params["courseTemplateId"] = currentCourseId
        params["duration"] = currentDuration
        if (currentSportTarget.isNotEmpty()) {
            params["sportTarget"] = currentSportTarget.toIntOrNull() ?: currentSportTarget
        }
        if (includeStatus) {
            val statusValue = currentUserStatusLevel.value.takeIf {
                it.isNotEmpty()
            } ?: "0"
            params["heartRateAdjustValue"] = statusValue
        }
        return params
    }

    /**
     * Only acts for MODE. It adopts the server's equipment id, grade and duration when they are
     * set, then picks a scene and saves it only when it is positive.
     */
    internal fun syncModeSelection(
        courseType: CourseType,
        detail: HeartCourseDetailsBean
    ) {
        if (courseType != CourseType.MODE) return
        detail.equipmentId.takeIf { it.isNotBlank() }?.let {
            currentAssessEquipmentId = it
        }
        detail.grade.takeIf { it > 0 }?.let {
            currentGradeLevel = it.toString()
        }
        detail.duration.takeIf { it > 0 }?.let {
            currentDuration = it
        }
        val optionalScenes = detail.courseMode?.optionalScene.orEmpty()
        val persistedScene = HeartModeSceneStorage.readScene(
            currentAssessEquipmentId,
            currentModeCode
        ).takeIf { it.isValidScene(optionalScenes) }
        // Scene priority is the stored scene, then the current scene, then the detail's scene,
        // then the first option, then 0. For example, with options [2,4], stored 3 and current 4,
        // the result is 4.
        val displayScene = persistedScene
            ?: currentScene.takeIf { it.isValidScene(optionalScenes) }
            ?: detail.scene.takeIf { it.isValidScene(optionalScenes) }
            ?: optionalScenes.firstOrNull()?.scene
            ?: 0
        if (displayScene > 0) {
            currentScene = displayScene
            HeartModeSceneStorage.persistScene(
                currentAssessEquipmentId,
                currentModeCode,
                displayScene
            )
        }
    }

    /**
     * A positive stored scene wins. Otherwise a positive entry scene is saved and used, but only
     * when an equipment id is known; without one, the result is 0.
     */
    private fun resolveModeScene(
        assessEquipmentId: String,
        modeCode: Int,
        entryScene: Int
    ): Int {
        if (modeCode <= 0) return 0
        if (assessEquipmentId.isNotBlank()) {
            val persistedScene = HeartModeSceneStorage.readScene(assessEquipmentId, modeCode)
            if (persistedScene > 0) return persistedScene
        }
        if (entryScene > 0 && assessEquipmentId.isNotBlank()) {
            HeartModeSceneStorage.persistScene(assessEquipmentId, modeCode, entryScene)
            return entryScene
        }
        return 0
    }

    /**
     * A scene must be positive, and it must appear in the options when any options exist; with an
     * empty list, any positive scene passes.
     */
    private fun Int.isValidScene(
        sceneOptions: List<HeartCourseDetailsBean.CourseMode.OptionalScene>
    ): Boolean {
        if (this <= 0) return false
        if (sceneOptions.isEmpty()) return true
        return sceneOptions.any { it.scene == this }
    }

    /**
     * Maps a preview detail to the UI bean; courseId is filled from userCourseId, just like
     * userCourseId itself.
     */
    internal fun toUiBean(
        detail: HeartCourseDetailsBean,
        courseType: CourseType
    ): HeartCourseDetailUiBean {
        return HeartCourseDetailUiBean(
            userCourseId = detail.userCourseId,
            courseId = detail.userCourseId,
            courseTemplateId = detail.courseTemplateId,
            equipmentId = detail.equipmentId,
            courseType = courseType,
            title = detail.name.ifEmpty { assembleCourseTitle(courseType, detail) },
            introduce = toPlainIntroduce(detail.introduce),
            duration = detail.duration,
            grade = detail.grade,
            gradeDesc = detail.gradeDesc,
            scene = detail.scene.takeIf { it > 0 } ?: currentScene,
            displaySceneName = resolveDisplaySceneName(detail),
            sceneOptions = detail.courseMode?.optionalScene.orEmpty().filter {
                it.displaySceneName.isNotEmpty()
            },
            sportTargetName = currentSportTargetName,
            heartRateAdjustValue = detail.heartRateAdjustValue,
            userStatusLevel = currentUserStatusLevel,
            isTodayPlan = currentIsTodayPlan,

            // 强度
            heartRateRangeText = MRKHeartRateZone.rateZoneFormat(
                detail.minHeartRatePercent,
                detail.maxHeartRatePercent
            ),
            banner = HeartCourseDetailUiBean.Banner(detail.cover, detail.name),

            rangeChart = HeartCourseDetailUiBean.RangeChart(
                detail.catalogue.flatMap { catalogue ->
                    catalogue.links.map { link ->
                        HeartCourseDetailUiBean.RangeChart.Segment(
                            beginTime = link.beginTime,
                            endTime = link.endTime,
                            targetHeartRatePercent = HeartRateZoneResolver.normalizeToUnitPercent(
                                link.targetHeartRatePercent.toDoubleOrNull()
                                    ?: catalogue.maxHeartRatePercent.toDoubleOrNull()
                                    ?: detail.maxHeartRatePercent.toDoubleOrNull()
                                    ?: 0.0
                            )
                        )
                    }
                }
            ),
            sections = detail.catalogue.map {
                // Section length is endTime minus beginTime in seconds, formatted as minutes and
                // seconds.
                HeartCourseDetailUiBean.Section(
                    title = it.name,
                    duration = TimeDateUtils.formatSecondsToMMSS(it.endTime - it.beginTime),
                    range = MRKHeartRateZone.rateZoneFormat(
                        it.minHeartRatePercent,
                        it.maxHeartRatePercent
                    )
                )
            },
            courseMode = detail.courseMode,
            sourceCourse = detail
        )
    }

    /**
     * Uses the option name of the chosen scene, then the detail's own display name, then "".
     */
    private fun resolveDisplaySceneName(detail: HeartCourseDetailsBean): String {
        val scene = detail.scene.takeIf { it > 0 } ?: currentScene
        return detail.courseMode?.optionalScene.orEmpty()
            .firstOrNull { it.scene == scene }
            ?.displaySceneName
            ?.takeIf { it.isNotEmpty() }
            ?: detail.displaySceneName.takeIf { it.isNotEmpty() }
            ?: ""
    }

    /**
     * Maps an assessment detail, filling blanks from the stored state. The id falls back to
     * courseId, the duration to the sum of catalogue durations, and the grade description to "M"
     * plus the grade; sections carry no heart-rate range.
     */
    internal fun toUiBean(
        detail: HeartAssessCourseDetailsBean,
        courseId: String
    ): HeartCourseDetailUiBean {
        val grade = resolveAssessmentGrade(detail.grade)
        return HeartCourseDetailUiBean(
            userCourseId = detail.id.ifEmpty { courseId },
            equipmentId = detail.equipmentId.ifEmpty { currentAssessEquipmentId },
            courseType = CourseType.ASSESSMENT,
            assessType = currentAssessType,
            title = detail.name.ifEmpty { assembleAssessmentTitle() },
            introduce = toPlainIntroduce(detail.introduce),
            duration = detail.duration.takeIf { it > 0 } ?: detail.catalogue.sumOf { it.duration },
            grade = grade,
            gradeDesc = detail.gradeDesc.ifEmpty { "M$grade" },
            contentImage = detail.contentImage,
            hint = toPlainIntroduce(detail.hint),
            banner = HeartCourseDetailUiBean.Banner(detail.cover, detail.name),
            sections = detail.catalogue.map {
                HeartCourseDetailUiBean.Section(
                    title = it.name,
                    duration = TimeDateUtils.formatSecondsToMMSS(it.duration),
                    range = ""
                )
            }
        )
    }

    /**
     * Converts HTML to plain text in legacy mode and trims it; blank input gives "".
     */
    private fun toPlainIntroduce(html: String): String {
        if (html.isBlank()) return ""
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }

    private fun assembleAssessmentTitle(): String {
        return if (currentAssessType == 2) "专业运动能力测评" else "快速心率能力测评"
    }

    /**
     * A positive server grade is kept; otherwise assessment type 2 defaults to 5 and any other
     * type to 1.
     */
    private fun resolveAssessmentGrade(grade: Int): Int {
        if (grade > 0) return grade
        return if (currentAssessType == 2) 5 else 1
    }

    /**
     * Because this runs only when the name is empty, the ASSESSMENT branch always returns its
     * fixed text. The other branches join duration, grade, target or mode name, and sport type,
     * skipping empty parts.
     */
    private fun assembleCourseTitle(
        courseType: CourseType,
        detail: HeartCourseDetailsBean
    ): String {
        when (courseType) {
            CourseType.ASSESSMENT -> return detail.name.ifEmpty { "心率能力测评" }

            CourseType.NOVICE -> return "新手体验课"

            CourseType.AI_GENERATED -> {
                return buildString {
                    append(formatDurationTitle(detail.duration))
                    append(formatGradeTitle(detail.grade, detail.gradeDesc))
                    append(resolveSportTargetName())
                    append(formatSportTypeTitle(detail.equipmentId))
                }
            }

            else -> {
                return buildString {
                    append(formatDurationTitle(detail.duration))
                    append(formatGradeTitle(detail.grade, detail.gradeDesc))
                    append(detail.courseMode?.name.orEmpty())
                    append(formatSportTypeTitle(detail.equipmentId))
                }
            }
        }
    }

    private fun formatDurationTitle(duration: Int): String {
        if (duration <= 0) return ""
        // Integer division truncates: 90 seconds gives 1 minute, and 1800 gives 30.
        return "${duration / 60}分钟"
    }

    private fun formatGradeTitle(grade: Int, gradeDesc: String): String {
        // The first "M<digits>" token in the description wins over the numeric grade: "Level M12"
        // gives "M12"; otherwise grade 3 gives "M3".
        val desc = Regex("M\\d+").find(gradeDesc)?.value
        if (!desc.isNullOrEmpty()) return desc
        if (grade > 0) return "M$grade"
        return ""
    }

    /**
     * Only equipment ids "1" and "2" have a sport label; any other id adds nothing to the title.
     */
    private fun formatSportTypeTitle(equipmentId: String): String {
        return when (equipmentId) {
            "1" -> "骑行"
            "2" -> "跑步"
            else -> ""
        }
    }

    /**
     * An explicit target name wins; otherwise only target codes "1" and "2" map to a label.
     */
    private fun resolveSportTargetName(): String {
        if (currentSportTargetName.isNotEmpty()) return currentSportTargetName
        return when (currentSportTarget) {
            "1" -> "减脂减重"
            "2" -> "保持健康"
            else -> ""
        }
    }

    /**
     * Every non-null type comes back unchanged, and only null maps to NOVICE.
     */
    internal fun resolveCourseType(
        courseType: CourseType?,
        data: HeartCourseDetailsBean
    ): CourseType {
        if (courseType == CourseType.MODE && data.courseMode != null) return CourseType.MODE
        return courseType ?: CourseType.NOVICE
    }

    /**
     * error() throws IllegalStateException when no host is registered.
     */
    internal fun repository(): HeartRateRepository =
        HeartRateHostRegistry.current()?.repository ?: error("HeartRateHostRegistry is not installed")

    /**
     * Success replaces the list in userStatusLevels; failure only signals userStatusLevelError.
     */
    fun requestUserStatusLevels() {
        request<List<HeartUserStatusLevelBean>>({
            repository().getUserStatusLevels()
        }, {
            userStatusLevels.value = it
        }, {
            userStatusLevelError.value = Unit
        })
    }

}
