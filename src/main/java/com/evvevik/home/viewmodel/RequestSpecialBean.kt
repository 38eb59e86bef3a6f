/*
 * Performs a GET to /course/theme/v1 for an equipment id, unwraps the ApiResponse envelope and
 * posts the parsed MusicSpecialMoreBean to resultState, retrying failures through model.error.
 * Control runs from the network call to the envelope parse, the bean parse, dialog dismissal and
 * posting. Any throw in that chain goes to model.error, whose return value decides whether another
 * attempt follows.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.bean.MusicSpecialMoreBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

@JvmName("requestSpecialBean")
suspend fun requestSpecialBean(
    retry: Int = 0,
    dialog: Boolean = false,
    model: BaseViewModel,
    resultState: MutableLiveData<MusicSpecialMoreBean?>,
    showErrorToast: Boolean = true,
    equipmentId: String
) {
    // retry counts extra attempts: with retry = 2 the loop admits retry1 values 0, 1 and 2. It
    // leaves through break or when model.error returns a value above retry.
    var retry1 = 0
    while (retry1 <= retry) {
        // Reset on each attempt so an earlier failure is not reported again.
        var throwable: Throwable? = null
        try {
            if (dialog)
                model.loadingChange.showDialog.postValue("")
            val res = Network.getInstance().get(
                "/course/theme/v1",
                mapOf(
                    "equipmentId" to equipmentId,
                    "display" to 4,
                    "current" to 1,
                    "size" to 100,
                    "courseNum" to 3
                )
            )
            coroutineScope {
                val result = JSON.parseObject<Any?>(res, object :
                    TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object : TypeReference<MusicSpecialMoreBean?>() {}.type
                // A failed envelope throws instead of yielding a value, so the lines below run
                // only for successful responses.
                val mApiBean = if (result.isSuccess) {
                    val apiResponse =
                        ApiResponse<MusicSpecialMoreBean?>().apply {
                            this.status = result.responseCode
                            this.message = result.responseMsg
                            result.data?.let {
                                // Data that isn't JSON leaves this.data null rather than failing
                                // here.
                                if (model.isJson(it)) {
                                    this.data =
                                        JSON.parseObject<Any?>(it, type) as MusicSpecialMoreBean
                                }
                            }
                        }
                    // This is already past the limit, so model.error receives retry + 1 if the
                    // check below throws.
                    retry1 = retry + 1
                    apiResponse
                } else {
                    // Report the first caller outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                            !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        result.responseCode,
                        result.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
                if (dialog) model.loadingChange.dismissDialog.postValue(false)
                resultState.postValue(mApiBean.data)

                // Observers have already received null by this point, and the throw still routes
                // into model.error.
                if (mApiBean.data == null) {
                    // Parse the raw payload; fails when it does not hold a bean
                    JSON.parseObject<Any?>(result.data.toString(), type) as MusicSpecialMoreBean
                }

            }
            break
        } catch (e: Throwable) {
            throwable = e
        }
        throwable?.let {
            // The returned count replaces retry1, so model.error controls how many attempts
            // remain.
            retry1 = model.error(retry, retry1, showErrorToast, dialog, it) {}
        }
    }
}
