/*
 * Parses a JSON envelope string into course series, turns every package of every series into one
 * IpCourseFormatBean, and posts the resulting list to viewModel.ipCourseBean. On success it also
 * sets retryNum to retry + 1 and, when dialog is true, asks model1 to dismiss its loading dialog.
 * On failure it throws VBAppException with the response code, the message and a caller name taken
 * from the stack.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.CourseSeriesBean
import com.evvevik.course.bean.IpCourseFormatBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * IP课程
 */
internal suspend fun CoroutineScope.parseIpCourseBean(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    viewModel: FindCourseViewModel,
) {
    // The envelope is read with data as a raw String first; data is parsed as the series list only
    // when model.isJson accepts it, so null or non-JSON data leaves value.data null.
    val r: Any =
        JSON.parseObject(string, object : TypeReference<ApiResponse<String>>() {}.type)!!
    val typeReference = object : TypeReference<ArrayList<CourseSeriesBean>>() {}
    val listType = typeReference.type
    if ( (r as ApiResponse<String>).isSuccess) {
        val value = ApiResponse<ArrayList<CourseSeriesBean>>()
        value.status = r.responseCode
        value.message = r.responseMsg

        if (r.data != null) {
            if (model.isJson(r.data)) {
                value.data = JSON.parseObject<ArrayList<CourseSeriesBean>>(r.data.toString(), listType)!!
            }
        }
        // Stop the caller's retry loop
        retryNum.element = retry + 1
        if (dialog) {
            model1.loadingChange.dismissDialog.postValue(false)
        }

        // listType is the ArrayList<CourseSeriesBean> type, so it matches none of the primitive
        // branches; the else branch reparses data, and any result that is not that list falls back
        // to an empty list.
        val list = value.data
            ?: when (listType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> r.data?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> r.data?.toString()
                    ?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> r.data?.toString()
                    ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> r.data?.toString()
                    ?.toBoolean() ?: false
                else -> if (r.data != null && model.isJson(r.data)) JSON.parseObject<Any>(java.lang.String.valueOf(r.data), listType) else null
            } as? ArrayList<CourseSeriesBean> ?: ArrayList()

        val mList = ArrayList<IpCourseFormatBean>()
        for (series in list) {
            // Each package becomes its own entry tagged with its series id as themeId, so a series
            // with three packages yields three entries.
            for (coursePackage in series.packages) {
                val bean = IpCourseFormatBean()
                bean.id = coursePackage.id
                bean.name = coursePackage.name
                bean.subTitle = coursePackage.subTitle
                bean.themeId = series.id
                val array = ArrayList<CourseSeriesBean.Package.ProductCourse.Course>()
                // count sums the courses of all product courses; for example, product courses
                // holding 2 and 3 courses give num = 5.
                var count = 0
                for (course in coursePackage.productCourses){
                    count += course.courses.size
                    for (c in course.courses){
                        array.add(c)
                    }
                }
                if (array.size > 0){
                    // After viewModel.bubbleSort runs, bean.bean takes the last element; a package
                    // with no courses keeps bean unset and num at 0.
                    viewModel.bubbleSort(array)
                    bean.bean = array.last()
                }
                bean.num = count
                mList.add(bean)
            }
        }
        viewModel.ipCourseBean.postValue(mList)
    } else {
        // Names the first stack frame whose class is outside kotlinx.coroutines and
        // requestDefault, or "Unknown" if every frame is filtered out.
        val callerMethodName = Throwable()
            .stackTrace
            .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
            ?.let { "${it.className}.${it.methodName}()" }
            ?: "Unknown"
        throw VBAppException(
            r.responseCode,
            r.responseMsg, callerMethodName
        )
    }
}
