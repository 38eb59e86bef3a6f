/*
 * Starts the server calls for a strength-test screen and holds their results. Each public method
 * launches a coroutine in viewModelScope, so it is cancelled when the view model is cleared. The
 * body of each coroutine is a request object that gets this view model and either one of the
 * shared LiveData fields below or a throwaway MutableLiveData plus callbacks. The code itself
 * enforces no order between these calls.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.DeviceDetailBean
import com.evvevik.course.bean.PowerTestBean
import com.evvevik.course.bean.PowerTestEnterBean
import com.evvevik.course.bean.PowerTestQuestionBean
import com.evvevik.course.bean.PowerTestReportBean
import kotlinx.coroutines.launch

class PowerTestViewModel : BaseViewModel() {

    /**
     * Passed to the getTestType request along with that call's onSuccess callback.
     */
    var testType = MutableLiveData<Int>()
    /**
     * 测验数据
     */
    var testData = MutableLiveData<PowerTestEnterBean>()

    /**
     * 测验问题
     */
    var questionBean = MutableLiveData<PowerTestQuestionBean>()

    /**
     * 测验报告
     */
    var reportBean = MutableLiveData<PowerTestReportBean>()

    /**
     * 力量训练数据
     */
    var powerTrainBean = MutableLiveData<PowerTestBean>()

    /*体测 sign*/
    var signStr = MutableLiveData<String>()


    /*设备详情*/
    var deviceDetailBean = MutableLiveData<DeviceDetailBean>()

    /*设备列表*/
    var deviceList = MutableLiveData<List<DeviceListBean.Records>>()

    /**
     * Each call starts its own coroutine, so repeated calls can overlap and all write to the same
     * testType field.
     */
    fun getTestType(deviceId: String, onSuccess: (Int) -> Unit) {
        viewModelScope.launch(
            block = PowerTestGetTestTypeRequest(
                this,
                testType,
                onSuccess,
                deviceId = deviceId
            )
        )
    }


    /**
     * Hands the shared testData field to the request, so observers of testData see this call's
     * outcome.
     */
    fun getTestEnterData(deviceId: String) {
        viewModelScope.launch(
            block = PowerTestGetTestEnterDataRequest(
                this,
                testData,
                deviceId = deviceId
            )
        )
    }

    /**
     * The id is passed as is, and the shared questionBean field is handed over for the result.
     */
    fun getQuestions(id: String) {
        viewModelScope.launch(
            block = PowerTestGetQuestionsRequest(
                this,
                questionBean,
                id = id
            )
        )
    }

    fun uploadUserInfo(key: String, value: String, onSuccess: (Boolean) -> Unit) {
        // The LiveData is created fresh on each call and nothing outside this method keeps it, so
        // callers learn the outcome only through onSuccess.
        val data = MutableLiveData<Any>()
        viewModelScope.launch(
            block = PowerTestUploadUserInfoRequest(
                viewModel = this,
                data = data,
                onSuccess = onSuccess,
                key = key,
                value = value
            )
        )
    }

    /**
     * Works like the key and value overload but takes many fields at once in one map.
     */
    fun uploadUserInfo(map: Map<String, Any>, onSuccess: (Boolean) -> Unit) {
        val data = MutableLiveData<Any>()
        viewModelScope.launch(
            block = PowerTestUploadUserInfoMapRequest(
                viewModel = this,
                data = data,
                onSuccess = onSuccess,
                map = map
            )
        )
    }


    /**
     * The sex is kept as an Int and given to its own request type, separate from the string-valued
     * uploads.
     */
    fun uploadUserSex(value: Int, onSuccess: (Boolean) -> Unit) {
        val data = MutableLiveData<Any>()
        viewModelScope.launch(
            block = PowerTestUploadUserSexRequest(
                viewModel = this,
                data = data,
                onSuccess = onSuccess,
                sex = value
            )
        )
    }

    /**
     * Unlike the other uploads, onSuccess here receives a String instead of a Boolean.
     */
    fun uploadQuestionInfo(map: Map<String, Any>, onSuccess: (String) -> Unit) {
        val data = MutableLiveData<Any>()
        viewModelScope.launch(
            block = PowerTestUploadQuestionInfoRequest(
                viewModel = this,
                data = data,
                onSuccess = onSuccess,
                map = map
            )
        )
    }

    /**
     * Hands the shared reportBean field to the report request.
     */
    fun getTestReportInfo(id: String) {
        viewModelScope.launch(
            block = PowerTestGetTestReportInfoRequest(
                this,
                reportBean,
                id = id
            )
        )
    }

    /**
     * Hands the shared powerTrainBean field to the train-info request.
     */
    fun getTestTrainInfo(equipmentType: String) {
        viewModelScope.launch(
            block = PowerTestGetTestTrainInfoRequest(
                this,
                powerTrainBean,
                equipmentType = equipmentType
            )
        )
    }


    /*获取练习的sign*/
    fun getTestSign(onSuccess: (String) -> Unit) {
        // Gets both the shared signStr field and the onSuccess callback.
        viewModelScope.launch(
            block = PowerTestGetTestSignRequest(
                this,
                signStr,
                onSuccess = onSuccess
            )
        )
    }


    /*获取设备详情*/
    fun deviceDetail(equipmentName: String, deviceType: String, error: (Throwable) -> Unit) {
        // The server keys differ from the parameter names. For example, deviceType "3" is sent as
        // oneLevelTypeId = "3", and equipmentName is sent under equipName.
        val map: Map<String, Any> = mapOf(
            "equipName" to equipmentName,
            "oneLevelTypeId" to deviceType
        )
        // Shows loading and takes an error callback, unlike most other calls here.
        viewModelScope.launch(
            block = PowerTestDeviceDetailRequest(
                this,
                this.deviceDetailBean,
                isShowLoading = true,
                error = error,
                map = map
            )
        )
    }

    /*数据补偿*/
    fun dataCompensation(
        map: Map<String, Any>? = null,
        success: () -> Unit,
        error: () -> Unit
    ) {
        // A null map returns before anything is launched, so in that case neither success nor
        // error is ever invoked.
        if (map == null) return
        val data = MutableLiveData<Any>()
        // Loading is turned off for this call, so it does not show the loading state the way
        // deviceDetail does.
        viewModelScope.launch(
            block = PowerTestDataCompensationRequest(
                viewModel = this,
                data = data,
                isShowLoading = false,
                map = map,
                success = success,
                error = error
            )
        )
    }

    /*获取用户信息*/
    fun getUserData(){
        // No LiveData or callback is passed, so this method gives its caller nothing to observe.
        viewModelScope.launch(
            block = PowerTestGetUserDataRequest(
                this,
                isShowLoading = true
            )
        )
    }


}
