/*
 * Holds the membership screen's LiveData fields and starts one coroutine per request in
 * viewModelScope, so each pending call is cancelled when the ViewModel is cleared. Each getter
 * builds its parameters and hands them, with this ViewModel, to a request object. It then invokes
 * that object with the LiveData that should receive the result. Payment runs in two steps:
 * createOrder launches CreateOrderRequest, and createPayInfo, which is internal and is called by
 * CreateOrderResponseHandler with the parsed order id, fills payResultBean.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.PayResultBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MemberInfoBean
import com.evvevik.me.bean.MemberProductBean
import com.evvevik.me.bean.VipFunctionBean
import kotlinx.coroutines.launch

class VipViewModel : BaseViewModel() {
    val bannerBean = MutableLiveData<AdvertBean>()

    //权益列表
    val vipFunctionBean = MutableLiveData<ArrayList<VipFunctionBean>>()

    //支付结果
    val payResultBean = MutableLiveData<PayResultBean>()

    //兑换会员
    val changeMemberData = MutableLiveData<AdvertBean>()

    //订单id
    val orderId = MutableLiveData<String>()

    //支付套餐
    val memberProductBean = MutableLiveData<MemberProductBean>()

    //会员信息
    val memberInfoBean = MutableLiveData<MemberInfoBean>()

    //弹窗广告
    var popupAdvertBean = MutableLiveData<AdvertBean>()

    //会员banner
    fun getAdBanner() {
        // Both values are fixed, so every call asks for the same banner slot; the result reaches
        // bannerBean asynchronously.
        var requestParams = mapOf("channel" to "lanvoria_app","positionCode" to "member_banner_click")
        viewModelScope.launch {
            AdBannerRequest(this@VipViewModel, requestParams = requestParams)(bannerBean)
        }
    }

    //兑换会员
    fun getChangeMember(vipType: Int) {
        // vipType is the only caller-supplied value, and mixing it with strings makes this a
        // Map<String, Any>.
        var requestParams =
            mapOf("channel" to "lanvoria_app", "vipType" to vipType, "positionCode" to "member_convertsion_click")
        viewModelScope.launch {
            ChangeMemberRequest(this@VipViewModel, requestParams = requestParams)(changeMemberData)
        }
    }

    //权益列表
    fun getVipFunction(vipType: Int) {
        viewModelScope.launch {
            // The bare vipType is passed as requestParams, unlike the map-based calls above.
            VipFunctionRequest(this@VipViewModel, requestParams = vipType)(vipFunctionBean)
        }
    }

    //支付列表
    fun getMemberProductBean(vipType: Int) {
        viewModelScope.launch {
            MemberProductRequest(this@VipViewModel, requestParams = vipType)(memberProductBean)
        }
    }

    //支付
    internal fun createPayInfo(payId: String, payType: Int) {
        // terminal is always 1, and the explicit Map<String, Any?> type lets values be null.
        var payParams: Map<String, Any?> =
            mapOf("orderId" to payId, "payType" to payType, "terminal" to 1)
        viewModelScope.launch {
            PayInfoRequest(this@VipViewModel, requestParams = payParams)(payResultBean)
        }
    }

    //会员信息
    fun getMemberInfoBean_2() {
        viewModelScope.launch {
            MemberInfoRequest(this@VipViewModel)(memberInfoBean)
        }
    }

    //弹窗广告
    fun getPopupAdvertBean_2() {
        viewModelScope.launch {
            PopupAdvertRequest(this@VipViewModel)(popupAdvertBean)
        }
    }

    //创建订单，成功后发起支付
    fun createOrder(productId: String, payType: Int) {
        viewModelScope.launch {
            // Unlike the other requests, no target LiveData is passed here, and payType travels
            // with the request so that payment can follow the order.
            CreateOrderRequest(this@VipViewModel, requestParams = productId, payType = payType)()
        }
    }

    fun getPayStatus(orderId: String, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            // The result goes to the onSuccess callback rather than to a LiveData field, and this
            // is the only request in the class built with showDialog set.
            PayStatusRequest(
                this@VipViewModel,
                onSuccess,
                requestParams = orderId,
                showDialog = true
            )()
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            // It is invoked with neither a target LiveData nor a callback, so nothing in this
            // class receives its result.
            UserInfoRequest(this@VipViewModel)()
        }
    }
}
