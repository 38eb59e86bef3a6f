package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.MotionDetailBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/*
 * Requests of MotionDetailViewModel. Each runs in the caller's coroutine, up to retry + 1 attempts,
 * with failures counted by baseModel.error (a loading dialog while dialog is true). checkDomain
 * asks for the request domain to be checked first; these calls use the app's own API domain.
 */

/** Cheapest membership offer into [loadingModel], then [success]. */
internal suspend fun requestVipPrice(
    retry: Int,
    checkDomain: Boolean,
    baseModel: BaseViewModel,
    loadingModel: MutableLiveData<CheapestBean>,
    dialog: Boolean,
    success: () -> Unit,
) = motionRequest<CheapestBean>(retry, baseModel, dialog, {
    Network.getInstance().get("/user/member-product/get-cheapest-offer")
}) {
    loadingModel.postValue(it)
    success()
}

/** The user's membership data into [loadingModel]. */
internal suspend fun requestUserMemberInfo(
    retry: Int,
    checkDomain: Boolean,
    baseModel: BaseViewModel,
    loadingModel: MutableLiveData<UserInfoBean.UserMemberInfoData>,
    dialog: Boolean,
) = motionRequest<UserInfoBean.UserMemberInfoData>(retry, baseModel, dialog, {
    Network.getInstance().get("user/user-member")
}) { loadingModel.postValue(it) }

/** Share link for [parameter] (JSON) and jump type [path], handed to [success]. */
internal suspend fun requestShareLink(
    retry: Int,
    checkDomain: Boolean,
    baseModel: BaseViewModel,
    success: (String) -> Unit,
    dialog: Boolean,
    parameter: String,
    path: String,
) = motionRequest<String>(retry, baseModel, dialog, {
    Network.getInstance().post("/app/log-share/generateShareLink", mapOf("params" to parameter, "jumpType" to path))
}, success = success)

/** Motion detail [id]: parsed and published by [baseModel] (detail, sections, banner). */
internal suspend fun requestMotionDetail(
    retry: Int,
    checkDomain: Boolean,
    baseModel: MotionDetailViewModel,
    dialog: Boolean,
    id: String,
    loadingModel: BaseViewModel,
) {
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) loadingModel.loadingChange.showDialog.postValue("")
            val json = Network.getInstance().get("course/motion-course/$id")
            baseModel.parseMotionDetailResponse<MotionDetailBean>(json, retryNum, retry, dialog, baseModel, loadingModel)
        } catch (e: Throwable) {
            retryNum.element = baseModel.error(retry, retryNum.element, true, dialog, e)
        }
    }
}

/** Collects ([operation] 1) or removes a motion course [id] from the favourites; [success] gets the result. */
internal suspend fun requestSetCollected(
    retry: Int,
    checkDomain: Boolean,
    baseModel: BaseViewModel,
    success: (Boolean) -> Unit,
    dialog: Boolean,
    id: String,
    operation: Int,
) = motionRequest<Boolean>(retry, baseModel, dialog, {
    Network.getInstance().post("/user/user-favorite/collect", mapOf("resourceId" to id, "operation" to operation, "type" to 3))
}, success = success)

/**
 * One course request: up to retry + 1 attempts of [block]; the envelope's data, parsed as T, goes to
 * [success]. Failures are counted by baseModel.error, which shows the toast and calls [error] once
 * the attempts are used up. An envelope whose code is not success counts as a failed attempt.
 */
internal suspend inline fun <reified T> motionRequest(
    retry: Int,
    baseModel: BaseViewModel,
    dialog: Boolean,
    crossinline block: suspend () -> String,
    crossinline error: (Throwable) -> Unit = {},
    crossinline success: (T) -> Unit,
) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) baseModel.loadingChange.showDialog.postValue("")
            val json = block()
            coroutineScope {
                baseModel.executeResponse<T>(json) { response, data ->
                    // A code other than success fails the attempt like a network error.
                    if (!response.isSuccess) {
                        throw VBAppException(response.responseCode, response.responseMsg, "motionRequest")
                    }
                    success(data as T)
                }
            }
            if (dialog) baseModel.loadingChange.dismissDialog.postValue(false)
            break
        } catch (e: Throwable) {
            retryNum = baseModel.error(retry, retryNum, true, dialog, e) { error(e) }
        }
    }
}
