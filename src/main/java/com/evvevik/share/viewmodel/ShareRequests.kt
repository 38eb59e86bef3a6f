package com.evvevik.share.viewmodel

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.share.bean.TrainingDetailBean
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingFoodBean
import com.evvevik.share.bean.TrainingLandmarkBean

/*
 * The share report's requests in the form DataViewModel calls them: each answers the parsed data of
 * a successful response; a failed response (VBAppException) or one without data
 * (IllegalStateException) throws into BaseViewModel.request, which retries and shows the error.
 * Endpoints as in the request helpers beside them (food, landmark, month, user info).
 */

private suspend inline fun <reified T> parseData(json: String): T {
    var result: T? = null
    com.evvevik.common.net.executeResponse<T>(json) { response, _ -> result = response?.data }
    return result ?: error("服务器请求返回数据异常")
}

/** One training's report data. The tree names no endpoint for it; the path is inferred from the train-detail family. */
internal suspend fun DataViewModel.trainingDetailBeanRequest(trainId: String): TrainingDetailBean =
    parseData(Network.getInstance().get("/user/train-detail/v1/detail", mapOf("trainId" to trainId)))

/** The training totals between two dates (yyyy-MM-dd), of one equipment when equipmentId is given. */
internal suspend fun DataViewModel.trainingDetailMonthRequest(
    beginDate: String,
    endDate: String,
    equipmentId: String? = null
): TrainingDetailMonthBean {
    val params = mutableMapOf<String, Any?>("timeCycle" to 3, "beginDate" to beginDate, "endDate" to endDate)
    if (equipmentId != null) params["equipmentId"] = equipmentId
    return parseData(Network.getInstance().post("/user/train-detail/v1/training", params))
}

/** The food that matches the burnt kcal. */
internal suspend fun DataViewModel.foodBeanRequest(kcal: String): TrainingFoodBean =
    parseData(Network.getInstance().get("/course/coursePlanUserAssociatedController/food-config", mapOf("kcal" to kcal)))

/** The city landmark reached with the distance (metres; the endpoint takes kilometres) on the equipment. */
internal suspend fun DataViewModel.landmarkBeanRequest(equipmentId: String, distance: Double): TrainingLandmarkBean =
    parseData(
        Network.getInstance().get(
            "/course/coursePlanUserAssociatedController/city-config/v1",
            mapOf("distance" to distance / 1000, "equipmentId" to equipmentId)
        )
    )

/** Reloads the user's info and keeps it as the app's current user. */
internal suspend fun DataViewModel.userInfoRequest(): UserInfoBean =
    parseData<UserInfoBean>(Network.getInstance().get("/user/user-info/v1/info")).also {
        CommonApp.getInstance().userInfoBean = it
    }
