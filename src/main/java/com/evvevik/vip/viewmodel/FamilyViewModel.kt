/*
 * Holds the family-membership screen's state as LiveData and starts each network call on
 * viewModelScope, so the calls are cancelled when the view model is cleared. Each request helper
 * is handed this view model, and some calls also get the LiveData field meant for their result.
 * getFamilyList can skip the network and build the list locally from the user info cached in
 * CommonApp.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.FamilyListNewBean
import com.evvevik.vip.bean.FamilyVipPackageBean
import kotlinx.coroutines.launch

class FamilyViewModel : BaseViewModel() {
    val bannerBean = MutableLiveData<AdvertBean>()
    val scrollAlpha = MutableLiveData<Float>()
    val familyListNewBean = MutableLiveData<FamilyListNewBean>()
    val inviteInfo = MutableLiveData<String>()
    /**
     * Set to true by CancelFamilyBody once a family-cancel reply reports success.
     */
    val deleteResult = MutableLiveData<Boolean>()
    val familyVipPackageBean = MutableLiveData<FamilyVipPackageBean>()
    val paySuccessEvent = MutableLiveData<Boolean>()

    fun getAdBanner() {
        // The banner position code depends on the cached membership: vipType 30 selects the xenjoy
        // family banner, and any other value selects the standard one.
        val params = mapOf(
            "channel" to "lanvoria_app", "positionCode" to if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
                "member_xenjoy_family_banner_click"
            } else {
                "member_family_banner_click"
            })
        viewModelScope.launch {
            adBannerRequest(2, false, this@FamilyViewModel, bannerBean, true, params)
        }
    }

    fun getFamilyPackage() {
        viewModelScope.launch {
            familyPackageRequest(2, false, this@FamilyViewModel, familyVipPackageBean, true)
        }
    }

    /**
     * type is only forwarded to the network request; the locally built branch ignores it.
     */
    fun getFamilyList(type:Int) {
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30 &&
            CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember==0){
            //X的非会员
            val familyListNewBean = FamilyListNewBean()
            // Only admin is filled, from the logged-in user's basic data, with the mobile number
            // used as the username.
            val userInfo = FamilyListNewBean.FamilyUserInfo()
            userInfo.accountId = CommonApp.instance.userInfoBean.userBasicDataDTO.accountId
            userInfo.nickname = CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
            userInfo.avatar = CommonApp.instance.userInfoBean.userBasicDataDTO.avatar
            userInfo.username = CommonApp.instance.userInfoBean.userBasicDataDTO.mobile
            familyListNewBean.admin = userInfo
            // this. is needed because the local bean shadows the field of the same name.
            this.familyListNewBean.postValue(familyListNewBean)
        }else{
            viewModelScope.launch {
                familyListRequest(2, false, this@FamilyViewModel, familyListNewBean, true, type)
            }
        }

    }

    fun getFamilyInvite() {
        viewModelScope.launch {
            familyInviteRequest(2, false, this@FamilyViewModel, true, this@FamilyViewModel)
        }
    }

    fun cancelFamily(accountId: String) {
        viewModelScope.launch {
            cancelFamilyRequest(2, false, this@FamilyViewModel, true, accountId,this@FamilyViewModel)
        }
    }

    fun getUserInfo(success: (() -> Unit)? = null) {
        viewModelScope.launch {
            userInfoRequest(2, false, this@FamilyViewModel, true, success)
        }
    }
}
