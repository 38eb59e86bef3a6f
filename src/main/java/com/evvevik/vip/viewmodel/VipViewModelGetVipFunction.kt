/*
 * Fetches the exclusive group list for vipType, with request publishing the outcome into
 * resultState.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network

fun VipViewModel.getVipFunction(resultState: MutableLiveData<ResultState<FunctionVosBean>>, vipType: Int){
    request(resultState = resultState) {
        Network.instance.get("/app/exclusive-group/list", mapOf("vipType" to vipType))
    }
}
