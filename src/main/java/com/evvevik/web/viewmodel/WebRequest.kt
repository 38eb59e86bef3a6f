/*
 * A single object groups the web screen's network calls. Each call is a suspend function that
 * forwards its arguments as a map to the shared Network instance and returns its text.
 */
package com.evvevik.web.viewmodel

import com.evvevik.common.net.Network

/**
 * The web page screen's server calls, each answering the raw response text that
 * [WebViewModel]'s requests parse (the endpoints of the request helpers beside it).
 */
object WebRequest {
    suspend fun shareDrill(url: String, id: String): String =
        Network.getInstance().post("/course/share", mapOf("url" to url, "id" to id))

    /**
     * Sent as a GET; the integer operation goes with the course id.
     */
    suspend fun getCancelOrCollectCourse(courseId: String, operation: Int): String =
        Network.getInstance().get("/course/collect", mapOf("courseId" to courseId, "operation" to operation))

    /**
     * The three scores travel as separate integer entries in one POST.
     */
    suspend fun curseFeedBackPoint(courseId: String, coachScore: Int, styleScore: Int, powerScore: Int): String =
        Network.getInstance().post(
            "/course/score",
            mapOf("courseId" to courseId, "coachScore" to coachScore, "styleScore" to styleScore, "powerScore" to powerScore)
        )

    suspend fun getUserShare(url: String, id: String): String =
        Network.getInstance().post("/user/share", mapOf("url" to url, "id" to id))

    suspend fun shareActivity(url: String, id: String): String =
        Network.getInstance().post("/course/activityShareController/share", mapOf("url" to url, "id" to id))

    /**
     * Sent as a GET, carrying only the activity id.
     */
    suspend fun signUpJudge(activityId: String): String =
        Network.getInstance().get("/course/activityUserAssociatedController/signUpJudge", mapOf("activityId" to activityId))

    /**
     * The caller's map is sent unchanged, so its keys and any null values are decided by the
     * caller.
     */
    suspend fun getDeviceList(map: Map<String, Any?>): String =
        Network.getInstance().post("/app/device-user-rel/pageMyDevices", map)
}
