/*
 * Wraps the fat-scale backend calls for its screens. Each public method builds a parameter map
 * from its arguments and passes a request lambda to the inherited request helper, along with a
 * LiveData field, callbacks, or both. Calls that act on the current scale user read that user's id
 * from mmkvGetScaleId when they run, rather than taking it as an argument. Several calls share one
 * LiveData field, so an observer of that field cannot tell which call produced a value.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cc.control.bean.DeviceListBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.bean.ScaleUserBean
import com.cc.control.vbToJson
import com.cc.control.vbToMap
import com.evvevik.common.bean.HealthBean
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleChartBean
import com.evvevik.device.bean.ScaleDifferenceBean
import com.evvevik.device.bean.ScaleUserInfoBean
import com.evvevik.device.bean.ScaleUserRecommendPlanBean
import com.evvevik.device.bean.SelectDeviceRecordsBean
import java.io.File

class FatScaleViewModel : BaseViewModel() {
    
    var addScaleUserBean: MutableLiveData<ScaleUserBean> = MutableLiveData<ScaleUserBean>()
    var scaleUserListBean: MutableLiveData<List<ScaleUserBean>> = MutableLiveData<List<ScaleUserBean>>()
    var scaleChartBean: MutableLiveData<ScaleChartBean> = MutableLiveData<ScaleChartBean>()
    /**
     * Fed by getScaleUserInfo, getDeviceHealReport and getDeviceHealthReport, so each of these
     * posts into the same field.
     */
    var scaleUserInfoBean: MutableLiveData<ScaleUserInfoBean> = MutableLiveData<ScaleUserInfoBean>()
    var scaleUserRecommendPlanBean: MutableLiveData<List<ScaleUserRecommendPlanBean>> = MutableLiveData<List<ScaleUserRecommendPlanBean>>()
    /**
     * Shared by alterScaleUser, deleteScaleUser, getScaleSummary, bindScaleFat and
     * getScaleAccount. A caller that must know which call finished should use that call's
     * onSuccess instead of observing this field.
     */
    var notCallBackBean: MutableLiveData<String> = MutableLiveData<String>()
    var deviceSelectBean: MutableLiveData<List<SelectDeviceRecordsBean>> = MutableLiveData<List<SelectDeviceRecordsBean>>()
    var scaleDifferenceBean: MutableLiveData<ScaleDifferenceBean> = MutableLiveData<ScaleDifferenceBean>()
    /**
     * Filled only by the String-typed getDeviceList overload. The Int-typed overload answers
     * through its callback.
     */
    var deviceListBean: MutableLiveData<DeviceListBean> = MutableLiveData<DeviceListBean>()
    var healthListBean: MutableLiveData<HealthBean> = MutableLiveData()

    fun getHealthData(version: String) {
        request(liveData = healthListBean) { getHealthDataRequest(version) }
    }

    /**
     * The avatar defaults to an empty string. The created user goes to addScaleUserBean, and the
     * default onError ignores failures.
     */
    fun addScaleUser(nickName : String,sex : Int,height : String,birthday : String,avatar : String = "",onError: (Throwable) -> Unit = {}) {
        val params: Map<String, Any> = mapOf("nickName" to nickName, "sex" to sex, "avatar" to avatar,"height" to height,"birthday" to birthday)
        request(liveData = addScaleUserBean, onError = onError) { addScaleUserRequest(params) }
    }

    /**
     * Parameter order differs from addScaleUser: avatar comes before height and birthday here, so
     * positional arguments cannot be copied between the two calls.
     */
    fun alterScaleUser(id : String,nickName : String,sex : Int,avatar : String = "",height : String,birthday : String,onError: (Throwable) -> Unit = {},onSuccess : (String) -> Unit = {}) {
        val params: Map<String, Any> = mapOf("id" to id,"nickName" to nickName, "sex" to sex, "avatar" to avatar,"height" to height,"birthday" to birthday)
        request(liveData = notCallBackBean, onSuccess = onSuccess, onError = onError) { alterScaleUserRequest(params) }
    }

    fun deleteScaleUser(id : String,onSuccess : (String) -> Unit = {}) {
        request(liveData = notCallBackBean, onSuccess = onSuccess) {
            val params: Map<String, Any> = mapOf("id" to id)
            deleteScaleUserRequest(params)
        }
    }

    /**
     * Nothing is requested when no id is stored, so scaleUserInfoBean keeps whatever it held. The
     * id is read again inside the lambda, so the value sent is the one stored when the request
     * body runs.
     */
    fun getScaleUserInfo() {
        if (mmkvGetScaleId().isNotEmpty()) {
            request(liveData = scaleUserInfoBean) {
                val params: Map<String, Any> = mapOf("id" to mmkvGetScaleId())
                getScaleUserInfoRequest(params)
            }
        }
    }

    fun getScaleUserList() {
        request(liveData = scaleUserListBean) { getScaleUserListRequest() }
    }

    /**
     * With the defaults this sends productId "", productType "3" and size 20. A call with no
     * arguments resolves to this overload, because the other overload needs onSuccess.
     */
    fun getDeviceList(type : String = "3",oneType : String = "") {
        val params: Map<String, Any> = mapOf("productId" to oneType,"productType" to type,"size" to 20)
        request(liveData = deviceListBean) { getDeviceListRequest(params) }
    }

    fun getScaleSummary(onSuccess : (String) -> Unit) {
        request(liveData = notCallBackBean, onSuccess = onSuccess) { getScaleSummaryRequest() }
    }

    /**
     * Uses the same empty-id guard as getScaleUserInfo, but sends the id under the key
     * scaleUserId.
     */
    fun getScaleRecommendPlan() {
        if (mmkvGetScaleId().isNotEmpty()) {
            request(liveData = scaleUserRecommendPlanBean) {
                val params: Map<String, Any> = mapOf("scaleUserId" to mmkvGetScaleId())
                getScaleRecommendPlanRequest(params)
            }
        }
    }

    /**
     * Unlike getScaleUserInfo, this sends the stored id without checking it. searchType is typed
     * Any, so a string or a number is accepted, and it defaults to "1".
     */
    fun getScaleChartData(startDate : String,endDate : String,searchType : Any = "1") {
        val params: Map<String, Any> = mapOf("startDate" to startDate,"endDate" to endDate,"scaleUserId" to mmkvGetScaleId(),"seachType" to searchType)
        request(liveData = scaleChartBean) { getScaleChartDataRequest(params) }
    }

    /**
     * A new LiveData is made on each call and no field holds it, so the result reaches only
     * success.
     */
    fun uploadFile(file: File,success: (String) -> Unit) {
        // Upload shows the loading indicator, unlike the other requests
        request(isShowLoading = true, liveData = MutableLiveData<String>(), onSuccess = success) { uploadFileRequest(file) }
    }

    /**
     * Without a bean, addScaleData("65.2") sends {weight=65.2, insertType=2, scaleUserId=stored
     * id}.
     */
    fun addScaleData(weight : String = "",bean : ScaleDataBean? = null, onSuccess: (String) -> Unit) {
        val params: MutableMap<String, Any> = if (bean == null) {
            mutableMapOf("weight" to weight, "insertType" to 2, "scaleUserId" to mmkvGetScaleId())
        } else {
            // This writes the stored id into the caller's own bean. The bean is then converted
            // through JSON into a map, so all of its fields are sent.
            bean.scaleUserId = mmkvGetScaleId()
            bean.vbToJson().vbToMap() as MutableMap<String, Any>
        }
        // No liveData is given, so the result reaches only onSuccess.
        request(onSuccess = onSuccess) { addScaleDataRequest(params) }
    }

    /**
     * Sends the given weight together with the stored user id, and the result goes to
     * scaleDifferenceBean.
     */
    fun getLastScaleDate(weight : String) {
        val params: Map<String, Any> = mapOf("weight" to weight,"scaleUserId" to mmkvGetScaleId())
        request(liveData = scaleDifferenceBean) { getLastScaleDateRequest(params) }
    }

    fun bindScaleFat(oneLevelTypeId: String,modelId : String = "",code : String,name : String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        request(liveData = notCallBackBean, onSuccess = onSuccess, onError = onError) {
            val params: Map<String, Any> = mapOf("oneLevelTypeId" to oneLevelTypeId, "modelId" to modelId, "name" to name,"code" to code)
            bindScaleFatRequest(params)
        }
    }

    /**
     * A trailing lambda selects this Int-typed overload. It calls getDeviceListRequest2, and a
     * null onError is replaced with an empty lambda before the call.
     */
    fun getDeviceList(type : Int = 1,oneType : String = "",onError: ((Throwable) -> Unit)? = null, onSuccess: (DeviceListBean) -> Unit) {
        val params: Map<String, Any> = mapOf("productId" to oneType,"productType" to type,"size" to 20)
        request(onSuccess = onSuccess, onError = onError ?: {}) { getDeviceListRequest2(params) }
    }

    fun getScaleAccount(success: (String) -> Unit) {
        request(liveData = notCallBackBean, onSuccess = success) { getScaleAccountRequest() }
    }

    fun getDeviceSelectList(equipTypeId: String) {
        val params: Map<String, Any> = mapOf("equipTypeId" to equipTypeId)
        request(liveData = deviceSelectBean) { getDeviceSelectListRequest(params) }
    }

    fun getDeviceHealReport(bodyFatScaleId: String) {
        val params: Map<String, Any> = mapOf("bodyFatScaleId" to bodyFatScaleId)
        request(liveData = scaleUserInfoBean) { getDeviceHealReportRequest(params) }
    }

    /**
     * Sends the same key as getDeviceHealReport but calls a different request function, and both
     * post into scaleUserInfoBean.
     */
    fun getDeviceHealthReport(bodyFatScaleId: String) {
        val params: Map<String, Any> = mapOf("bodyFatScaleId" to bodyFatScaleId)
        request(liveData = scaleUserInfoBean) { getDeviceHealthReportRequest(params) }
    }
}
