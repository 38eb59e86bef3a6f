/*
 * Backs a motion detail screen by launching requests on viewModelScope for the motion detail, VIP
 * price, member info, share link and favorite toggle; the helper calls all pass retry = 2 and
 * dialog = true. parseMotionDetailResponse turns a raw JSON reply into a typed value, flattens the
 * MotionDetailBean's sections into one list of rows and one list of motion steps, and posts
 * detail, rows and steps to the three LiveData fields. A reply that is not a success is thrown as
 * VBAppException. The second setCollected runs its own retry loop around a direct POST.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.CheapestBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.MotionDetailBean
import com.evvevik.course.bean.SectionsFormatBean
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope
import com.evvevik.common.utils.toast

class MotionDetailViewModel : BaseViewModel() {

    /**
     * Set only from parseMotionDetailResponse, with postValue, so observers receive it on the main
     * thread.
     */
    var motionDetailBean: MutableLiveData<MotionDetailBean> = MutableLiveData()
    /**
     * Flat row list: a kind 1 header per section, then one row per step with kinds 2 to 5 as
     * chosen in parseMotionDetailResponse.
     */
    var sectionsFormatBean: MutableLiveData<ArrayList<SectionsFormatBean>> = MutableLiveData()
    /**
     * Holds only steps whose type is "motion", in section order and then step order.
     */
    var bannerBean: MutableLiveData<ArrayList<MotionDetailBean.Section.Step>> = MutableLiveData()
    /**
     * Passed as loadingModel to requestVipPrice, so the LiveData itself is handed over rather than
     * a view model.
     */
    var cheapestData: MutableLiveData<CheapestBean> = MutableLiveData()
    var userMemberData: MutableLiveData<UserInfoBean.UserMemberInfoData> = MutableLiveData()


    fun getVipPrice(success: () -> Unit) {
        val loadingData = cheapestData
        viewModelScope.launch {
            requestVipPrice(
                retry = 2,
                checkDomain = false,
                baseModel = this@MotionDetailViewModel,
                loadingModel = loadingData,
                dialog = true,
                success = success
            )
        }
    }

    /**
     * 获取个人会员信息
     */
    fun getUserMemberInfo() {
        val loadingData = userMemberData
        viewModelScope.launch {
            requestUserMemberInfo(
                retry = 2,
                checkDomain = false,
                baseModel = this@MotionDetailViewModel,
                loadingModel = loadingData,
                dialog = true
            )
        }
    }

    /**
     * The body is Gson JSON of a one-key map, e.g. id "42" gives {"courseId":"42"}, and jumpType
     * becomes the path, so the caller picks the endpoint.
     */
    fun getShareLink(id: String, jumpType: String, onSuccess: (String) -> Unit) {
        val map = LinkedHashMap<String, String>()
        map["courseId"] = id
        val parameter = Gson().toJson(map)

        viewModelScope.launch {
            requestShareLink(
                retry = 2,
                checkDomain = false,
                baseModel = this@MotionDetailViewModel,
                success = onSuccess,
                dialog = true,
                parameter = parameter,
                path = jumpType,
            )
        }
    }


    fun getData(motionId: String) {
        getMotionDetail(motionId)
    }

    /**
     * Unlike the price and member calls, loadingModel here is this view model rather than a
     * LiveData field.
     */
    private fun getMotionDetail(motionId: String) {
        viewModelScope.launch {
            requestMotionDetail(
                retry = 2,
                checkDomain = false,
                baseModel = this@MotionDetailViewModel,
                dialog = true,
                id = motionId,
                loadingModel = this@MotionDetailViewModel
            )
        }
    }

    /**
     * Delegates to requestSetCollected with a Boolean callback; the overload below instead posts
     * itself and hands back the raw response string.
     */
    fun setCollected(id: String, operation: Int, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            requestSetCollected(
                retry = 2,
                checkDomain = false,
                baseModel = this@MotionDetailViewModel,
                success = onSuccess,
                dialog = true,
                id = id,
                operation = operation
            )
        }
    }

    /**
     * 解析运动详情接口返回的JSON，并发布详情、分段列表和轮播数据
     * @param json 接口返回的JSON字符串
     */
    inline fun <reified T> parseMotionDetailResponse(
        json: String,
        retryNum: Ref.IntRef,
        retry: Int,
        needLoading: Boolean,
        baseModel: BaseViewModel,
        loadingModel: BaseViewModel,
    ){
        var data: T? = null
        // The first pass reads the envelope with data kept as a raw String, so the inner JSON can
        // be parsed against T separately.
        val baseType = object : TypeReference<ApiResponse<String>>() {}.type
        val response: ApiResponse<String> = JSON.parseObject(json, baseType)
        // Because the function is inline and T is reified, this TypeReference captures the full
        // generic type at each call site.
        val type = object : TypeReference<T>() {}.type
        response.apply {
            // On success the shared retryNum is raised to retry + 1 (3 when retry is 2), and as a
            // Ref the new value is visible to the caller.
            if (isSuccess) {
                //创建一个新的ApiResponse对象，将解析结果存入
                val bean = ApiResponse<T>().apply {
                    status = response.responseCode
                    message = response.responseMsg
                    if (response.data != null) {
                        // Parsed only when isJson accepts the string; otherwise bean.data stays
                        // null and the fallback below converts the raw text.
                        if (baseModel.isJson(response.data as String)) {
                            this.data = JSON.parseObject<T>(response.data.toString(), type) as T
                        }
                    }
                }
                //请求成功，不再重试
                retryNum.element = (retry + 1)
                // The dialog is closed through loadingModel, which can be a different view model
                // from baseModel.
                if (needLoading) {
                    // 请求结束，关闭对话框
                    loadingModel.loadingChange.dismissDialog.postValue(false)
                }
                data = bean.data
                if (data == null) {
                    // data不是JSON时，按目标类型转换原始字符串
                    data = when (type) {
                        // Both T and MutableLiveData of T match; e.g. data "5" with T Int gives 5,
                        // and null data gives 0.
                        object : TypeReference<MutableLiveData<Int>>() {}.type,
                        object : TypeReference<Int>() {}.type,
                        -> response.data?.toInt() ?: 0

                        object : TypeReference<MutableLiveData<Long>>() {}.type,
                        object : TypeReference<Long>() {}.type,
                        -> response.data?.toLong() ?: 0L

                        object : TypeReference<MutableLiveData<String>>() {}.type,
                        object : TypeReference<String>() {}.type,
                        -> response.data?.toString() ?: ""

                        // toBoolean is true only for "true" in any letter case, so "yes" or "1"
                        // gives false.
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                        object : TypeReference<Boolean>() {}.type,
                        -> response.data?.toBoolean() ?: false

                        else -> response.data.toString().let {
                            // Any other T reparses the raw string with fastjson against the
                            // captured type.
                            JSON.parseObject<T>(it, type)
                        }
                    } as T
                }


                // T must be MotionDetailBean here, since the value is cast to it before its
                // sections are read.
                data?.let { bean ->
                    val formattedBean =
                        ArrayList<SectionsFormatBean>()
                    // This local shadows the field of the same name, hence the
                    // this@MotionDetailViewModel qualifier when it is posted.
                    val bannerBean = ArrayList<MotionDetailBean.Section.Step>()

                    (bean as MotionDetailBean).sections.forEach { section ->
                        formattedBean.add(
                            SectionsFormatBean(
                                1,
                                section.name
                            )
                        )
                        // Example: steps [motion A, rest B, motion C] give rows 2 for A, 4 for B
                        // and 3 for C after the header; a section with no steps yields only its
                        // header.
                        section.steps.forEach { step ->
                            if (step.type == "motion") {
                                formattedBean.add(
                                    SectionsFormatBean(
                                        if (step == section.steps.last()) {
                                            3
                                        } else 2,
                                        step
                                    )
                                )
                                bannerBean.add(step)
                            } else {
                                formattedBean.add(
                                    SectionsFormatBean(
                                        if (step == section.steps.last()) {
                                            5
                                        } else 4, step
                                    )
                                )
                            }
                        }
                    }
                    // All three values are posted after both lists are complete, but each
                    // postValue is delivered on its own.
                    this@MotionDetailViewModel.motionDetailBean.postValue(bean)
                    sectionsFormatBean.postValue(formattedBean)
                    this@MotionDetailViewModel.bannerBean.postValue(bannerBean)
                }

            } else {
                // 获取调用类名
                val className = Throwable().stackTrace.find { element ->
                    !element.className.contains("kotlinx.coroutines") &&
                            !element.className.contains("requestDefault")
                }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                //允许这里抛出异常
                throw VBAppException(
                    responseCode,
                    responseMsg,
                    className
                )
            }
        }
    }

    /**
     * Posts straight to the favorite endpoint instead of going through a request helper, and
     * retries within the same coroutine.
     */
    fun setCollected(
        retryCount: Int,
        isShowDialog: Boolean,
        success: (String) -> Unit,
        showErrorToast: Boolean,
        id: String,
        operation: Int
    ) {
        viewModelScope.launch {
            var currentRetry = 0
            // Stops once error() has pushed the attempt count past retryCount
            while (currentRetry <= retryCount) {
                try {
                    // The show-dialog signal is posted again at the start of every attempt.
                    if (isShowDialog) loadingChange.showDialog.postValue("")
                    val map = mutableMapOf<String, Any>()
                    map["resourceId"] = id
                    map["operation"] = operation
                    // type is fixed at 3 on every call, while resourceId and operation come from
                    // the caller.
                    map["type"] = 3
                    val json = Network.getInstance().post("/user/user-favorite/collect", map)
                    // The dismiss here runs only when the post returns; on a throw, error()
                    // receives isShowDialog instead.
                    if (isShowDialog) loadingChange.dismissDialog.postValue(false)
                    // success runs inside the try, so an exception it throws is caught like a
                    // network failure and passes through error().
                    coroutineScope { success.invoke(json) }
                    break
                } catch (e: Throwable) {
                    // The returned value replaces currentRetry, so error() decides whether another
                    // attempt runs.
                    currentRetry = error(
                        retryCount,
                        currentRetry,
                        showErrorToast,
                        isShowDialog,
                        e
                    ) {
                        // A null exception message is shown as the text "null", because toString
                        // is called on the nullable message.
                        toast(e.message.toString())
                    }
                }
            }
        }
    }
}
