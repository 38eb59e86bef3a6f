/*
 * Fetches the scale history ten records per page and deletes single records through the shared
 * request helper. The isBodyData flag picks one of two backend endpoints for each call. Results
 * are posted to the LiveData fields for observers.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleHistoryBean

class ScaleHistoryViewModel : BaseViewModel() {
    var scaleHistoryBean = MutableLiveData<ScaleHistoryBean>()
    var deleteHistoryBean = MutableLiveData<String>()
    fun getScaleHistoryDate(page: Int,isBodyData:Boolean) {
        val idMap = mutableMapOf<String, Any>()
        // The caller's page number is sent as "current".
        idMap["current"] = page

        // Limits results to the scale user id read by mmkvGetScaleId.
        idMap["scaleUserId"] = mmkvGetScaleId()
        idMap["size"] = 10
        request<ScaleHistoryBean>(
            block = {
                val url = if(isBodyData) "/user/userHealthRecord/pageHistoryHealth" else "/equip/record-user-association/historicalWeight"
                Network.getInstance().get(url, idMap)
            }, resultState = scaleHistoryBean
        )
    }

    fun deleteScaleHistoryDate(id: String,isBodyData:Boolean, onSuccess: (String) -> Unit) {
        val idMap = mutableMapOf<String, Any>()
        idMap["id"] = id
        // The same id goes under both keys, so one map serves either endpoint.
        idMap["userHealthRecordId"] = id
        // onSuccess runs as the success callback, and the result is also posted to
        // deleteHistoryBean.
        request<String>(
            block = {
                val url = if(isBodyData) "/user/userHealthRecord/deleteUserHealthRecord" else "/equip/record-user-association/bodyFatScale"
                Network.getInstance().delete(url, idMap)
            }, resultState = deleteHistoryBean, success = onSuccess
        )
    }
}
