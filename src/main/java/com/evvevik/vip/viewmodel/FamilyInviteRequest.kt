/*
 * Requests the family invite-share endpoint and turns its ApiResponse<String> into a plain string
 * posted to FamilyViewModel.inviteInfo. FamilyInviteRequest drives the attempts. Each pass
 * optionally shows the loading dialog, fetches the body, and hands it, together with a shared
 * Ref.IntRef counter, to a parse step. parseFamilyInvite writes retry + 1 into the counter it is
 * given when the response succeeds. When the response fails, it throws VBAppException tagged with
 * the caller's class and method. Any throwable goes to baseViewModel.error, whose return value
 * becomes the new counter.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

/**
 * model supplies the isJson check and model1 receives the dismissDialog post; callers may pass the
 * same instance for both.
 */
suspend fun parseFamilyInvite(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    viewModel: FamilyViewModel
) {
    val type: Type = object : TypeReference<ApiResponse<String>>() {}.type
    @Suppress("UNCHECKED_CAST")
    val result = JSON.parseObject<Any>(string, type) as ApiResponse<String>

    // 保存 result.data 的原始字符串形式
    var dataString: String? = null

    val type1: Type = object : TypeReference<String>() {}.type
    //请求成功
    if (result.isSuccess) {
        //对服务器返回bean数据脱壳
        val apiResponse = ApiResponse<String>()
        apiResponse.status = result.responseCode
        apiResponse.message = result.responseMsg
        // A null data leaves both apiResponse.data and dataString null, so the String branch below
        // yields an empty string.
        if (result.data != null) {
            //判断当前是否是Json，是Json解析赋值，网络请求数据格式不为空时 解析并赋值
            if (model.isJson(result.data as String)) {
                apiResponse.data = JSON.parseObject<Any>(
                    result.data.toString(),
                    type1
                ) as String
            }
            // 获取 result.data 的原始字符串形式
            dataString = result.data.toString()
        }
        retryNum.element = retry + 1
        if (dialog) model1.loadingChange.dismissDialog.postValue(false)

        // Example: data "abc" fails isJson, so apiResponse.data stays null, dataString is "abc"
        // and inviteValue becomes "abc". Since type1 is always the String type, only the String
        // branch of the when can match.
        val inviteValue: String = if (apiResponse.data != null) {
            apiResponse.data as String
        } else {
            // 根据类型判断应该使用哪种方法解析
            when {
                type1 == object : TypeReference<MutableLiveData<Int?>?>() {}.type || type1 == object : TypeReference<Int?>() {}.type -> {
                    // 如果是 Int 类型，使用 toInt() 转换方法
                    dataString?.toInt() ?: 0 // 如果 dataString 为 null，则使用默认值 0
                }
                type1 == object : TypeReference<MutableLiveData<Long?>?>() {}.type || type1 == object : TypeReference<Long?>() {}.type -> {
                    // 如果是 Long 类型，使用 toLong() 转换方法
                    dataString?.toLong() ?: 0L // 如果 dataString 为 null，则使用默认值 0L
                }
                type1 == object : TypeReference<MutableLiveData<String?>?>() {}.type || type1 == object : TypeReference<String?>() {}.type -> {
                    // 如果是 String 类型，直接返回字符串
                    dataString?.toString() ?: "" // 如果 dataString 为 null，则使用空字符串
                }
                type1 == object : TypeReference<MutableLiveData<Boolean?>?>() {}.type || type1 == object : TypeReference<Boolean?>() {}.type -> {
                    // 如果是 Boolean 类型，使用 toBoolean() 转换方法
                    dataString?.toBoolean() ?: false // 如果 dataString 为 null，则使用默认值 false
                }
                else -> {
                    JSON.parseObject<Any>(
                        dataString.toString(),
                        type1
                    )
                }
            } as String
        }
        viewModel.inviteInfo.postValue(inviteValue)
    } else {
        // 取调用处的类名和方法名，跳过协程框架和 requestDefault 自身的栈帧
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // Produces a label such as "Foo.bar()" from the first frame outside the filtered classes,
        // or "Unknown" if every frame was filtered out.
        val callFileLine = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(result.responseCode, result.responseMsg, callFileLine)
    }
}

class FamilyInviteRequest(private val retry:Int,private val dialog:Boolean,private val baseViewModel:BaseViewModel,private val showErrorToast:Boolean,private val familyViewModel:FamilyViewModel) {
    suspend operator fun invoke () {
        val retryNum = Ref.IntRef()
        // The counter starts at 0, so retry = 0 allows one attempt; leaving the loop depends on
        // the parse step or error raising the counter above retry.
        while (retryNum.element <= retry){
            try {
                if (dialog) baseViewModel.loadingChange.showDialog.postValue("")
                val familyInvite: String = Network.getInstance().get("/user/user-family/v1/invite-share")
                coroutineScope{
                    familyInviteResult(familyInvite, baseViewModel,retryNum, retry, dialog,baseViewModel, familyViewModel)
                }
            }catch (e :Throwable){
                retryNum.element = baseViewModel.error(retry, retryNum.element,showErrorToast,dialog,e,inviteErrorCallback(e))
            }

        }
    }
}
