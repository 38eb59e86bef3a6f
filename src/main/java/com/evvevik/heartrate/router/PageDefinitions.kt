/*
 * Builds the full list of AIHeartRouter pages: a fixed set of paths with optional activity names
 * and bundle builders, followed by one page per web path. Some entries pass a fourth argument
 * naming another path or a class, and some leave the activity name null.
 */
package com.evvevik.heartrate.router

import android.os.Bundle

internal object PageDefinitions : () -> List<AIHeartRouter.Page> {
    /**
     * Fixed pages come first, in declaration order, and pages built from webPaths are appended
     * after them.
     */
    override fun invoke(): List<AIHeartRouter.Page> = listOf(
        AIHeartRouter.Page("/ai-heart/guide", null, {
            // The guide page reuses the home bundle and adds showFirstGuide = true on top of it.
            AIHeartRouter.homeBundle(it).apply { putBoolean("showFirstGuide", true) }
        }, "/ai-heart/home"),
        AIHeartRouter.Page("/ai-heart/home", "HeartHomeNewActivity", AIHeartRouter::homeBundle),
        AIHeartRouter.Page(
            "/ai-heart/course-detail",
            "HeartCourseDetailsActivity",
            AIHeartRouter::courseDetailBundle,
        ),
        AIHeartRouter.Page("/ai-heart/plan-create", "HeartGeneratePlanActivity"),
        AIHeartRouter.Page("/ai-heart/training-history", null, {
            // Route parameters are ignored, and the bundle always carries tab = "ai_heart".
            Bundle().apply { putString("tab", "ai_heart") }
        }, "RouterHistoryActivity"),
        AIHeartRouter.Page("/ai-heart/assessment-report-history", "HeartAssessmentHistoryActivity"),
        AIHeartRouter.Page("/ai-heart/ai-generate-course", "HeartGenerateCourseActivity", {
            // The equipment id is copied only when present, as a string, so {preferredEquipmentId:
            // 7} gives equipmentId "7". A missing key gives an empty bundle.
            Bundle().apply { it["preferredEquipmentId"]?.toString()?.let { id -> putString("equipmentId", id) } }
        }),
        AIHeartRouter.Page("/ai-heart/my-plan", "HeartPlanListActivity", AIHeartRouter::planBundle),
        AIHeartRouter.Page(
            "/ai-heart/weekly-report",
            "HeartWeekReportListActivity",
            AIHeartRouter::planBundle,
        ),
        AIHeartRouter.Page(
            "/ai-heart/modify-training-days",
            "HeartPlanAdjustActivity",
        ),
        AIHeartRouter.Page("/ai-heart/plan-preview", "HeartPlanPreviewActivity", AIHeartRouter::planBundle),
        AIHeartRouter.Page("/ai-heart/workout", "HeartTrainActivity", AIHeartRouter::workoutBundle),
        AIHeartRouter.Page("/ai-heart/help", "HeartHelpActivity"),
        AIHeartRouter.Page("/ai-heart/debug-parameters", "HeartAlgorithmParameterDebugActivity"),
        AIHeartRouter.Page("/ai-heart/debug-resources", "HeartVoiceResourceDebugActivity"),
        AIHeartRouter.Page("/ai-heart/plan-settings"),
        AIHeartRouter.Page("/ai-heart/plan-generating", toBundle = {
            Bundle().apply { putInt("router_start_activity_request_code", 1001) }
        }),
        AIHeartRouter.Page("/ai-heart/standard-course-detail", null, DefaultPageBundle, "CourseDetailActivity"),
    ) + AIHeartRouter.webPaths.map { AIHeartRouter.Page(it, null, DefaultPageBundle, "AWebViewActivity") }
}
