package com.evvevik.find.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvSaveNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import com.v.base.utils.vbToJson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 金刚位请求
 */
suspend fun requestKingKongBean(
    retry: Int,
    showLoading: Boolean,
    context: BaseViewModel,
    showErrorToast: Boolean,
    key: String,
    viewModel: FindViewModel
){
    // IntRef lets kingKongBeanInner end the loop by writing retry + 1 into the shared counter
    // after a success.
    val count = Ref.IntRef()
    // The loop stops only once the counter exceeds retry. With retry = 2 it keeps running while
    // the counter is 0, 1 or 2.
    while (count.element <= retry) {
        runCatching {
            //开始请求
            if (showLoading){
                // postValue is used so the dialog can be shown from a coroutine off the main
                // thread.
                context.loadingChange.showDialog.postValue("")
            }
            /**
             * 参数
             * positionCode：discover_page_jingang
             */
            val map = mapOf(
                "channel" to "lanvoria_app",
                "positionCode" to "discover_page_jingang"
            )
            val s = Network.getInstance().get("/app/AppAdvertisingController/getAdvert",map) as String
            coroutineScope  {
                kingKongBeanInner(s,context,count,retry,showLoading,context,key,viewModel)
            }
        }.onFailure { e ->
            //重新赋值 count ，方便进行失败后的重试
            count.element = context.error(
                retry, count.element, showErrorToast, showLoading, e
            ){
                kingKongBeanError(e)
            }
        }
    }
}

/**
 * 金刚位内部请求方法
 */
private suspend fun kingKongBeanInner(
    json:String,
    context: BaseViewModel,
    count:Ref.IntRef,
    retry: Int,
    showLoading:Boolean,
    vm: BaseViewModel,
    key: String,
    viewModel: FindViewModel
){
    // The body is parsed with data as a raw string, and only then parsed again into KingKongBean.
    val mResponse: ApiResponse<String> = JSON.parseObject(
        json,
        KingKongResponseType().type
    )
    val type = KingKongBeanType().type
    val resultState = viewModel.kingKongBean
    if (mResponse.isSuccess) {
        val data = ApiResponse<KingKongBean>().apply {
            status = mResponse.responseCode
            message = mResponse.responseMsg
            // If data is null or not JSON, data.data stays null, and that null is still posted and
            // saved.
            if (mResponse.data!=null){
                if (context.isJson(mResponse.data)){
                    this.data = JSON.parseObject(mResponse.data.toString(),type) as KingKongBean
                }
            }
        }
        //请求成功，结束重试
        count.element = retry + 1
        if (showLoading) vm.loadingChange.dismissDialog.postValue(false) //关闭弹窗
        //页面如果可见就更新ui
        resultState.postValue(data.data)

        //请求完成，保存到本地
        mmkvSaveNetData(key, vbToJson(data.data))
    } else {
        // Throwing here sends a non-success response into onFailure, so it takes the same retry
        // path as a network error.
        val exception = VBAppException(
            mResponse.responseCode,
            mResponse.responseMsg,
            Throwable().stackTraceToString().replace("\n", " <- ")
        )
        val responseError = exception
        throw responseError
    }


}


/**
 * 协程请求捕获异常
 */
private fun kingKongBeanError(
    throwable: Throwable
){

}

/**
 * json 转 实体
 */
private class KingKongResponseType : TypeReference<ApiResponse<String>>()

/**
 * json 转 实体
 */
private class KingKongBeanType : TypeReference<KingKongBean>()

/**
 * 返回数据实体
 */
class KingKongBean{

}
