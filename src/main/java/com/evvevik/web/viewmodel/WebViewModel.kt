/*
 * Wraps server calls for the web screens: each method hands a lambda that calls the same-named
 * WebRequest method, plus one LiveData as resultState, to the inherited request helper. shareDrill
 * and getCancelOrCollectCourse also forward the caller's callbacks as success and error. The other
 * methods pass only the LiveData. The success field is shared by getCancelOrCollectCourse and
 * curseFeedBackPoint, so the two calls report through one observable.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.web.bean.ActivityBindBean
import com.evvevik.web.bean.ActivityShareBean

class WebViewModel: BaseViewModel() {
    /**
     * shareDrill writes to shareUrl; getUserShare answers the share the page shows
     * (activityShareBean), as shareActivity does.
     */
    var shareUrl = MutableLiveData<String>()
    var success = MutableLiveData<String>()
    var activityShareBean = MutableLiveData<ActivityShareBean>()
    var activityBindBean = MutableLiveData<ActivityBindBean>()
    var deviceListBean=MutableLiveData<DeviceListBean>()

    /** The server calls the requests below run. */
    val request = WebRequest


    fun shareDrill(url:String,id:String,onSuccess:(String)->Unit,onError:(Throwable)->Unit){
        request(
            { request.shareDrill(url,id)},
            resultState = shareUrl,
            success = onSuccess,
            error = onError
        )
    }

    /**
     * operation goes through unchanged, so this class does not decide which value means cancel and
     * which means collect.
     */
    fun getCancelOrCollectCourse(courseId:String,operation:Int,onSuccess:(String)->Unit,onError:(Throwable)->Unit){
        request(
            { request.getCancelOrCollectCourse(courseId,operation)},
            resultState = success,
            success = onSuccess,
            error = onError
        )
    }

    /**
     * The three scores are passed as given, with no range check here, and the caller gets no
     * callback.
     */
    fun curseFeedBackPoint(courseId: String, coachScore: Int, styleScore: Int, powerScore: Int){
        request(
            { request.curseFeedBackPoint(courseId, coachScore, styleScore, powerScore)},
            resultState = success
        )
    }

    fun getUserShare(url:String,id:String){
        request(
            { request.getUserShare(url, id)},
            resultState = activityShareBean
        )
    }

    fun shareActivity(url:String,id:String){
        request(
            { request.shareActivity(url, id)},
            resultState = activityShareBean
        )
    }

    fun signUpJudge(activityId:String){
        request(
            { request.signUpJudge(activityId)},
            resultState = activityBindBean
        )
    }

    /**
     * With no arguments the map is productId "", productType "3", size 20, so an empty oneType
     * still sends productId. The map mixes String and Int values.
     */
    fun getDeviceList(type:String="3",oneType:String="") {
        // query parameters for the device list, 20 entries per page
        val map = mapOf("productId" to oneType, "productType" to type, "size" to 20)
        request(
            {request.getDeviceList(map)},
            resultState = deviceListBean
        )
    }

}
