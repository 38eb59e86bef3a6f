/*
 * Implements HeartRateNavigator on top of AIHeartRouter. Native screens such as course detail,
 * generate course, plan list, weekly report list and assessment history go through dedicated
 * router methods. Web pages are opened by building a WebBean from an AppConstant URL plus display
 * flags, then calling openWeb with a route path. The navigator's CourseType is mapped onto the
 * router's CourseType before opening course details.
 */
package uni.UNIE7FC6F0.heartrate

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.heartrate.api.HeartRateNavigator
import com.evvevik.heartrate.router.AIHeartRouter

class DefaultHeartRateNavigator : HeartRateNavigator {
    override fun openCourse(
        context: Context,
        courseId: String,
        courseType: HeartRateNavigator.CourseType,
        modeCode: Int,
        duration: Int,
        assessType: Int,
        equipmentId: String,
        grade: Int,
        sportTarget: Int,
        scene: Int,
        testState: String,
        isAiRecommended: Boolean,
    ) {
        // Optional arguments are normalised to strings: blank equipmentId and testState become "",
        // and grade or sportTarget that is not positive becomes "". For example, grade 3 becomes
        // "3" and grade 0 becomes "".
        AIHeartRouter.openCourseDetail(
            context,
            AIHeartRouter.AndroidCourseDetailEntryContext(
                courseId,
                courseType.toRouterType(),
                modeCode,
                duration,
                assessType,
                equipmentId.takeIf { it.isNotBlank() }.orEmpty(),
                grade.takeIf { it > 0 }?.toString().orEmpty(),
                sportTarget.takeIf { it > 0 }?.toString().orEmpty(),
                scene,
                testState.takeIf { it.isNotBlank() }.orEmpty(),
                isAiRecommended,
            ),
        )
    }

    override fun openGeneratePlan(context: Context, equipmentId: String) {
        // Marked transparent like the other plan and report pages. Only the URL constant differs
        // from openPlanIntroduction.
        val webBean = WebBean(AppConstant.AI_HEART_PLAN_ENTRANCE, false).apply {
            isTransparent = true
        }
        AIHeartRouter.openWeb(context, "/ai-heart/plan-entrance", webBean)
    }

    override fun openPlanIntroduction(context: Context) {
        val webBean = WebBean(AppConstant.AI_HEART_INTRODUCTION, false).apply {
            isTransparent = true
        }
        AIHeartRouter.openWeb(context, "/ai-heart/plan-introduction", webBean)
    }

    override fun openGenerateCourse(context: Context, equipmentId: String) {
        AIHeartRouter.openGenerateCourse(context, equipmentId)
    }

    override fun openPlanList(context: Context, planId: String, fromConfirmSuccess: Boolean, equipmentId: String) {
        // The router takes equipmentId before fromConfirmSuccess, which is the reverse of this
        // method's parameter order.
        AIHeartRouter.openMyPlan(context, planId, equipmentId, fromConfirmSuccess)
    }

    override fun openWeekReportList(context: Context, planId: String) {
        AIHeartRouter.openWeeklyReport(context, planId)
    }

    override fun openPlanReport(context: Context, planId: String) {
        val webBean = WebBean(AppConstant.PLAN_REPORT, false).apply {
            // The plan id travels in the bean's trainId field.
            trainId = planId
            isTransparent = true
        }
        AIHeartRouter.openWeb(context, "/ai-heart/plan-report", webBean)
    }

    override fun openEvaluationReport(context: Context, id: String) {
        val webBean = WebBean(AppConstant.EVALUATION_REPORT, false).apply {
            trainId = id
            isTransparent = true
        }
        // Extra parameters {"source":1} are serialised to a JSON string and passed as openWeb's
        // fourth argument.
        val params = JSONObject().apply {
            put("source", 1)
        }
        AIHeartRouter.openWeb(context, "/ai-heart/assessment-report", webBean, params.toJSONString())
    }

    override fun openAssessmentHistory(context: Context) {
        AIHeartRouter.openAssessmentHistory(context)
    }

    override fun openTrainingReport(context: Context, trainingRecordId: String, equipmentId: String) {
        // Uses the four-argument WebBean constructor carrying the record id, share URL and
        // equipment id. Unlike the other web pages, no transparency flag is set here.
        val webBean = WebBean(trainingRecordId, AppConstant.URL_SHARE_TRAINING_DETAILS, equipmentId, true).apply {
            isNew = true
            isNewCourse = false
        }
        AIHeartRouter.openWeb(context, "/ai-heart/training-report", webBean)
    }

    override fun openWeekReport(context: Context, reportId: String) {
        // The report id is added both as a query parameter on the URL and as trainId. For example,
        // reportId "42" gives WEEK_REPORT + "?reportId=42".
        val webBean = WebBean(AppConstant.WEEK_REPORT + "?reportId=$reportId", false).apply {
            isTransparent = true
            trainId = reportId
        }
        AIHeartRouter.openWeb(context, "/ai-heart/weekly-report-detail", webBean)
    }

    /**
     * Maps each value to the router enum entry of the same name; the when has no else branch, so
     * it must cover every CourseType value to compile.
     */
    private fun HeartRateNavigator.CourseType.toRouterType(): RouterConstant.RouterHeartCourseDetailsActivity.CourseType = when (this) {
        HeartRateNavigator.CourseType.NOVICE -> RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NOVICE
        HeartRateNavigator.CourseType.MODE -> RouterConstant.RouterHeartCourseDetailsActivity.CourseType.MODE
        HeartRateNavigator.CourseType.NORMAL -> RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NORMAL
        HeartRateNavigator.CourseType.ASSESSMENT -> RouterConstant.RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT
    }
}
