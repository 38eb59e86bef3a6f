/*
 * Requests the course series list, parses it and posts a flattened list of packages to
 * HomeViewModel's ipCourseBean, retrying failed attempts. The response is parsed in two stages:
 * first as an envelope whose data is a raw string, then that string is parsed as a list of
 * CourseSeriesBean. Each package of every series becomes one IpCourseFormatBean that holds its
 * course count and the last course after sorting. A non-success envelope is turned into a
 * VBAppException, and the catch block passes every failure to model.error, whose return value
 * decides whether the loop runs again.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.CourseSeriesBean
import com.evvevik.home.bean.IpCourseFormatBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

//系列课列表
suspend fun HomeViewModel.requestIpCourseBean(
    retry: Int = 1,/*重复次数*/
    dialog: Boolean = false,/*是否显示加载动画框*/
    model: BaseViewModel,/*发起请求的ViewModel*/
    showErrorToast: Boolean = false/*是否显示错误信息*/
) {
    var retryNum = 0
    // The loop ends once retryNum exceeds retry; a successful attempt sets it to retry + 1
    // directly.
    while (retryNum <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val response = Network.instance.get("/course/series/search")
            coroutineScope {
                val res: ApiResponse<String> = JSON.parseObject(
                    response, object : TypeReference<ApiResponse<String>>() {}.getType()
                )
                val listData = object : TypeReference<ArrayList<CourseSeriesBean>>() {}.getType()
                if (res.isSuccess) {
                    var dataString: String? = null
                    val apiResponse: ApiResponse<ArrayList<CourseSeriesBean>> = ApiResponse()
                    with(apiResponse) {
                        status = res.responseCode
                        message = res.responseMsg
                        if (res.data != null) {
                            // The list is parsed only when the raw data passes isJson; otherwise
                            // data stays null and the fallback below is used.
                            if (model.isJson(res.data!!)) {
                                data = JSON.parseObject<ArrayList<CourseSeriesBean>>(
                                    res.data.toString(),
                                    listData
                                ) as ArrayList<CourseSeriesBean>
                            }
                            // The raw string is kept so the fallback below can try to parse it
                            // again.
                            dataString = res.data.toString()
                        }
                    }
                    // 请求成功，结束重试
                    retryNum = retry + 1
                    if (dialog) model.loadingChange.dismissDialog.postValue(false)
                    val data = apiResponse.data ?: run {
                        val dataType = object : TypeReference<ArrayList<CourseSeriesBean>>() {}.getType()
                        // dataType is always the list type, so none of the Int, Long, String or
                        // Boolean branches can match and only the else branch runs.
                        when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.getType(),
                            object : TypeReference<Int>() {}.getType() -> dataString?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.getType(),
                            object : TypeReference<Long>() {}.getType() -> dataString?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.getType(),
                            object : TypeReference<String>() {}.getType() -> dataString ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.getType(),
                            object : TypeReference<Boolean>() {}.getType() -> dataString?.toBoolean() ?: false
                            else -> runCatching { JSON.parseObject<Any>(dataString.toString(), dataType) }.getOrNull()
                        } as? ArrayList<CourseSeriesBean> ?: ArrayList()
                    }
                    val ipCourseFormat = ArrayList<IpCourseFormatBean>()
                    for (element in data) {
                        for (pack in element.packages) {
                            val bean = IpCourseFormatBean()
                            with(bean) {
                                id = pack.id
                                name = pack.name
                                subTitle = pack.subTitle
                                themeId = element.id
                            }
                            val allCourse = ArrayList<CourseSeriesBean.Package.ProductCourse.Course>()
                            // num adds up course counts across productCourses, so it equals
                            // allCourse.size; for example, groups of 2 and 3 courses give 5.
                            var num = 0
                            for (productCourse in pack.productCourses) {
                                val size = productCourse.courses.size
                                num += size
                                for (course in productCourse.courses) {
                                    allCourse.add(course)
                                }
                            }
                            if (allCourse.size > 0) {
                                bubbleSort(allCourse)
                                // Only packages with at least one course get bean.bean, taken as
                                // the last element after bubbleSort; for other packages it is left
                                // unset.
                                bean.bean = allCourse[allCourse.size - 1]
                            }
                            bean.num = num
                            ipCourseFormat.add(bean)
                        }
                    }
                    // postValue lets this run off the main thread, and LiveData delivers the value
                    // to observers on the main thread.
                    ipCourseBean.postValue(ipCourseFormat)

                } else {
                    // 找到发起请求的调用位置
                    val element = Throwable().stackTrace.firstOrNull {
                        // Frames from coroutine internals and requestDefault are skipped so the
                        // first remaining frame shows where the request came from.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // Gives "Class.method()", or "Unknown" when no frame qualifies.
                    val authorName = element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                    // Thrown inside the try block, so it reaches the same error handling as
                    // network failures.
                    throw VBAppException(
                        res.responseCode,
                        res.responseMsg,
                        authorName
                    )
                }
            }
        } catch (e: Throwable) {
            // model.error gets the retry limit and the current attempt count, and its result
            // becomes the new retryNum.
            retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}
