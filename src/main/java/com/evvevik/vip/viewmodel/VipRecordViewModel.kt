/*
 * Loads paged VIP order records, auto-renewal info and member info into LiveData, and cancels an
 * auto-renewal contract. Most calls go through the inherited request helper. The paged loader at
 * the top instead runs its own coroutine, posts parsed JSON to a caller-supplied LiveData and
 * retries on failure.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.evvevik.common.utils.toast
import com.evvevik.vip.api.VipApi
import com.evvevik.vip.bean.MemberInfoBean
import com.evvevik.vip.bean.PayAutoInfoBean
import com.evvevik.vip.bean.VipRecordBean

class VipRecordViewModel : BaseViewModel() {

    /**
     * The loop runs while attempt <= retry, so with retry = 2 it ends once attempt exceeds 2.
     * After each failure, attempt becomes whatever the inherited error helper returns.
     */
    fun getVipRecordBean(page:Int, retry: Int, dialog: Boolean, showErrorToast: Boolean, resultState: MutableLiveData<VipRecordBean?>){
        viewModelScope.launch {
            // Number of attempts made; the loop ends once it passes retry
            var attempt = 0
            while (attempt <= retry) {
                runCatching {
                    if (dialog) {
                        // This runs before every attempt, so each retry posts it again.
                        loadingChange.showDialog.postValue("")
                    }
                    // Asks for ten records of the given page. A non-String response fails the cast
                    // and counts as a failed attempt.
                    val json = Network.instance.get("/user/member-product/query/member-order/record", mapOf(
                        "size" to 10,
                        "current" to page,
                        "querySubReplace" to 1
                    )) as String
                    coroutineScope {
                        resultState.postValue(Gson().fromJson(json, VipRecordBean::class.java))
                        // Raising attempt past retry ends the loop after a success.
                        attempt = retry + 1
                    }
                }.onFailure { e ->
                    attempt = error(retry, attempt, showErrorToast, dialog, e) { e.printStackTrace() }
                }
            }
        }
    }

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

    fun getVipRecordBean(page: Int) {
        request({ VipApi.getVipRecord(page) }, vipRecordBean)
    }

    /**
     * 解约自动续费协议
     * */
    fun cancelSubscribe(contractId:String,onSuccess: (String) -> Unit) {
        // An empty id is stopped here with a toast, so no request is sent.
        if (contractId.isEmpty())  {
            toast("合约id不能为空")
            return
        }
        request({ VipApi.cancelSubscribe(contractId) }, success = onSuccess, dialog = true)
    }
}
