/*
 * Loads the user's external sport data from one GET endpoint and exposes it as LiveData for
 * observers.
 */
package com.evvevik.other.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.other.bean.OtherSportsDataBean

class OtherSportsDataViewModel : BaseViewModel() {


    /**
     * Passed to request as its resultState, so this is where the fetched data is delivered.
     */
    var bean: MutableLiveData<OtherSportsDataBean> = MutableLiveData()

    fun getData() {
        request({
            Network.instance.get("/user/external-sport/huawei-data")
        }, resultState = bean, dialog = false)
    }


}
