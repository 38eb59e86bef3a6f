package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.utils.toast
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.vip.api.VipApi
import com.evvevik.vip.bean.MemberInfoBean
import com.evvevik.vip.bean.PayAutoInfoBean
import com.evvevik.vip.bean.VipRecordBean

class VipRecordViewModel : BaseViewModel() {
    val payAutoInfoBean: MutableLiveData<PayAutoInfoBean> = MutableLiveData()

    /**
     * VIP相关信息
     * */
    val memberInfoBean: MutableLiveData<MemberInfoBean> = MutableLiveData()

    /**
     * VIP账号订单记录
     * */
    var vipRecordBean: MutableLiveData<VipRecordBean> = MutableLiveData()

    fun getPayAutoInfoBean() {
        request({ VipApi.getPayAutoInfo() }, payAutoInfoBean)
    }

    fun getMemberInfoBean() {
        request({ VipApi.getMemberInfo() }, memberInfoBean)
    }

    /**
     * The page number goes to the API unchanged; no range check is made here.
     */
    fun getVipRecordBean(page: Int) {
        request({ VipApi.getVipRecord(page) }, vipRecordBean)
    }

    /**
     * 解约自动续费协议
     * */
    fun cancelSubscribe(contractId:String,onSuccess: (String) -> Unit) {
        // An empty contract id stops here with a toast, so no cancel request is sent and onSuccess
        // is never called.
        if (contractId.isEmpty())  {
            toast("合约id不能为空")
            return
        }
        request({ VipApi.cancelSubscribe(contractId) }, success = onSuccess, dialog = true)
    }
}
