/*
 * Builds the page ids and string attribute maps that the heart-rate screens pass to the shared
 * exposure and click tracking calls. Callers pick a page with detailPage or trainPage and an
 * attribute map with detailAttrs or trainAttrs, which branch the same way. The ASSESSMENT course
 * type, or sourceType 3, leads to a test page with test_state. Any other case leads to a class
 * page with device_type, class_mode and an optional mode_type. The object holds no mutable state,
 * and each attribute call returns a new HashMap.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.RouterConstant
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean
import com.evvevik.heartrate.bean.HeartHomepageBean
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure

object HeartRateTrack {
    const val PAGE_INDEX = "HR_index"
    const val PAGE_PLAN_INDEX = "HR_plan_index"
    const val PAGE_PLAN_CREATE = "HR_plan_creat"
    const val PAGE_PLAN_WEEK_REPORT = "HR_plan_weekreport"
    const val PAGE_AI_CREATE_CLASS = "HR_AIcreatclass"
    const val PAGE_CLASS_CLASS = "HR_class_class"
    const val PAGE_CLASS_DETAIL = "HR_class_detail"
    const val PAGE_TEST_CLASS = "HR_test_class"
    const val PAGE_TEST_DETAIL = "HR_test_detail"

    private const val KEY_DEVICE_TYPE = "device_type"
    private const val KEY_TODAY_STATE = "today_state"
    private const val KEY_TEST_STATE = "test_state"
    private const val KEY_CLASS_MODE = "class_mode"
    private const val KEY_MODE_TYPE = "mode_type"
    private const val KEY_WEEK_ID = "week_id"

    /**
     * Exposure events are always sent with 0L as the second argument, and eventCode defaults to
     * empty so page-level exposures can leave it out.
     */
    fun expose(pageId: String, eventCode: String = "", data: HashMap<String, String>? = null) {
        tagExposure(pageId, 0L, data, eventCode)
    }

    /**
     * tagClick takes the event code before the page id, which is the reverse of this method's
     * parameter order.
     */
    fun click(pageId: String, eventCode: String, data: HashMap<String, String>? = null) {
        tagClick(eventCode, pageId, data)
    }

    /**
     * This is the base map for todayAttrs and the classAttrs overloads, which add their keys to it
     * with apply.
     */
    fun deviceAttrs(equipmentId: String): HashMap<String, String> = hashMapOf(
        KEY_DEVICE_TYPE to deviceType(equipmentId)
    )

    fun todayAttrs(bean: HeartHomepageBean, equipmentId: String): HashMap<String, String> =
        deviceAttrs(equipmentId).apply {
            put(KEY_TODAY_STATE, todayState(bean))
        }

    /**
     * test_state carries both equipment and assessment type (see testState), so device_type is not
     * added here.
     */
    fun testAttrs(assessType: Int, equipmentId: String): HashMap<String, String> = hashMapOf(
        KEY_TEST_STATE to testState(assessType, equipmentId)
    )

    /**
     * This takes a state that is already computed, and a blank value such as "" or "  " is sent as
     * "0".
     */
    fun testAttrs(testState: String): HashMap<String, String> = hashMapOf(
        KEY_TEST_STATE to testState.ifBlank { "0" }
    )

    /**
     * mode_type is added only when the course mode code lies in 1..6; otherwise the key is left
     * out rather than sent empty.
     */
    fun classAttrs(bean: HeartCourseDetailUiBean): HashMap<String, String> =
        deviceAttrs(bean.equipmentId).apply {
            put(KEY_CLASS_MODE, classMode(bean.courseType))
            modeType(bean)?.let { put(KEY_MODE_TYPE, it) }
        }

    /**
     * For callers that hold only raw codes. For example, sourceType 2, equipment "2" and mode 7
     * give device_type "2", class_mode "2" and no mode_type.
     */
    fun classAttrs(sourceType: Int, equipmentId: String, modeCode: Int): HashMap<String, String> =
        deviceAttrs(equipmentId).apply {
            put(KEY_CLASS_MODE, classMode(sourceType))
            if (modeCode in 1..6) {
                put(KEY_MODE_TYPE, modeCode.toString())
            }
        }

    /**
     * A non-blank classModeValue overrides the mapping from sourceType. A blank value falls back
     * to that mapping, so trainAttrs' default "" acts like the three-argument overload.
     */
    fun classAttrs(sourceType: Int, equipmentId: String, modeCode: Int, classModeValue: String): HashMap<String, String> =
        deviceAttrs(equipmentId).apply {
            put(KEY_CLASS_MODE, classModeValue.ifBlank { classMode(sourceType) })
            if (modeCode in 1..6) {
                put(KEY_MODE_TYPE, modeCode.toString())
            }
        }

    /**
     * Week numbers below 1, including 0 and negative values, are reported as "1".
     */
    fun weekAttrs(weekSeq: Int): HashMap<String, String> = hashMapOf(
        KEY_WEEK_ID to weekSeq.coerceAtLeast(1).toString()
    )

    /**
     * This must stay in step with detailAttrs, which splits on the same ASSESSMENT check so that
     * the page and its attributes match.
     */
    fun detailPage(bean: HeartCourseDetailUiBean): String =
        if (bean.courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) {
            PAGE_TEST_DETAIL
        } else {
            PAGE_CLASS_DETAIL
        }

    fun detailAttrs(bean: HeartCourseDetailUiBean): HashMap<String, String> =
        if (bean.courseType == RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) {
            testAttrs(bean.assessType, bean.equipmentId)
        } else {
            classAttrs(bean)
        }

    /**
     * sourceType 3 selects the test branch, matching trainPage. In that branch a non-blank
     * testStateValue wins over the computed state, and modeCode and classModeValue are ignored.
     */
    fun trainAttrs(
        sourceType: Int,
        equipmentId: String,
        modeCode: Int,
        assessType: Int,
        testStateValue: String,
        classModeValue: String = ""
    ): HashMap<String, String> =
        if (sourceType == 3) {
            testAttrs(testStateValue.ifBlank { testState(assessType, equipmentId) })
        } else {
            classAttrs(sourceType, equipmentId, modeCode, classModeValue)
        }

    fun trainPage(sourceType: Int): String =
        if (sourceType == 3) PAGE_TEST_CLASS else PAGE_CLASS_CLASS

    /**
     * Any equipment id other than "2", including a blank one, is reported as "1".
     */
    fun deviceType(equipmentId: String): String =
        if (equipmentId == "2") "2" else "1"

    /**
     * The combined case must come first. Equipment "2" with assessType 2 gives "4", and equipment
     * "2" with any other type gives "3". Other equipment with assessType 2 gives "2", and anything
     * else gives "1".
     */
    fun testState(assessType: Int, equipmentId: String): String = when {
        equipmentId == "2" && assessType == 2 -> "4"
        equipmentId == "2" -> "3"
        assessType == 2 -> "2"
        else -> "1"
    }

    /**
     * "0" means there is no usable result. A null result, a non-positive assessType or a blank
     * equipmentId all return "0" without reaching testState.
     */
    fun userTestState(result: HeartHomepageBean.AssessResult?): String {
        if (result == null) return "0"
        return if (result.assessType > 0 && result.equipmentId.isNotBlank()) {
            testState(result.assessType, result.equipmentId)
        } else {
            "0"
        }
    }

    fun classModeValue(type: RouterConstant.RouterHeartCourseDetailsActivity.CourseType): String =
        classMode(type)

    /**
     * "0" is returned when there is no latest plan or when neither case applies. The first branch
     * wins, so a status other than 2 with overviewScene 1 gives "2" whatever the plan day type.
     */
    private fun todayState(bean: HeartHomepageBean): String {
        val plan = bean.latestPlan ?: return "0"
        val currentPlanDay = plan.currentPlanDay
        val planStatus = plan.status
        return when {
            planStatus != 2 && bean.overviewScene == 1 -> "2"
            planStatus == 2 && currentPlanDay?.type == 1 -> "1"
            else -> "0"
        }
    }

    /**
     * ASSESSMENT maps to an empty string, and detailAttrs sends test_state for such courses
     * instead. The when has no else, so a new enum constant must be added here before this
     * compiles.
     */
    private fun classMode(type: RouterConstant.RouterHeartCourseDetailsActivity.CourseType): String =
        when (type) {
            RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NOVICE -> "1"
            RouterConstant.RouterHeartCourseDetailsActivity.CourseType.MODE -> "2"
            RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NORMAL -> "3"
            RouterConstant.RouterHeartCourseDetailsActivity.CourseType.AI_GENERATED -> "4"
            RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT -> ""
        }

    /**
     * This returns null when the bean has no course mode or the code is outside 1..6.
     */
    private fun modeType(bean: HeartCourseDetailUiBean): String? {
        val code = bean.courseMode?.code ?: return null
        if (code !in 1..6) return null
        return code.toString()
    }

    /**
     * This is the numeric counterpart of the enum mapping above; 3 and any unknown source type
     * fall to the else branch.
     */
    private fun classMode(sourceType: Int): String = when (sourceType) {
        1 -> "1"
        2 -> "2"
        4 -> "4"
        else -> "3" // 常规课
    }
}
