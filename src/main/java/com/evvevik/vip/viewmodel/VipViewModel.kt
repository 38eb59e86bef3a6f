/*
 * Holds one MutableLiveData per piece of VIP page data and fills each by launching a coroutine in
 * viewModelScope. Each coroutine calls a request function with the same leading arguments, this
 * model, the target LiveData and any extra parameters. getData starts six loads at once, and
 * because they run concurrently their results can post in any order. Some loaders are public so a
 * screen can refresh one piece alone. Every launch is tied to viewModelScope, so pending requests
 * end when the model is cleared.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.bean.MemberInfoBean
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.UserMemberOrderBean
import com.evvevik.vip.bean.VipDiscountBean
import com.evvevik.vip.bean.VipFunctionBean
import kotlinx.coroutines.launch

class VipViewModel : BaseViewModel() {

    val bannerBean = MutableLiveData<AdvertBean>()//bannerBean

    val vipFunctionBean = MutableLiveData<ArrayList<VipFunctionBean>>()//功能引导

    val changeMemberData = MutableLiveData<AdvertBean>()//会员转换位广告

    val memberProductBean = MutableLiveData<MemberProductBean>()//rv列表数据

    val memberInfoBean = MutableLiveData<MemberInfoBean>()//会员信息

    var popupAdvertBean = MutableLiveData<AdvertBean>()    //弹窗信息

    var vipDiscountBean = MutableLiveData<VipDiscountBean>()  //vip最大优惠

    var userMemberOrderBean = MutableLiveData<UserMemberOrderBean>()  //用户订单状态

    private val paySuccess = MutableLiveData<Boolean>()
    /**
     * Returns the mutable LiveData itself, so callers can both observe it and post to it.
     */
    fun isPaySuccess() = paySuccess

    /**
     * Starts six independent coroutines without waiting on any, so a slow request never delays the
     * others.
     */
    fun getData(vipType: Int) {
        loadVipDiscount(vipType)
        loadChangeMember(vipType)
        loadAdBanner() //广告轮播
        loadUserInfo() //获取会员信息
        loadMemberInfo() //会员信息和权益
        getMemberOrderStatus()
    }

    // 广告轮播
    private fun loadAdBanner() {
        // Query sent with the banner request. loadChangeMember uses the same channel value and
        // adds vipType.
        val map = mapOf("channel" to "lanvoria_app", "positionCode" to "member_banner_click")
        viewModelScope.launch {
            // No Job is kept, so calling this twice runs two requests that both post to
            // bannerBean.
            requestAdBanner(2, false, this@VipViewModel, bannerBean, true, map)
        }
    }

    //获取会员转换位广告
    private fun loadChangeMember(vipType: Int) {
        val map = mapOf(
            "channel" to "lanvoria_app",
            "vipType" to vipType,
            "positionCode" to "member_convertsion_click"
        )
        viewModelScope.launch {
            requestChangeMember(2, false, this@VipViewModel, changeMemberData, true, map)
        }
    }

    //获取功能引导信息
    fun getVipFunction(vipType: Int) {
        viewModelScope.launch {
            requestVipFunction(2, false, this@VipViewModel, vipFunctionBean, true, vipType)
        }
    }

    //获取rv列表数据
    fun getMemberProductBean(vipType: Int) {
        viewModelScope.launch {
            requestMemberProduct(2, false, this@VipViewModel, memberProductBean, true, vipType)
        }
    }

    //获取会员信息和权益
    private fun loadMemberInfo() {
        viewModelScope.launch {
            requestMemberInfo(2, false, this@VipViewModel, memberInfoBean, true)
        }
    }

    //弹窗广告
    fun getPopupAdvertBean() {
        viewModelScope.launch {
            requestPopupAdvert(2, false, this@VipViewModel, popupAdvertBean, true)
        }
    }

    //VIP最大优惠
    private fun loadVipDiscount(vipType: Int) {
        viewModelScope.launch {
            // This is the only call here that passes false as the fifth argument, where the others
            // pass true.
            requestVipDiscount(2, false, this@VipViewModel, vipDiscountBean, false, vipType)
        }
    }

    //用户会员资格
    fun getMemberOrderStatus() {
        viewModelScope.launch {
            requestMemberOrderStatus(2, false, this@VipViewModel, userMemberOrderBean, true)
        }
    }

    //会员信息
    private fun loadUserInfo() {
        viewModelScope.launch {
            // Unlike the other calls, this request is given no LiveData target from this model.
            requestUserInfo(2, false, this@VipViewModel, true)
        }
    }

}
