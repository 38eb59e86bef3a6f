package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.FamilyListNewBean
import com.evvevik.vip.bean.FamilyVipPackageBean

/*
 * The family membership requests in the form FamilyViewModel calls them:
 * (retry, dialog, model, resultState, showErrorToast, parameters), through [vipRequest]. Endpoints
 * as in the request helpers beside them.
 */

suspend fun FamilyViewModel.adBannerRequest(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<AdvertBean>,
    showErrorToast: Boolean, params: Map<String, Any?>,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get("/app/AppAdvertisingController/getAdvert", params)
}

suspend fun FamilyViewModel.familyPackageRequest(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<FamilyVipPackageBean>, showErrorToast: Boolean,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get("/user/member-product/family-vip")
}

suspend fun FamilyViewModel.familyListRequest(
    retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<FamilyListNewBean>,
    showErrorToast: Boolean, type: Int,
) = vipRequest(retry, dialog, model, resultState, showErrorToast) {
    Network.getInstance().get("/user/user-family/v1", mapOf("type" to type, "isNewVersion" to true))
}

/** The invite link to share; it goes to [FamilyViewModel.inviteInfo]. */
suspend fun FamilyViewModel.familyInviteRequest(
    retry: Int, dialog: Boolean, model: BaseViewModel, showErrorToast: Boolean, viewModel: FamilyViewModel,
) = vipRequest(retry, dialog, model, viewModel.inviteInfo, showErrorToast) {
    Network.getInstance().get("/user/user-family/v1/invite-share")
}

/** Reloads the user's info, keeps it as the app's current user, then calls success. */
suspend fun FamilyViewModel.userInfoRequest(
    retry: Int, dialog: Boolean, model: BaseViewModel, showErrorToast: Boolean, success: (() -> Unit)?,
) = vipRequest<UserInfoBean>(retry, dialog, model, null, showErrorToast, success = {
    CommonApp.instance.userInfoBean = it
    success?.invoke()
}) {
    Network.getInstance().get("/user/user-info/v1/info")
}
