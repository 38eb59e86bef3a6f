/*
 * Fetches external sport licences and the Huawei authorization status over the network, publishing
 * each result into its LiveData field. Deleting an authorization triggers a licence refetch on
 * success; all calls share retry 2, no dialog and error toasts.
 */
package com.evvevik.other.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.other.bean.HuaweiStatBean
import com.evvevik.other.bean.OtherSportsBean

class OtherSportsViewModel : BaseViewModel() {

    var bean = MutableLiveData<ArrayList<OtherSportsBean>>()
    var huaweiStatBean = MutableLiveData<HuaweiStatBean>()

    /**
     * The default still sends a type parameter, with an empty value, rather than omitting it.
     */
    fun getOtherSports(type: String = "") {
        request({
            Network.instance.get("/user/external-sport/license", mapOf(
                "type" to type
            ))
        }, bean, retry = 2, dialog = false, showErrorToast = true)
    }

    fun getHuaweiStatus(){
        request({
            Network.instance.get("/user/external-sport/huawei/authorization-status")
        }, huaweiStatBean, retry = 2, dialog = false, showErrorToast = true)
    }

    /**
     * The refetch reuses the deleted type instead of the default empty one.
     */
    fun deleteAuthorization(type: String) {
        request<String>(retry = 2, dialog = false, showErrorToast = true, block = {
            Network.instance.delete("/user/external-sport/oauth", mapOf(
                "type" to type
            ))
        }, success = {
            // Reload the list once the authorization has been removed
            getOtherSports(type)
        })
    }
}
