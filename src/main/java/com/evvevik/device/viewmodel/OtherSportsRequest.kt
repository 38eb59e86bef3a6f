/*
 * Loads the external sport license list and posts it to otherSports as an equipment entry of
 * OTHER_EQUIPMENT_TYPE. OtherSportsRequest runs the retry loop: it may show the dialog, sends the
 * GET, and passes the body to otherSportsRequest. Both share retryNum. The extension ends the loop
 * by setting it past retry, or throws VBAppException; invoke's catch then passes that to
 * model.error and stores the returned count.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.device.adapter.MainAllTypeAdapter
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.bean.MainAllTypeEquipmentBean
import com.evvevik.device.bean.OtherSportsBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

suspend fun DeviceViewModel.otherSportsRequest(
    string: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean
) {
    // The outer reply is parsed with data kept as a raw string, because the list itself is nested
    // JSON inside that string.
    val info = JSON.parseObject<Any>(string, OtherSportsResponseTypeRef().type) as ApiResponse<String>
    if (info.isSuccess) {
        val response = ApiResponse<ArrayList<OtherSportsBean>>().apply {
            status = info.responseCode
            message = info.responseMsg
        }
        // apply returns data unchanged, so infoJson holds the raw string or null, while
        // response.data is filled only when isJson accepts the string.
        val infoJson = info.data?.apply {
            if (isJson(this)) {
                val dataReq = OtherSportsResultTypeRef().type
                response.data =
                    JSON.parseObject<Any>(this, dataReq) as ArrayList<OtherSportsBean>
            }
        }?.toString()
        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        // Data that was not JSON is converted according to the expected type
        var dataType = response.data ?: OtherSportsFallbackTypeRef().type.let {
            when (it) {
                OtherSportsIntLiveDataTypeRef().type,
                OtherSportsIntTypeRef().type -> {
                    infoJson?.toInt() ?: 0
                }

                OtherSportsLongLiveDataTypeRef().type,
                OtherSportsLongTypeRef().type -> {
                    infoJson?.toLong() ?: 0L
                }

                OtherSportsStringLiveDataTypeRef().type,
                OtherSportsStringTypeRef().type -> {
                    infoJson ?: ""
                }

                OtherSportsBooleanLiveDataTypeRef().type,
                OtherSportsBooleanTypeRef().type -> {
                    infoJson?.toBoolean() ?: false
                }

                else -> {
                    // OtherSportsFallbackTypeRef is a list type, so missing or non-JSON data yields an
                    // empty ArrayList<OtherSportsBean>.
                    if (isJson(infoJson.toString())) {
                        JSON.parseObject<Any>(infoJson.toString(), it) ?: ArrayList<OtherSportsBean>()
                    } else {
                        ArrayList<OtherSportsBean>()
                    }
                }
            }
        } as ArrayList<OtherSportsBean>

        var dataBean = MainAllTypeEquipmentBean().apply {
            type = MainAllTypeAdapter.OTHER_EQUIPMENT_TYPE
            // Each bean becomes one Records entry, so the counts match. For example, a bean with
            // type 3 gets the id "3", with its icon and name copied across.
            records = dataType.map {
                DeviceTypeBean.Records().apply {
                    id = it.type.toString()
                    bigIconImages = it.icon
                    typeName = it.name
                }
            } as ArrayList<DeviceTypeBean.Records>
        }
        // postValue lets this run off the main thread; observers receive the latest value.
        otherSports.postValue(dataBean)
    } else {
        // Finds the first stack frame outside kotlinx.coroutines and any requestDefault class, and
        // names it as "Class.method()" in the exception; with no such frame it uses "Unknown".
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        throw VBAppException(
            info.responseCode,
            info.responseMsg,
            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
    }
}

/**
 * Loads the external sport license; failures are passed to [BaseViewModel.error], which decides whether to retry.
 */
class OtherSportsRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val viewModel: DeviceViewModel
) {
    /**
     * As an operator, invoke lets a caller run the whole retry loop by calling the instance like a
     * function.
     */
    suspend operator fun invoke() {
        val retryNum = Ref.IntRef()
        while (retryNum.element<=retry){
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")
                val result = Network.getInstance().get("/user/external-sport/license")
                coroutineScope {
                    viewModel.otherSportsRequest(result, retryNum, retry, dialog)
                }
            }catch (e: Throwable){
                // This catches both transport errors and the VBAppException thrown for a reply
                // that is not success. OtherSportsErrorCallback gets the same throwable.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    OtherSportsErrorCallback(e)
                )
            }
        }
    }
}
