/*
 * Each factory builds a suspend lambda for PowerTestViewModel to launch; nothing is sent until it
 * runs. Every lambda goes through motionRequest with RETRY, and on success posts the parsed value
 * to the given LiveData before calling any callback. The uploads share one MutableLiveData<Any>,
 * so its observers see Boolean or String values depending on which upload ran last. Type, train
 * info and sign requests run without the loading dialog; device detail, compensation and user data
 * let the caller choose.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.DeviceDetailBean
import com.evvevik.course.bean.PowerTestBean
import com.evvevik.course.bean.PowerTestEnterBean
import com.evvevik.course.bean.PowerTestQuestionBean
import com.evvevik.course.bean.PowerTestReportBean
import kotlinx.coroutines.CoroutineScope

/*
 * Launch blocks of PowerTestViewModel: each runs its request with two retries (paths as in the
 * request pipelines beside them), posts the parsed data to its LiveData and calls back.
 */

private const val RETRY = 2

/**
 * With RETRY = 2, motionRequest makes attempts with retryNum 0, 1 and 2, so a failing request is
 * sent three times before baseModel.error gives up.
 */
internal fun PowerTestGetTestTypeRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Int>,
    onSuccess: (Int) -> Unit,
    deviceId: String,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<Int>(RETRY, viewModel, false, {
        Network.getInstance().get("/user/athleticismAssess/type", mapOf("deviceId" to deviceId))
    }) {
        // postValue hands the value to the main thread later, so onSuccess below can run before
        // observers of resultState receive it.
        resultState.postValue(it)
        onSuccess(it)
    }
}

internal fun PowerTestGetTestEnterDataRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<PowerTestEnterBean>,
    deviceId: String,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<PowerTestEnterBean>(RETRY, viewModel, true, {
        Network.getInstance().post("/user/athleticismAssess/start", mapOf("deviceId" to deviceId))
    }) { resultState.postValue(it) }
}

internal fun PowerTestGetQuestionsRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<PowerTestQuestionBean>,
    id: String,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<PowerTestQuestionBean>(RETRY, viewModel, true, {
        Network.getInstance().get("/user/survey/get", mapOf("id" to id))
    }) { resultState.postValue(it) }
}

/**
 * Wraps key and value in a one-entry map, so a single-field upload uses the same endpoint and
 * callbacks as the map form.
 */
internal fun PowerTestUploadUserInfoRequest(
    viewModel: BaseViewModel,
    data: MutableLiveData<Any>,
    onSuccess: (Boolean) -> Unit,
    key: String,
    value: String,
): suspend CoroutineScope.() -> Unit =
    PowerTestUploadUserInfoMapRequest(viewModel, data, onSuccess, mapOf(key to value))

internal fun PowerTestUploadUserInfoMapRequest(
    viewModel: BaseViewModel,
    data: MutableLiveData<Any>,
    onSuccess: (Boolean) -> Unit,
    map: Map<String, Any>,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<Boolean>(RETRY, viewModel, true, {
        Network.getInstance().post("/user/user-info/v1/user-health", map)
    }) {
        data.postValue(it)
        onSuccess(it)
    }
}

internal fun PowerTestUploadUserSexRequest(
    viewModel: BaseViewModel,
    data: MutableLiveData<Any>,
    onSuccess: (Boolean) -> Unit,
    sex: Int,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<Boolean>(RETRY, viewModel, true, {
        // Sends only the sex field, with PUT rather than the POST used for the health fields.
        Network.getInstance().put("/user/user-info/v1/info", mapOf("sex" to sex))
    }) {
        data.postValue(it)
        onSuccess(it)
    }
}

internal fun PowerTestUploadQuestionInfoRequest(
    viewModel: BaseViewModel,
    data: MutableLiveData<Any>,
    onSuccess: (String) -> Unit,
    map: Map<String, Any>,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<String>(RETRY, viewModel, true, {
        Network.getInstance().post("/user/survey/result/create", map)
    }) {
        // The created result is a String, posted into the same Any LiveData the Boolean uploads
        // use.
        data.postValue(it)
        onSuccess(it)
    }
}

internal fun PowerTestGetTestReportInfoRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<PowerTestReportBean>,
    id: String,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<PowerTestReportBean>(RETRY, viewModel, true, {
        Network.getInstance().get("/user/athleticismAssess/detail", mapOf("id" to id))
    }) { resultState.postValue(it) }
}

internal fun PowerTestGetTestTrainInfoRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<PowerTestBean>,
    equipmentType: String,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<PowerTestBean>(RETRY, viewModel, false, {
        // The equipment type is sent under the query key id.
        Network.getInstance().get("/user/athleticismAssess/programme", mapOf("id" to equipmentType))
    }) { resultState.postValue(it) }
}

/** Socket sign of the signed-in account. */
internal fun PowerTestGetTestSignRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<String>,
    onSuccess: (String) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<String>(RETRY, viewModel, false, {
        // accountId is read from CommonApp when the lambda runs, not when it is built; a user bean
        // reloaded in between is the one used.
        Network.getInstance().get("/socket/sign", mapOf("id" to CommonApp.instance.userInfoBean.userBasicDataDTO.accountId))
    }) {
        resultState.postValue(it)
        onSuccess(it)
    }
}

internal fun PowerTestDeviceDetailRequest(
    viewModel: BaseViewModel,
    resultState: MutableLiveData<DeviceDetailBean>,
    isShowLoading: Boolean,
    error: (Throwable) -> Unit,
    map: Map<String, Any>,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<DeviceDetailBean>(RETRY, viewModel, isShowLoading, {
        // The error lambda fills motionRequest's error slot, which baseModel.error calls only
        // after all three attempts fail.
        Network.getInstance().get("/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)
    }, { error(it) }) { resultState.postValue(it) }
}

/** Sends training data kept while the connection was lost. */
internal fun PowerTestDataCompensationRequest(
    viewModel: BaseViewModel,
    data: MutableLiveData<Any>,
    isShowLoading: Boolean,
    map: Map<String, Any>,
    success: () -> Unit,
    error: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<String>(RETRY, viewModel, isShowLoading, {
        Network.getInstance().post("/user/train/data-remedy", map)
    }, { error() }) {
        data.postValue(it)
        success()
    }
}

/** Reloads the signed-in user's information into CommonApp. */
internal fun PowerTestGetUserDataRequest(
    viewModel: BaseViewModel,
    isShowLoading: Boolean,
): suspend CoroutineScope.() -> Unit = {
    motionRequest<UserInfoBean>(RETRY, viewModel, isShowLoading, {
        Network.getInstance().get("/user/user-info/v1/info")
    }) { CommonApp.instance.userInfoBean = it }
}
