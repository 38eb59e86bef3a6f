package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.CourseLiveBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/*
 * Requests of FindCourseViewModel: up to retryIntTimed + 1 attempts when retry is on, one
 * otherwise; model shows the loading dialog and counts the failures.
 */

private fun attempts(retryIntTimed: Int, retry: Boolean) = if (retry) retryIntTimed else 0

/** The latest live course of the product in [paramsMap] into [resultState]. */
internal suspend fun requestLiveData(
    retryIntTimed: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<CourseLiveBean>,
    retry: Boolean,
    paramsMap: Map<String, Any>,
) = motionRequest<CourseLiveBean>(attempts(retryIntTimed, retry), model, dialog, {
    Network.getInstance().get("/course/getLatestLiveCourse", paramsMap)
}) { resultState.postValue(it) }

/** The course search conditions (product, category, grades, time) into [resultState]. */
internal suspend fun requestCourseBean(
    retryIntTimed: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<AllCourseLabelBean>,
    retry: Boolean,
) = motionRequest<AllCourseLabelBean>(attempts(retryIntTimed, retry), model, dialog, {
    Network.getInstance().get("/course/search/course_condition/v2")
}) { resultState.postValue(it) }

/** Books ([type] 1) or cancels (0) live course [courseId]; [resultState] gets the answer. */
internal suspend fun requestCourseMake(
    retryIntTimed: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: (String) -> Unit,
    retry: Boolean,
    courseId: String,
    type: Int,
) = motionRequest<String>(attempts(retryIntTimed, retry), model, dialog, {
    courseMakeRequest(courseId, type)
}, success = resultState)

/** The IP course series, flattened to one entry per package by parseIpCourseBean. */
internal suspend fun FindCourseViewModel.requestIpCourseBean(
    retryIntTimed: Int,
    dialog: Boolean,
    model: BaseViewModel,
    retry: Boolean,
    model1: BaseViewModel,
) {
    val retryCount = attempts(retryIntTimed, retry)
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retryCount) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val json = Network.getInstance().get("/course/series/search")
            coroutineScope {
                parseIpCourseBean(json, model, retryNum, retryCount, dialog, model1, this@requestIpCourseBean)
            }
        } catch (e: Throwable) {
            retryNum.element = model.error(retryCount, retryNum.element, true, dialog, e)
        }
    }
}
