/*
 * Routes the AI heart-rate screens through LanvoriaRouter, and every navigation first calls
 * register(), which does its work only once. Typed open* calls either go straight to
 * LanvoriaRouter.open with a Context anchor, or pass through dispatchBundle. That path binds page
 * metadata into a copied Bundle, turns its extras into route parameters and hands the actual start
 * to a DispatchRouteHandler behind a host anchor. Registration also wires each page's canonical
 * path into DRouterEngine with a bundle builder and maps legacy route names from RouterConstant
 * onto the same dispatch path. The *Bundle helpers turn route parameters back into flat Bundle
 * extras.
 */
package com.evvevik.heartrate.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.lanvoria.appcore.router.adapter.drouter.AndroidContextRouteAnchor
import com.lanvoria.appcore.router.adapter.drouter.DRouterEngine
import com.lanvoria.appcore.router.adapter.drouter.RoutePageMetadata
import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.LanvoriaRouteResult
import com.lanvoria.appcore.router.contract.RouteCancellation
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteParameterRule
import com.lanvoria.appcore.router.contract.RouteParameterType
import com.lanvoria.appcore.router.contract.RouteRedaction
import com.lanvoria.appcore.router.runtime.LanvoriaRouter
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.router.HostNavigationAnchor
import com.evvevik.common.utils.AiManger
import java.io.Serializable

object AIHeartRouter {
    const val GUIDE_PATH = "/ai-heart/guide"
    const val HOME_PATH = "/ai-heart/home"
    const val COURSE_DETAIL_PATH = "/ai-heart/course-detail"
    const val WORKOUT_PATH = "/ai-heart/workout"
    const val PLAN_CREATE_PATH = "/ai-heart/plan-create"
    const val PLAN_SETTINGS_PATH = "/ai-heart/plan-settings"
    const val PLAN_GENERATING_PATH = "/ai-heart/plan-generating"
    const val PLAN_PREVIEW_PATH = "/ai-heart/plan-preview"
    const val TRAINING_HISTORY_PATH = "/ai-heart/training-history"
    const val ASSESSMENT_REPORT_HISTORY_PATH = "/ai-heart/assessment-report-history"
    const val AI_GENERATE_COURSE_PATH = "/ai-heart/ai-generate-course"
    const val DEBUG_PARAMETERS_PATH = "/ai-heart/debug-parameters"
    const val DEBUG_RESOURCES_PATH = "/ai-heart/debug-resources"
    const val PLAN_ENTRANCE_PATH = "/ai-heart/plan-entrance"
    const val HELP_PATH = "/ai-heart/help"
    const val MODIFY_TRAINING_DAYS_PATH = "/ai-heart/modify-training-days"
    const val WEEKLY_REPORT_PATH = "/ai-heart/weekly-report"
    const val MY_PLAN_PATH = "/ai-heart/my-plan"
    const val WEEKLY_REPORT_DETAIL_PATH = "/ai-heart/weekly-report-detail"
    const val PLAN_REPORT_PATH = "/ai-heart/plan-report"
    const val PLAN_INTRODUCTION_PATH = "/ai-heart/plan-introduction"
    const val ASSESSMENT_REPORT_PATH = "/ai-heart/assessment-report"
    const val TRAINING_REPORT_PATH = "/ai-heart/training-report"
    const val STANDARD_COURSE_DETAIL_PATH = "/ai-heart/standard-course-detail"
    /**
     * The open* functions and parameter schemas below spell these keys as string literals, so
     * renaming a constant alone does not change the keys actually sent.
     */
    const val ASSESS_TYPE = "assessType"
    /**
     * A whole Serializable entry object travels under this single key; the COURSE_DETAIL_PATH
     * schema requires it and marks it RouteRedaction.OMITTED.
     */
    const val ENTRY_CONTEXT = "AIHeartRoute.entryContext"
    const val FOCUS_PLAN_CREATE = "focusPlanCreate"
    const val PLAN_ID = "planId"
    const val PREFERRED_EQUIPMENT_ID = "preferredEquipmentId"
    const val SOURCE = "source"

    /**
     * openWeb rejects any path outside this set, so a new web page must be added here as well as
     * to the page table.
     */
    internal val webPaths = setOf(
        PLAN_ENTRANCE_PATH,
        PLAN_INTRODUCTION_PATH,
        PLAN_REPORT_PATH,
        ASSESSMENT_REPORT_PATH,
        TRAINING_REPORT_PATH,
        WEEKLY_REPORT_DETAIL_PATH,
    )

    /**
     * Each entry pairs a canonical path with an optional legacy route name and a builder that
     * turns route parameters into Bundle extras. targetPath, which defaults to path, is the
     * destination handed to DRouterEngine and to dispatchBundle for legacy calls.
     */
    internal data class Page(
        val path: String,
        val legacyPath: String? = null,
        val toBundle: (Map<String, Any?>) -> Bundle = { Bundle() },
        val targetPath: String = path,
    ) {
        // Built once per Page; descriptor(path) returns this instance, so lookups and registration
        // share the same object.
        val descriptor = createDescriptor(path)
    }

    /**
     * The route table is PageDefinitions: its legacy paths are the route names the app's other
     * modules open (RouterConstant's "HeartGeneratePlanActivity" for the H5 plan creation ...).
     */
    private val pages: List<Page> by lazy { PageDefinitions() }

    /**
     * Not part of pages, so descriptor() cannot find it; register() adds it separately, and
     * close() plus the navigation-close legacy route open it.
     */
    private val closeDescriptor = LanvoriaRouteDescriptor(
        routeId = "ai_heart.navigation_close",
        canonicalPath = "/ai-heart/navigation-close",
    )

    /**
     * Volatile so the fast check in register() sees the write made inside the synchronized block;
     * it is set only after every step has succeeded.
     */
    @Volatile
    private var registered = false

    @Synchronized
    fun register() {
        if (registered) return
        // Throws IllegalStateException before anything is registered when the router is missing;
        // registered stays false, so a later call tries again.
        check(LanvoriaRouter.isInstalled()) { "LanvoriaRouter must be installed before AIHeart routes" }
        (pages.map { it.descriptor } + closeDescriptor).forEach { descriptor ->
            check(LanvoriaRouter.register(descriptor).isSuccess) {
                "AIHeart route conflict: ${descriptor.routeId}"
            }
        }
        // Runs after all descriptors are accepted, because the legacy handlers it installs
        // dispatch through those descriptors.
        registerPages()
        registered = true
    }

    fun openGuide(context: Context, equipmentId: String? = null, focusPlanCreate: Boolean = false) =
        navigate(
            context,
            GUIDE_PATH,
            buildMap {
                putAll(toParameter(equipmentId, "preferredEquipmentId"))
                // Added only when true; homeBundle treats an absent key as false, so both forms
                // mean the same.
                if (focusPlanCreate) this["focusPlanCreate"] = true
            },
        )

    fun openHome(context: Context, equipmentId: String? = null, focusPlanCreate: Boolean = false) =
        navigate(
            context,
            HOME_PATH,
            buildMap {
                putAll(toParameter(equipmentId, "preferredEquipmentId"))
                if (focusPlanCreate) this["focusPlanCreate"] = true
            },
        )

    data class AndroidCourseDetailEntryContext(
        val courseId: String,
        val courseType: RouterConstant.RouterHeartCourseDetailsActivity.CourseType,
        val modeCode: Int = 0,
        val duration: Int = 0,
        val assessType: Int = 0,
        val equipmentId: String = "",
        val gradeLevel: String = "",
        val sportTarget: String = "",
        val modeScene: Int = 0,
        val testState: String = "",
        val isAiRecommended: Boolean = false,
        val sportTargetName: String = "",
        val planId: String = "",
        val taskId: String = "",
        val isToday: Boolean = false,
        val planDateState: Int = 0,
    ) : Serializable

    /**
     * The whole entry goes as one process object rather than separate fields.
     */
    fun openCourseDetail(context: Context, entry: AndroidCourseDetailEntryContext) =
        navigate(context, COURSE_DETAIL_PATH, mapOf(ENTRY_CONTEXT to entry))

    fun openPlanCreate(context: Context, planId: String? = null, source: String? = null): RouteCancellation =
        openPlanCreate(
            context,
            Bundle().apply {
                // Null arguments are left out of the Bundle instead of being stored as null
                // extras.
                planId?.let { putString("planId", it) }
                source?.let { putString("source", it) }
            },
        )

    /**
     * Shared by the public overload and the legacy route handler. It forwards the activity-result
     * callback and launch options that navigate() cannot carry.
     */
    private fun openPlanCreate(
        context: Context,
        extras: Bundle,
        activityResult: ((Int, Intent?) -> Unit)? = null,
        options: Bundle? = null,
    ): RouteCancellation =
        dispatchBundle(
            context,
            PLAN_CREATE_PATH,
            descriptor(PLAN_CREATE_PATH),
            extras,
            activityResult,
            options,
        )

    fun openPlanSettings(context: Context) = navigate(context, PLAN_SETTINGS_PATH)

    fun openPlanGenerating(context: Context) = navigate(context, PLAN_GENERATING_PATH)

    /**
     * planId is required by the PLAN_PREVIEW_PATH schema.
     */
    fun openPlanPreview(context: Context, planId: String) =
        navigate(context, PLAN_PREVIEW_PATH, mapOf("planId" to planId))

    fun openTrainingHistory(context: Context) = navigate(context, TRAINING_HISTORY_PATH)

    fun openAssessmentHistory(context: Context, assessType: String? = null) =
        navigate(context, ASSESSMENT_REPORT_HISTORY_PATH, assessmentParameters(assessType))

    fun openGenerateCourse(context: Context, equipmentId: String? = null) =
        navigate(context, AI_GENERATE_COURSE_PATH, toParameter(equipmentId, "preferredEquipmentId"))

    fun openMyPlan(
        context: Context,
        planId: String,
        equipmentId: String? = null,
        fromConfirmSuccess: Boolean = false,
    ) = navigate(context, MY_PLAN_PATH, planParameters(planId, equipmentId, fromConfirmSuccess))

    fun openWeeklyReport(context: Context, planId: String) =
        navigate(context, WEEKLY_REPORT_PATH, mapOf("planId" to planId))

    fun openModifyTrainingDays(context: Context, planId: String) =
        navigate(context, MODIFY_TRAINING_DAYS_PATH, mapOf("planId" to planId))

    /**
     * The entry is flattened by workoutBundle before dispatch. WORKOUT_PATH falls into the else
     * branch of legacyParameters, so those flat extras, plus whatever metadata bind adds, become
     * the route parameters unchanged.
     */
    fun openWorkout(
        context: Context,
        entry: WorkoutContext,
        activityResult: (Int, Intent?) -> Unit,
    ): RouteCancellation =
        dispatchBundle(
            context,
            WORKOUT_PATH,
            descriptor(WORKOUT_PATH),
            workoutBundle(mapOf(ENTRY_CONTEXT to entry)),
            activityResult,
        )

    private fun navigate(
        context: Context,
        path: String,
        parameters: Map<String, Any?> = emptyMap(),
    ): RouteCancellation {
        // Lazy registration, so callers need no setup beyond installing LanvoriaRouter.
        register()
        return LanvoriaRouter.open(
            LanvoriaRouteRequest(
                descriptor = descriptor(path),
                parameters = parameters,
                anchor = AndroidContextRouteAnchor(context),
            ),
            ::logFailure,
        )
    }

    private fun logFailure(result: LanvoriaRouteResult) {
        // Only Success and Redirected count as success. Any other result is logged with its
        // requestId and result class name and is not rethrown, so callers learn of failure only
        // through the log.
        if (result !is LanvoriaRouteResult.Success && result !is LanvoriaRouteResult.Redirected) {
            Log.e(
                "AIHeartRouter",
                "Navigation failed: ${result.requestId}, ${result::class.java.simpleName}",
            )
        }
    }

    /**
     * The HostNavigationAnchor runs the caller's execute lambda to do the actual navigation,
     * rather than letting the router start a page from a Context.
     */
    private fun openPlatform(
        descriptor: LanvoriaRouteDescriptor,
        parameters: Map<String, Any?> = emptyMap(),
        execute: (LanvoriaRouteRequest, RouteCompletion) -> Unit,
    ): RouteCancellation {
        register()
        return LanvoriaRouter.open(
            LanvoriaRouteRequest(
                descriptor = descriptor,
                parameters = parameters,
                anchor = HostNavigationAnchor(execute),
            ),
            ::logFailure,
        )
    }

    /**
     * The execute step just finishes the activity and ignores both the request and the completion
     * argument.
     */
    fun close(activity: Activity) =
        openPlatform(closeDescriptor, execute = { _, _ -> activity.finish() })

    fun openWeb(
        context: Context,
        path: String,
        bean: WebBean,
        jsonParameter: String? = null,
    ): RouteCancellation {
        // Throws IllegalArgumentException for any path outside webPaths, before any registration
        // or dispatch.
        require(path in webPaths) { "Not an AI heart Web route: $path" }
        val descriptor = descriptor(path)
        // The target is the fixed "AWebViewActivity" route name, while the descriptor still
        // carries the ai-heart path for the router.
        return dispatchBundle(
            context,
            "AWebViewActivity",
            descriptor,
            Bundle().apply {
                // The WebBean travels as a Serializable under "data"; jsonParameter is added only
                // when non-null.
                putSerializable("data", bean)
                jsonParameter?.let { putString("jsonParameter", it) }
            },
        )
    }

    fun openStandardCourse(context: Context, courseId: String?): RouteCancellation {
        // The flag is cleared on every call, before dispatch, so it stays cleared even if the
        // navigation later fails.
        AiManger.isAiPlanClick = false
        // A null courseId is stored as a null String extra, not left out.
        return dispatchBundle(
            context,
            "CourseDetailActivity",
            descriptor(STANDARD_COURSE_DETAIL_PATH),
            Bundle().apply { putString("courseId", courseId) },
        )
    }

    /**
     * single throws NoSuchElementException when no page has this path and IllegalArgumentException
     * when several do.
     */
    internal fun descriptor(path: String) = pages.single { it.path == path }.descriptor

    private fun createDescriptor(path: String): LanvoriaRouteDescriptor {
        // Example: "/ai-heart/plan-create" gives "plan_create", so routeId is
        // "ai_heart.plan_create" and suggestedPageId is "ai_heart_plan_create".
        val name = path.substringAfterLast('/').replace('-', '_')
        return LanvoriaRouteDescriptor(
            routeId = "ai_heart.$name",
            canonicalPath = path,
            parameterSchema = when (path) {
                COURSE_DETAIL_PATH -> mapOf(
                    ENTRY_CONTEXT to RouteParameterRule(
                        type = RouteParameterType.PROCESS_OBJECT,
                        required = true,
                        redaction = RouteRedaction.OMITTED,
                    ),
                )

                // Both entry pages share one schema: equipment id is an optional redacted process
                // object, and focusPlanCreate is a plain boolean.
                GUIDE_PATH, HOME_PATH -> mapOf(
                    "preferredEquipmentId" to RouteParameterRule(
                        type = RouteParameterType.PROCESS_OBJECT,
                        redaction = RouteRedaction.REDACTED,
                    ),
                    "focusPlanCreate" to RouteParameterRule(RouteParameterType.BOOLEAN),
                )

                AI_GENERATE_COURSE_PATH -> mapOf(
                    "preferredEquipmentId" to RouteParameterRule(
                        RouteParameterType.PROCESS_OBJECT,
                        redaction = RouteRedaction.REDACTED,
                    ),
                )

                // These pages require planId; MY_PLAN_PATH and PLAN_PREVIEW_PATH below also
                // require it.
                MODIFY_TRAINING_DAYS_PATH, WEEKLY_REPORT_PATH -> mapOf(
                    "planId" to RouteParameterRule(
                        RouteParameterType.STRING,
                        required = true,
                        redaction = RouteRedaction.REDACTED,
                    ),
                )

                MY_PLAN_PATH -> mapOf(
                    "planId" to RouteParameterRule(
                        RouteParameterType.STRING,
                        required = true,
                        redaction = RouteRedaction.REDACTED,
                    ),
                    "preferredEquipmentId" to RouteParameterRule(
                        RouteParameterType.PROCESS_OBJECT,
                        redaction = RouteRedaction.REDACTED,
                    ),
                )

                PLAN_PREVIEW_PATH -> mapOf(
                    "planId" to RouteParameterRule(
                        RouteParameterType.STRING,
                        required = true,
                        redaction = RouteRedaction.REDACTED,
                    ),
                )

                // Unlike the other plan pages, planId is optional here, matching the nullable
                // arguments of openPlanCreate.
                PLAN_CREATE_PATH -> mapOf(
                    "source" to RouteParameterRule(RouteParameterType.STRING),
                    "planId" to RouteParameterRule(
                        RouteParameterType.STRING,
                        redaction = RouteRedaction.REDACTED,
                    ),
                )

                // Any path not listed here gets an empty schema.
                ASSESSMENT_REPORT_HISTORY_PATH -> mapOf(
                    "assessType" to RouteParameterRule(RouteParameterType.STRING),
                )

                else -> emptyMap()
            },
            suggestedPageId = "ai_heart_$name",
        )
    }

    internal fun assessmentParameters(assessType: String?) = toParameter(assessType, "assessType")

    /**
     * extra_from_confirm_success is added only when true, and the equipment id only through
     * toParameter's result.
     */
    internal fun planParameters(
        planId: String,
        equipmentId: String? = null,
        fromConfirmSuccess: Boolean = false,
    ): Map<String, Any?> = buildMap {
        put("planId", planId)
        putAll(toParameter(equipmentId, "preferredEquipmentId"))
        if (fromConfirmSuccess) put("extra_from_confirm_success", true)
    }

    private fun registerPages() {
        // The handler ignores the incoming bundle. A Context that is not an Activity makes the
        // safe cast yield null, so nothing is finished.
        RouterConstant.registerAppCoreRoute("/ai-heart/navigation-close") { context, bundle, _, _ ->
            openPlatform(closeDescriptor, execute = { _, _ -> (context as? Activity)?.finish() })
        }
        pages.forEach { page ->
            DRouterEngine.instance().registerPath(
                page.descriptor.canonicalPath,
                page.targetPath,
                { parameters -> page.toBundle(parameters) },
            )
            // Pages without a legacy name get no RouterConstant handler.
            page.legacyPath?.let {
                RouterConstant.registerAppCoreRoute(it) { context, bundle, activityResult, options ->
                    if (page.path == PLAN_CREATE_PATH) {
                        // A missing legacy bundle is replaced by an empty one, so dispatchBundle
                        // always gets a non-null Bundle.
                        openPlanCreate(context, bundle ?: Bundle(), activityResult, options)
                    } else {
                        dispatchBundle(
                            context,
                            page.targetPath,
                            page.descriptor,
                            bundle ?: Bundle(),
                            activityResult,
                            options,
                        )
                    }
                }
            }
        }
    }

    // Maps legacy bundle extras onto the parameters the route descriptor declares.
    internal fun legacyParameters(
        descriptor: LanvoriaRouteDescriptor,
        raw: Map<String, Any?>,
    ): Map<String, Any?> = when (descriptor.canonicalPath) {
        // The course-detail page receives the entire raw extras map as its entry context.
        COURSE_DETAIL_PATH -> mapOf(ENTRY_CONTEXT to raw)
        // Legacy extras spell the key "PlanId"; only that value survives, renamed to the schema's
        // "planId", and other extras are dropped. Example: {PlanId="p1", x=2} becomes
        // {planId="p1"}.
        MY_PLAN_PATH, PLAN_PREVIEW_PATH, WEEKLY_REPORT_PATH ->
            mapOf("planId" to raw["PlanId"])
        else -> raw
    }

    private fun dispatchBundle(
        context: Context,
        path: String,
        descriptor: LanvoriaRouteDescriptor,
        bundle: Bundle,
        activityResult: ((Int, Intent?) -> Unit)? = null,
        options: Bundle? = null,
    ): RouteCancellation {
        // bind gets a fresh copy made by Bundle(bundle), so metadata it adds does not land in the
        // caller's Bundle.
        val preserved = RoutePageMetadata.bind(Bundle(bundle), descriptor.canonicalPath)
        // Every key in the bound copy, including added metadata, becomes a raw parameter with its
        // value unchanged.
        val raw = preserved.keySet().associateWith { preserved.get(it) }
        return openPlatform(
            descriptor,
            legacyParameters(descriptor, raw),
            DispatchRouteHandler(path, preserved, options, activityResult, context, descriptor),
        )
    }

    internal fun homeBundle(parameters: Map<String, Any?>) = Bundle().apply {
        // Any non-null equipment id is stored through toString under "equipmentId".
        parameters["preferredEquipmentId"]?.toString()?.let { putString("equipmentId", it) }
        // A missing or non-Boolean focusPlanCreate becomes false.
        putBoolean("focusPlanCreate", parameters["focusPlanCreate"] as? Boolean ?: false)
    }

    internal fun planBundle(parameters: Map<String, Any?>) = Bundle().apply {
        // The cast throws when planId is missing or not a String. The extra is written as
        // "PlanId", the same key legacyParameters reads.
        putString("PlanId", parameters["planId"] as String)
        // Only an exact Boolean true sets the flag; any other value leaves the key out.
        if (parameters["extra_from_confirm_success"] == true) {
            putBoolean("extra_from_confirm_success", true)
        }
        parameters["preferredEquipmentId"]?.toString()?.let {
            putString("extra_preferred_equipment_id", it)
        }
    }

    internal fun courseDetailBundle(parameters: Map<String, Any?>) = Bundle().apply {
        // The cast throws ClassCastException when the entry is the raw map that legacyParameters
        // builds rather than a typed entry.
        val context = parameters[ENTRY_CONTEXT] as AndroidCourseDetailEntryContext
        putString("CourseId", context.courseId)
        putString("CourseType", context.courseType.name)
        // Zero or negative numbers and empty strings are treated as unset and left out, so the
        // extras carry only meaningful values.
        if (context.modeCode > 0) putInt("ModeCode", context.modeCode)
        if (context.duration > 0) putInt("Duration", context.duration)
        if (context.assessType > 0) putInt("AssessType", context.assessType)
        if (context.equipmentId.isNotEmpty()) putString("EquipmentId", context.equipmentId)
        // A grade level of "0" is treated the same as empty.
        if (context.gradeLevel.isNotEmpty() && context.gradeLevel != "0") {
            putString("GradeLevel", context.gradeLevel)
        }
        if (context.sportTarget.isNotEmpty()) putString("SportTarget", context.sportTarget)
        if (context.modeScene > 0) putInt("ModeScene", context.modeScene)
        if (context.sportTargetName.isNotEmpty()) putString("SportTargetName", context.sportTargetName)
        if (context.planId.isNotEmpty()) putString("PlanId", context.planId)
        if (context.taskId.isNotEmpty()) putString("TaskId", context.taskId)
        // IsToday and PlanDateState are written together whenever any plan-related field is set.
        // Example: planId "p1" with defaults writes PlanId, IsToday=false and PlanDateState=0.
        if (context.planId.isNotEmpty() || context.taskId.isNotEmpty() || context.isToday ||
            context.planDateState != 0
        ) {
            putBoolean("IsToday", context.isToday)
            putInt("PlanDateState", context.planDateState)
        }
        if (context.testState.isNotEmpty()) putString("TestState", context.testState)
        if (context.isAiRecommended) putBoolean("IsAiRecommended", true)
    }

    internal fun workoutBundle(parameters: Map<String, Any?>) = Bundle().apply {
        // Unlike courseDetailBundle, every field is written, defaults included. With default
        // values, for example, mode_scene is 1 and course_id is "".
        val context = parameters[ENTRY_CONTEXT] as WorkoutContext
        putString("equipmentId", context.equipmentId)
        putInt("course_source_type", context.courseSourceType)
        putString("course_id", context.courseId)
        putInt("mode_code", context.modeCode)
        putString("device_user_rel_id", context.deviceUserRelId)
        putInt("assess_type", context.assessType)
        putString("test_state", context.testState)
        putString("class_mode", context.classMode)
        putInt("mode_scene", context.modeScene)
        putBoolean(
            "extra_locked_sport_device_heart_rate",
            context.lockedSportDeviceHeartRate,
        )
    }

    /**
     * Serializable so it can travel under ENTRY_CONTEXT; modeScene defaults to 1, unlike the
     * course-detail entry where 0 means unset.
     */
    data class WorkoutContext(
        val equipmentId: String,
        val courseSourceType: Int = 0,
        val courseId: String = "",
        val modeCode: Int = 0,
        val deviceUserRelId: String = "",
        val assessType: Int = 0,
        val testState: String = "",
        val classMode: String = "",
        val modeScene: Int = 1,
        val lockedSportDeviceHeartRate: Boolean = false,
    ) : Serializable
}
