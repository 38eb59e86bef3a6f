/*
 * Keeps the course module's endpoint paths and fixed parameter values in one place, as internal
 * top-level suspend functions of the viewmodel package. List calls carry the page as current with
 * a fixed size of 10. Toggle calls pass an operation flag from the caller. The remaining calls
 * either take a ready map from the caller or send no parameters.
 */
package com.evvevik.course.viewmodel

import com.evvevik.common.net.Network

/*
 * Request blocks of CourseViewModel: each sends one call and returns the raw envelope text, which
 * BaseViewModel.request parses, retries and posts. Paths and parameters are those of the request
 * pipelines beside them (LiveActionRequest, CourseThemeListRequest, CourseCollectedRequest, ...).
 */

internal suspend fun liveActionRequest(current: Int, equipTypeId: String): String =
    Network.getInstance().get(
        "course/LiveVideoController/getLiveVideoList",
        mapOf("current" to current, "size" to 10, "equipTypeId" to equipTypeId, "topRankCount" to 4)
    )

internal suspend fun userMemberInfoRequest(): String = Network.getInstance().get("user/user-member")

/**
 * The userType argument is sent under the key useType.
 */
internal suspend fun courseThemeListRequest(current: Int, themeId: String, userType: Int): String =
    Network.getInstance().get(
        "/course/theme/course",
        mapOf("current" to current, "themeId" to themeId, "size" to 10, "useType" to userType)
    )

internal suspend fun courseThemeListByPlacementRequest(params: Map<String, Any>): String =
    Network.getInstance().post("/course/theme", params)

internal suspend fun equipNameListRequest(): String =
    Network.getInstance().get("course/LiveVideoController/equipNameList")

internal suspend fun courseDetailRequest(courseId: String, terminal: Int): String =
    Network.getInstance().get("/course/detail", mapOf("courseId" to courseId, "terminal" to terminal))

/**
 * params travels as a single string value, alongside jumpType.
 */
internal suspend fun shareLinkRequest(params: String, jumpType: String): String =
    Network.getInstance().post("/app/log-share/generateShareLink", mapOf("params" to params, "jumpType" to jumpType))

internal suspend fun courseCollectedRequest(courseId: String, operation: Int): String =
    Network.getInstance().get("/course/collect", mapOf("courseId" to courseId, "operation" to operation))

internal suspend fun vipPriceRequest(): String =
    Network.getInstance().get("/user/member-product/get-cheapest-offer")

internal suspend fun liveUserRequest(param: Map<String, Any>): String =
    Network.getInstance().post("/course/course-api/live_room_record", param)

/**
 * Following a coach is a POST, while the course collect toggle above is a GET; both take the same
 * kind of operation flag.
 */
internal suspend fun coachCollectedRequest(coachId: String, operation: Int): String =
    Network.getInstance().post("/user/follow", mapOf("coachId" to coachId, "operation" to operation))

/**
 * courseId is sent under both courseId and coures, with type fixed to all_live_course.
 */
internal suspend fun courseMakeRequest(courseId: String, operation: Int): String =
    Network.getInstance().get(
        "/course/make",
        mapOf("type" to "all_live_course", "courseId" to courseId, "coures" to courseId, "operation" to operation)
    )
