/*
 * Loads the options for generating a heart-rate course and submits one chosen set of options to
 * produce a course, publishing each result through LiveData with postValue. Both calls go through
 * the base class's request helper, and the repository is looked up from the host registry on every
 * call. Generation checks the raw JSON reply for a non-null data field before the reply moves on.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.bean.HeartCourseDetailsBean
import com.evvevik.heartrate.bean.HeartGenerateCourseCondition
import com.v.base.net.VBAppException

class HeartGenerateCourseViewModel : BaseViewModel() {
    internal val condition = MutableLiveData<HeartGenerateCourseCondition>()
    internal val generatedCourse = MutableLiveData<HeartCourseDetailsBean>()

    fun getCondition(): MutableLiveData<HeartGenerateCourseCondition> = condition

    fun getGeneratedCourse(): MutableLiveData<HeartCourseDetailsBean> = generatedCourse

    fun fetchCondition() {
        request<HeartGenerateCourseCondition>(
            { repository().getGenerateCourseCondition() },
            { condition.postValue(it) },
        )
    }

    fun generate(
        sportTarget: String,
        grade: String,
        duration: String,
        equipmentId: String,
        scene: String,
    ) {
        // Keys keep their insertion order, and scene is added only when it is non-empty, so an
        // empty scene is left out of the request.
        val map = linkedMapOf(
            "sportTarget" to sportTarget,
            "grade" to grade,
            "duration" to duration,
            "equipmentId" to equipmentId,
        )
        if (scene.isNotEmpty()) {
            map["scene"] = scene
        }
        request<HeartCourseDetailsBean>(
            { requireGeneratedCourseData(repository().generateCourse(map)) },
            { generatedCourse.postValue(it) },
        )
    }

    // Rejects a response whose "data" field is missing or null.
    internal fun requireGeneratedCourseData(response: String): String {
        val jsonObject = JSON.parseObject(response)
        // For example, {"data":null} fails this check just as a reply without the key does, while
        // any other reply string is returned unchanged.
        if (!jsonObject.containsKey("data") || jsonObject.get("data") == null) {
            throw VBAppException(200, "课程生成失败，请稍后重试", "HeartGenerateCourseViewModel.generate()")
        }
        return response
    }

    /**
     * error() throws IllegalStateException when the registry has no current host.
     */
    internal fun repository(): HeartRateRepository =
        HeartRateHostRegistry.current()?.repository ?: error("HeartRateHostRegistry is not installed")
}
