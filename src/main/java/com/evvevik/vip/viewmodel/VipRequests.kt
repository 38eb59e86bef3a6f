package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberInfoBean
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.UserMemberOrderBean
import com.evvevik.vip.bean.VipDiscountBean
import com.evvevik.vip.bean.VipFunctionBean
import kotlin.jvm.internal.Ref

/*
 * The VIP page's requests in the form VipViewModel calls them:
 * (retry, dialog, model, resultState, showErrorToast, parameters). Endpoints as in the request
 * helpers beside them.
 */

/**
 * Up to retry + 1 attempts; each response is parsed by [BaseViewModel.executeResponse] and its data
 * posted to resultState and handed to success. Failures go through [BaseViewModel.error], which decides on a retry and,
 * after the last one, shows the error toast.
 */
internal suspend inline fun <reified T> vipRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<T>?,
    showErrorToast: Boolean,
    crossinline success: (T) -> Unit = {},
    crossinline block: suspend () -> String,
) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val response = block()
            model.executeResponse<T>(response) { _, data ->
                resultState?.postValue(data as T)
                success(data as T)
            }
            if (dialog) model.loadingChange.dismissDialog.postValue(false)
            break
        } catch (e: Throwable) {
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}

private const val ADVERT_URL = "/app/AppAdvertisingController/getAdvert"

suspend fun VipViewModel.requestAdBanner(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<AdvertBean>,
    showErrorToast: Boolean, map: Map<String, Any?>,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) { Network.getInstance().get(ADVERT_URL, map) }

suspend fun VipViewModel.requestChangeMember(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<AdvertBean>,
    showErrorToast: Boolean, map: Map<String, Any?>,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) { Network.getInstance().get(ADVERT_URL, map) }

/** The popup advert of the VIP page (position member_popup_click). */
suspend fun VipViewModel.requestPopupAdvert(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<AdvertBean>, showErrorToast: Boolean,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get(ADVERT_URL, mapOf("channel" to "lanvoria_app", "positionCode" to "member_popup_click"))
}

suspend fun VipViewModel.requestVipFunction(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<ArrayList<VipFunctionBean>>,
    showErrorToast: Boolean, vipType: Int,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get("/app/exclusive-group/list", mapOf("vipType" to vipType))
}

suspend fun VipViewModel.requestMemberProduct(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<MemberProductBean>,
    showErrorToast: Boolean, vipType: Int,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get("/user/member-product/vip-product", mapOf("vipType" to vipType))
}

suspend fun VipViewModel.requestMemberInfo(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<MemberInfoBean>, showErrorToast: Boolean,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) { Network.getInstance().get("/user/user-member") }

/**
 * The discount, then the products: [parseVipDiscount] posts the discount and asks for the products
 * of vipType; after the last failed try [VipDiscountErrorAction] asks for them.
 */
suspend fun VipViewModel.requestVipDiscount(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<VipDiscountBean>,
    showErrorToast: Boolean, vipType: Int,
) {
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val response = Network.getInstance().get("/user/member-product/coupon", mapOf("vipType" to vipType)) as String
            parseVipDiscount(response, retryNum, retry, dialog, resultState, vipType)
        } catch (e: Throwable) {
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, VipDiscountErrorAction(e, this, vipType))
        }
    }
}

suspend fun VipViewModel.requestMemberOrderStatus(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<UserMemberOrderBean>, showErrorToast: Boolean,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get("/user/member-product/query/member-order/sign")
}

/** Reloads the user's info and keeps it as the app's current user. */
suspend fun VipViewModel.requestUserInfo(retry: Int, dialog: Boolean, model: BaseViewModel, showErrorToast: Boolean) {
    vipRequest<UserInfoBean>(retry, dialog, model, null, showErrorToast, success = { CommonApp.instance.userInfoBean = it }) {
        Network.getInstance().get("/user/user-info/v1/info")
    }
}
