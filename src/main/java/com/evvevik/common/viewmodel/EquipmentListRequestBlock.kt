/*
 * Requests the equipment list, retrying up to retry extra times. Each attempt optionally shows the
 * loading dialog, fetches the body and runs EquipmentListParseBlock inside coroutineScope. That
 * block ends the loop on success by raising the shared counter. Any thrown error goes to
 * owner.error, whose return value becomes the new count.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * 发送请求
 */
class EquipmentListRequestBlock(
    private val retry: Int,
    private val showDialog: Boolean,
    private val owner: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val onSuccess: Function1<Any?, Unit>,
    private val showErrorToast: Boolean
) {
    suspend fun request(){
        // Shared with the parse block by reference so it can stop the loop; it starts at 0, so
        // retry 0 means a single attempt.
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (showDialog) owner.loadingChange.showDialog.postValue("") //显示弹窗
                var url = "/equip/equipment/equipmentInfoController/getEquipInfoByUserId"
                val body = Network.getInstance().get(url)

                //网络请求并解析返回结果
                coroutineScope {
                    //解析和校验数据（处理code值异常）
                    EquipmentListParseBlock(
                        body,
                        owner,
                        retryNum,
                        retry,
                        showDialog,
                        owner,
                        resultState, onSuccess
                    ).invoke(this)
                }
            } catch (e: Throwable) {
                // Whether another attempt runs depends on the count that owner.error returns.
                retryNum.element = owner.error(retry, retryNum.element, showErrorToast, showDialog, e, EquipmentListErrorCallback(e)) //错误异常处理
            }
        }
    }
}
